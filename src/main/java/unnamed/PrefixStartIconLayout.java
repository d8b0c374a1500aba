/*
 * Builds the row at the start of a TextInputLayout: a start icon button followed by a prefix text
 * view, set up from the styled attributes carried by the CreditsListener. Changing the icon
 * drawable or its visibility recomputes the prefix's padding and then the row's visibility, and
 * each visibility update ends by calling the input layout's q(). The row is hidden only when the
 * icon is hidden and there is no non-empty, unsuppressed prefix. getPrefixAreaWidth reads measured
 * sizes, so it needs a measure pass first.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.solnezo.launcher.R;

import java.util.WeakHashMap;

public final class PrefixStartIconLayout extends LinearLayout {
    public final PrefixTextView prefixTextView;
    public final TextInputLayout textInputLayout;
    public View.OnLongClickListener startIconLongClickListener;
    public final CheckableImageButton startIconView;
    /**
     * Starts at 0, so the constructor applies the first size it reads unless that size is 0.
     */
    public int startIconSize;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    /**
     * Null whenever the prefix is empty, which updateVisibility treats as no prefix.
     */
    public CharSequence prefixText;
    public boolean suppressPrefix;
    public ImageView.ScaleType startIconScaleType;

    public PrefixStartIconLayout(final TextInputLayout textInputLayout, CreditsListener creditsListener) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts GONE; updateVisibility near the end of the constructor sets the real state.
        setVisibility(8);
        setOrientation(0);
        // Horizontal row, wrap-content width, match-parent height, gravity start.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // Inflated without attaching; it is added first by addView below, so it sits before the
        // prefix.
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, (ViewGroup) this, false);
        this.startIconView = checkableImageButton;
        PrefixTextView prefixTextView = new PrefixTextView(getContext(), null);
        this.prefixTextView = prefixTextView;
        if (PinVerifier.isLayoutRtl(getContext())) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams();
            marginLayoutParams.setMarginEnd(0);
        }
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        ClassKeyUtils.applyLongClickListener(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        ClassKeyUtils.applyLongClickListener(checkableImageButton, null);
        TypedArray typedArray = (TypedArray) creditsListener.typedArray;
        // Tint list and mode are read before the drawable because setStartIconDrawable applies
        // whatever these fields hold at that moment.
        if (typedArray.hasValue(69)) {
            this.startIconTintList = PinVerifier.getColorStateList(getContext(), creditsListener, 69);
        }
        if (typedArray.hasValue(70)) {
            this.startIconTintMode = ActionResult.toPorterDuffMode(typedArray.getInt(70, -1), null);
        }
        if (typedArray.hasValue(66)) {
            setStartIconDrawable(creditsListener.getDrawable(66));
            // A content description is applied only when the drawable attribute is present.
            if (typedArray.hasValue(65)) {
                CharSequence text = typedArray.getText(65);
                if (checkableImageButton.getContentDescription() != text) {
                    checkableImageButton.setContentDescription(text);
                }
            }
            // Checkable defaults to true when that attribute is absent.
            checkableImageButton.setCheckable(typedArray.getBoolean(64, true));
        }
        // Defaults to the Material minimum touch-target size; a negative value logs and then
        // throws.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(67, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (dimensionPixelSize < 0) {
            Errors2.logError("startIconSize cannot be less than 0");
            throw null;
        }
        if (dimensionPixelSize != this.startIconSize) {
            this.startIconSize = dimensionPixelSize;
            checkableImageButton.setMinimumWidth(dimensionPixelSize);
            checkableImageButton.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(68)) {
            ImageView.ScaleType scaleType = ClassKeyUtils.toScaleType(typedArray.getInt(68, -1));
            this.startIconScaleType = scaleType;
            checkableImageButton.setScaleType(scaleType);
        }
        // Hidden until updateVisibility shows it for a non-null, unsuppressed prefix.
        prefixTextView.setVisibility(8);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        WeakHashMap weakHashMap = ViewRegistry.views;
        // Live region 1 is polite: accessibility services announce prefix changes without
        // interrupting.
        prefixTextView.setAccessibilityLiveRegion(1);
        prefixTextView.setTextAppearance(typedArray.getResourceId(60, 0));
        if (typedArray.hasValue(61)) {
            prefixTextView.setTextColor(creditsListener.getColorStateList(61));
        }
        CharSequence text2 = typedArray.getText(59);
        // Empty text is stored as null so the prefix stays hidden, while the view still receives
        // the raw text.
        this.prefixText = TextUtils.isEmpty(text2) ? null : text2;
        prefixTextView.setText(text2);
        updateVisibility();
        addView(checkableImageButton);
        addView(prefixTextView);
    }

    /**
     * Start padding of the row plus the prefix's start padding, plus the icon's measured width and
     * end margin when it is visible. Example: 4 + 0 + 48 + 8 gives 60; a hidden icon gives 4. The
     * prefix text width is not included.
     */
    public final int getPrefixAreaWidth() {
        int iconWidth;
        CheckableImageButton checkableImageButton = this.startIconView;
        if (checkableImageButton.getVisibility() == 0) {
            iconWidth = ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).getMarginEnd() + checkableImageButton.getMeasuredWidth();
        } else {
            iconWidth = 0;
        }
        WeakHashMap weakHashMap = ViewRegistry.views;
        return getPaddingStart() + this.prefixTextView.getPaddingStart() + iconWidth;
    }

    /**
     * A non-null drawable gets the stored tint and shows the icon; null hides it and clears the
     * click handlers and the content description.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        if (drawable != null) {
            ColorStateList colorStateList = this.startIconTintList;
            PorterDuff.Mode mode = this.startIconTintMode;
            TextInputLayout textInputLayout = this.textInputLayout;
            ClassKeyUtils.applyIconTint(textInputLayout, checkableImageButton, colorStateList, mode);
            setStartIconVisible(true);
            ClassKeyUtils.applyIconStateTint(textInputLayout, checkableImageButton, this.startIconTintList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        ClassKeyUtils.applyLongClickListener(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        ClassKeyUtils.applyLongClickListener(checkableImageButton, null);
        // Compared by reference, so the description is reset only when one exists.
        if (checkableImageButton.getContentDescription() != null) {
            checkableImageButton.setContentDescription(null);
        }
    }

    public final void setStartIconVisible(boolean visible) {
        int visibility;
        CheckableImageButton checkableImageButton = this.startIconView;
        // Returns without work when the icon is already in the requested state, avoiding a padding
        // and visibility pass.
        if ((checkableImageButton.getVisibility() == 0) != visible) {
            if (visible) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            checkableImageButton.setVisibility(visibility);
            updateEditTextPadding();
            updateVisibility();
        }
    }

    /**
     * Does nothing until the input layout has an EditText. With a visible icon the prefix gets no
     * start padding, otherwise it copies the EditText's start padding; top and bottom copy its
     * compound padding, and the end gets the Material prefix-to-text gap.
     */
    public final void updateEditTextPadding() {
        int paddingStart;
        EditText editText = this.textInputLayout.editText;
        if (editText == null) {
            return;
        }
        if (this.startIconView.getVisibility() == 0) {
            paddingStart = 0;
        } else {
            WeakHashMap weakHashMap = ViewRegistry.views;
            paddingStart = editText.getPaddingStart();
        }
        int paddingTop = editText.getCompoundPaddingTop();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int paddingBottom = editText.getCompoundPaddingBottom();
        WeakHashMap weakHashMap2 = ViewRegistry.views;
        this.prefixTextView.setPaddingRelative(paddingStart, paddingTop, dimensionPixelSize, paddingBottom);
    }

    /**
     * Example: hidden icon and prefix "$" show row and prefix; hidden icon and null prefix hide
     * both; a visible icon keeps the row shown while the prefix follows its own rule.
     */
    public final void updateVisibility() {
        int prefixVisibility;
        int visibility;
        CharSequence charSequence = this.prefixText;
        if (charSequence != null && !this.suppressPrefix) {
            prefixVisibility = 0;
        } else {
            prefixVisibility = 8;
        }
        // The layout stays visible while either the start icon or the prefix is shown.
        if (this.startIconView.getVisibility() == 0) {
            visibility = 0;
        } else {
            visibility = prefixVisibility;
        }
        setVisibility(visibility);
        this.prefixTextView.setVisibility(prefixVisibility);
        this.textInputLayout.q();
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs after each measure so the prefix keeps the EditText's current paddings.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateEditTextPadding();
    }
}
