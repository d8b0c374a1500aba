/*
 * Builds an alert dialog whose content comes from an AlertController created with the dialog's own
 * window. Callers set the controller's message, title, icon, button texts, custom view, list and
 * adapter before the dialog is created. onCreate reads those fields once to inflate the layout,
 * fill or hide each panel, choose paddings and scroll indicators, and bind the list. After that,
 * setTitle still updates the live title view, and key events reach the content scroll view before
 * the normal dialog handling.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.solnezo.launcher.R;

import java.util.WeakHashMap;

public final class AlertDialog2 extends KeyHandler implements DialogInterface {
    /**
     * Shared state between this dialog and its layout: onCreate stores the views it finds (scroll
     * view, message, buttons, title, icon) back on it, so setTitle and the key handlers can reach
     * them later.
     */
    public final AlertController controller;

    /**
     * The theme is resolved before the superclass builds the window. The controller is made
     * afterwards because it needs getContext() and getWindow() of the constructed dialog.
     */
    public AlertDialog2(ContextThemeWrapper context, int themeResId) {
        super(context, resolveTheme(context, themeResId));
        this.controller = new AlertController(getContext(), this, getWindow());
    }

    /**
     * An id with a non-zero top byte (the resource package byte) is returned as is, so a real
     * style id passes straight through. 0, or any value below 2^24, instead falls back to the
     * resource id the current theme stores under alertDialogTheme.
     */
    public static int resolveTheme(Context context, int themeResId) {
        if (((themeResId >>> 24) & 255) >= 1) {
            return themeResId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int i2;
        super.onCreate(savedInstanceState);
        AlertController controller = this.controller;
        int layoutResId = controller.layoutResId;
        // Inflation must come first, because every findViewById below expects the controller's
        // layout to be in the window.
        controller.dialog.setContentView(layoutResId);
        Context mContext = controller.context;
        Window window = controller.window;
        View findViewById = window.findViewById(R.id.parentPanel);
        View findViewById2 = findViewById.findViewById(R.id.topPanel);
        View findViewById3 = findViewById.findViewById(R.id.contentPanel);
        View findViewById4 = findViewById.findViewById(R.id.buttonPanel);
        ViewGroup viewGroup2 = (ViewGroup) findViewById.findViewById(R.id.customPanel);
        View view3 = controller.customView;
        View view4 = view3 != null ? view3 : null;
        boolean z4 = view4 != null;
        // The window flags are set when there is no custom view, or when canTextInput returns
        // false for it; a custom view for which it returns true leaves the flags unchanged.
        if (!z4 || !AlertController.canTextInput(view4)) {
            window.setFlags(131072, 131072);
        }
        if (z4) {
            FrameLayout frameLayout = (FrameLayout) window.findViewById(R.id.custom);
            // The custom view fills the custom frame in both directions (-1 is MATCH_PARENT); with
            // viewSpacingSpecified the frame's own padding is cleared to zero.
            frameLayout.addView(view4, new ViewGroup.LayoutParams(-1, -1));
            if (controller.viewSpacingSpecified) {
                frameLayout.setPadding(0, 0, 0, 0);
            }
            // With a list present, the custom panel's layout weight is zeroed.
            if (controller.listView != null) {
                ((WeightedLayoutParams) viewGroup2.getLayoutParams()).weight = 0.0f;
            }
        } else {
            // With no custom view the custom panel is hidden (8 is View.GONE), which later counts
            // as "no custom content" for the scroll indicator step.
            viewGroup2.setVisibility(8);
        }
        View findViewById5 = viewGroup2.findViewById(R.id.topPanel);
        View findViewById6 = viewGroup2.findViewById(R.id.contentPanel);
        View findViewById7 = viewGroup2.findViewById(R.id.buttonPanel);
        // Each pair is the panel found inside the custom panel and the one found under the parent
        // panel; resolvePanel picks the ViewGroup to use, and the rest of onCreate works only with
        // its result.
        ViewGroup topPanel = AlertController.resolvePanel(findViewById5, findViewById2);
        ViewGroup contentPanel = AlertController.resolvePanel(findViewById6, findViewById3);
        ViewGroup buttonPanel = AlertController.resolvePanel(findViewById7, findViewById4);
        NestedScrollView nestedScrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
        controller.scrollView = nestedScrollView;
        // The scroll view is made non-focusable with nested scrolling off; key scrolling is driven
        // instead by onKeyDown and onKeyUp through executeKeyEvent.
        nestedScrollView.setFocusable(false);
        controller.scrollView.setNestedScrollingEnabled(false);
        TextView textView = (TextView) contentPanel.findViewById(android.R.id.message);
        controller.messageView = textView;
        if (textView != null) {
            CharSequence charSequence = controller.message;
            if (charSequence != null) {
                textView.setText(charSequence);
            } else {
                // Without a message the text view is hidden and removed from the scroll view. If a
                // list exists, the scroll view itself is swapped for the list at the same child
                // index, filling the parent; otherwise the whole content panel is hidden.
                textView.setVisibility(8);
                controller.scrollView.removeView(controller.messageView);
                if (controller.listView != null) {
                    ViewGroup viewGroup3 = (ViewGroup) controller.scrollView.getParent();
                    int indexOfChild = viewGroup3.indexOfChild(controller.scrollView);
                    viewGroup3.removeViewAt(indexOfChild);
                    viewGroup3.addView(controller.listView, indexOfChild, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    contentPanel.setVisibility(8);
                }
            }
        }
        // Builds a bit mask of visible buttons: 1 positive, 2 negative, 4 neutral, added for each
        // button whose text is non-empty. A button with null or empty text is hidden but still
        // gets the shared click listener.
        Button button5 = (Button) buttonPanel.findViewById(android.R.id.button1);
        controller.positiveButton = button5;
        DialogButtonClickListener clickListener = controller.buttonHandler;
        button5.setOnClickListener(clickListener);
        if (TextUtils.isEmpty(controller.positiveButtonText)) {
            controller.positiveButton.setVisibility(8);
            i2 = 0;
        } else {
            controller.positiveButton.setText(controller.positiveButtonText);
            controller.positiveButton.setVisibility(0);
            i2 = 1;
        }
        controller.negativeButton = (Button) buttonPanel.findViewById(android.R.id.button2);
        controller.negativeButton.setOnClickListener(clickListener);
        if (TextUtils.isEmpty(controller.negativeButtonText)) {
            controller.negativeButton.setVisibility(8);
        } else {
            controller.negativeButton.setText(controller.negativeButtonText);
            controller.negativeButton.setVisibility(0);
            i2 |= 2;
        }
        controller.neutralButton = (Button) buttonPanel.findViewById(android.R.id.button3);
        controller.neutralButton.setOnClickListener(clickListener);
        if (TextUtils.isEmpty(controller.neutralButtonText)) {
            controller.neutralButton.setVisibility(8);
        } else {
            controller.neutralButton.setText(controller.neutralButtonText);
            controller.neutralButton.setVisibility(0);
            i2 |= 4;
        }
        // When the theme's alertDialogCenterButtons is non-zero and exactly one button is shown
        // (mask 1, 2 or 4), that button is centered horizontally with weight 0.5. For example,
        // positive plus negative gives mask 3, and no button is changed.
        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, typedValue, true);
        if (typedValue.data != 0) {
            if (i2 == 1) {
                Button button6 = controller.positiveButton;
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) button6.getLayoutParams();
                layoutParams3.gravity = 1;
                layoutParams3.weight = 0.5f;
                button6.setLayoutParams(layoutParams3);
            } else if (i2 == 2) {
                Button button7 = controller.negativeButton;
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) button7.getLayoutParams();
                layoutParams2.gravity = 1;
                layoutParams2.weight = 0.5f;
                button7.setLayoutParams(layoutParams2);
            } else if (i2 == 4) {
                Button button8 = controller.neutralButton;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button8.getLayoutParams();
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5f;
                button8.setLayoutParams(layoutParams);
            }
        }
        // Mask 0 means no visible button, so the whole button panel is hidden and later counts as
        // "no buttons".
        if (i2 == 0) {
            buttonPanel.setVisibility(8);
        }
        // A custom title view replaces the built-in title template and is inserted at index 0 of
        // the top panel, full width and wrap height.
        if (controller.customTitleView != null) {
            topPanel.addView(controller.customTitleView, 0, new ViewGroup.LayoutParams(-1, -2));
            window.findViewById(R.id.title_template).setVisibility(8);
        } else {
            controller.iconView = (ImageView) window.findViewById(android.R.id.icon);
            // The built-in title shows only if the title is non-empty and showTitle is set. With
            // no icon, the title takes the icon view's padding and the icon is hidden; with no
            // title, the top panel, title template and icon all disappear.
            if (!TextUtils.isEmpty(controller.title) && controller.showTitle) {
                TextView textView2 = (TextView) window.findViewById(R.id.alertTitle);
                controller.titleView = textView2;
                textView2.setText(controller.title);
                Drawable drawable = controller.icon;
                if (drawable != null) {
                    controller.iconView.setImageDrawable(drawable);
                } else {
                    controller.titleView.setPadding(controller.iconView.getPaddingLeft(), controller.iconView.getPaddingTop(), controller.iconView.getPaddingRight(), controller.iconView.getPaddingBottom());
                    controller.iconView.setVisibility(8);
                }
            } else {
                window.findViewById(R.id.title_template).setVisibility(8);
                controller.iconView.setVisibility(8);
                topPanel.setVisibility(8);
            }
        }
        // The three visibility flags settled above drive the rest: custom panel shown, top panel
        // shown (null-checked), button panel shown. Spacer views are revealed to stand in for
        // missing buttons or a missing title.
        boolean z = viewGroup2.getVisibility() != 8;
        boolean z2 = topPanel != null && topPanel.getVisibility() != 8;
        boolean z3 = buttonPanel.getVisibility() != 8;
        if (!z3) {
            View findViewById8 = contentPanel.findViewById(R.id.textSpacerNoButtons);
            if (findViewById8 != null) {
                findViewById8.setVisibility(0);
            }
        }
        if (z2) {
            ViewGroup viewGroup4 = controller.scrollView;
            if (viewGroup4 != null) {
                viewGroup4.setClipToPadding(true);
            }
            // The title divider is revealed only when a visible title sits above a message or a
            // list.
            View view = null;
            if (controller.message != null || controller.listView != null) {
                view = topPanel.findViewById(R.id.titleDividerNoCustom);
            }
            if (view != null) {
                view.setVisibility(0);
            }
        } else {
            View findViewById9 = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (findViewById9 != null) {
                findViewById9.setVisibility(0);
            }
        }
        AlertController$RecycleListView alertController$RecycleListView = controller.listView;
        // For a list with no title or no buttons, the list swaps in mPaddingTopNoTitle or
        // mPaddingBottomNoButtons for that edge and keeps its other paddings.
        if (alertController$RecycleListView != null && (!z3 || !z2)) {
            int paddingLeft = alertController$RecycleListView.getPaddingLeft();
            int paddingTop = alertController$RecycleListView.getPaddingTop();
            int paddingRight = alertController$RecycleListView.getPaddingRight();
            int paddingBottom = alertController$RecycleListView.getPaddingBottom();
            if (!z2) {
                paddingTop = alertController$RecycleListView.mPaddingTopNoTitle;
            }
            if (!z3) {
                paddingBottom = alertController$RecycleListView.mPaddingBottomNoButtons;
            }
            alertController$RecycleListView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        // Scroll indicators are set only when no custom panel is shown, on the list if present,
        // else on the scroll view; the mask argument 3 covers both edges. The separate indicator
        // views are then removed from the content panel.
        if (!z) {
            ViewGroup scrollContainer = controller.listView;
            if (scrollContainer == null) {
                scrollContainer = controller.scrollView;
            }
            if (scrollContainer != null) {
                // 1 = indicator at the top when a title is shown, 2 = at the bottom when buttons are shown
                int i3 = z2 ? 1 : 0;
                if (z3) {
                    i3 |= 2;
                }
                View findViewById10 = window.findViewById(R.id.scrollIndicatorUp);
                View findViewById11 = window.findViewById(R.id.scrollIndicatorDown);
                WeakHashMap weakHashMap = ViewCompat.viewMap;
                ViewInsetsCompat.setScrollIndicators(scrollContainer, i3, 3);
                if (findViewById10 != null) {
                    contentPanel.removeView(findViewById10);
                }
                if (findViewById11 != null) {
                    contentPanel.removeView(findViewById11);
                }
            }
        }
        // The adapter is bound only when both list and adapter exist. A checkedItem of -1 or lower
        // checks nothing, while 2 checks row 2 and scrolls to it.
        AlertController$RecycleListView alertController$RecycleListView3 = controller.listView;
        if (alertController$RecycleListView3 != null) {
            ListAdapter listAdapter = controller.adapter;
            if (listAdapter != null) {
                alertController$RecycleListView3.setAdapter(listAdapter);
                int i4 = controller.checkedItem;
                if (i4 > -1) {
                    alertController$RecycleListView3.setItemChecked(i4, true);
                    alertController$RecycleListView3.setSelection(i4);
                }
            }
        }
    }

    /**
     * The scroll view gets each key press first; only when it does not consume the event does the
     * normal dialog handling run.
     */
    @Override
    public final boolean onKeyDown(int i2, KeyEvent event) {
        NestedScrollView nestedScrollView = this.controller.scrollView;
        if (nestedScrollView != null && nestedScrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(i2, event);
    }

    /**
     * Key releases follow the same order as onKeyDown.
     */
    @Override
    public final boolean onKeyUp(int i2, KeyEvent event) {
        NestedScrollView nestedScrollView = this.controller.scrollView;
        if (nestedScrollView != null && nestedScrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyUp(i2, event);
    }

    /**
     * Stores the title on the controller so a later onCreate shows it; if onCreate already ran,
     * the live title view is updated in place too.
     */
    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
        AlertController alertController = this.controller;
        alertController.title = title;
        TextView textView = alertController.titleView;
        if (textView != null) {
            textView.setText(title);
        }
    }
}
