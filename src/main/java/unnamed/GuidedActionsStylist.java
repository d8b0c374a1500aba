/*
 * Builds the view tree for a list of guided actions in one of two layouts, chosen by
 * useButtonLayout. It records the container, the content view and the vertical grids it finds.
 * CONFIG is a static alignment setting whose single entry is tied to the item title view.
 * createView must run after useButtonLayout is set, and it fills the public view fields that
 * callers read afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.leanback.widget.GuidanceStylingRelativeLayout;
import androidx.leanback.widget.GuidedActionsRelativeLayout;
import androidx.leanback.widget.VerticalGridView;

import com.solnezo.launcher.R;

public final class GuidedActionsStylist {
    public static final ActionsConfig CONFIG;
    public View contentView;
    public ViewGroup containerView;
    public VerticalGridView mainList;
    public VerticalGridView subList;
    public View subListBackground;
    /**
     * Chooses between the button layout and the standard layout, and between their matching
     * content and list ids; in the shown code only createView reads it.
     */
    public boolean useButtonLayout;

    static {
        ActionsConfig config = new ActionsConfig();
        config.items = new PercentValue[]{new PercentValue()};
        CONFIG = config;
        PercentValue[] items = new PercentValue[1];
        PercentValue titleAlignment = new PercentValue();
        titleAlignment.viewId = R.id.guidedactions_item_title;
        titleAlignment.alignToBaseline = true;
        titleAlignment.offset = 0;
        titleAlignment.offsetWithPadding = true;
        items[0] = titleAlignment;
        titleAlignment.setPercent(0.0f);
        // Replaces the placeholder array set at the start of the block, so only the configured
        // title entry remains.
        CONFIG.items = items;
    }

    public final ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        TypedArray attributes = inflater.getContext().getTheme().obtainStyledAttributes(GuidedActionAttrs.ATTRS);
        // Index 46 of GuidedActionAttrs.ATTRS gives the window alignment offset percent applied to
        // the list, or 40 when the theme leaves it unset.
        float offsetPercent = attributes.getFloat(46, 40f);
        this.containerView = (ViewGroup) inflater.inflate((this.useButtonLayout ? R.layout.lb_guidedbuttonactions : R.layout.lb_guidedactions), parent, false);
        this.contentView = this.containerView.findViewById((this.useButtonLayout ? R.id.guidedactions_content2 : R.id.guidedactions_content));
        View container = this.containerView;
        // A layout whose root is itself a VerticalGridView is used directly as the main list, and
        // it skips the alignment setup and the sub list lookup.
        if((container instanceof VerticalGridView)) {
            this.mainList = (VerticalGridView) container;
        }
        else {
            VerticalGridView list = (VerticalGridView) container.findViewById((this.useButtonLayout ? R.id.guidedactions_list2 : R.id.guidedactions_list));
            this.mainList = list;
            // With no list in the layout, Errors2.fail is called and createView returns null,
            // leaving containerView and contentView set.
            if(list == null) {
                Errors2.fail("No ListView exists.");
                return null;
            }

            list.setWindowAlignmentOffsetPercent(offsetPercent);
            this.mainList.setWindowAlignment(0);
            // Only the standard layout has a sub list and its background; in the button layout
            // neither is looked up.
            if(!this.useButtonLayout) {
                this.subList = (VerticalGridView) this.containerView.findViewById(R.id.guidedactions_sub_list);
                this.subListBackground = this.containerView.findViewById(R.id.guidedactions_sub_list_background);
            }
        }

        // The main list is made non-focusable whichever branch produced it.
        this.mainList.setFocusable(false);
        this.mainList.setFocusableInTouchMode(false);

        Context context = this.containerView.getContext();
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.guidedActionEnabledChevronAlpha, value, true);
        value.getFloat();
        context.getTheme().resolveAttribute(R.attr.guidedActionDisabledChevronAlpha, value, true);
        value.getFloat();
        context.getTheme().resolveAttribute(R.attr.guidedActionTitleMinLines, value, true);
        context.getResources().getInteger(value.resourceId);
        context.getTheme().resolveAttribute(R.attr.guidedActionTitleMaxLines, value, true);
        context.getResources().getInteger(value.resourceId);
        context.getTheme().resolveAttribute(R.attr.guidedActionDescriptionMinLines, value, true);
        context.getResources().getInteger(value.resourceId);
        context.getTheme().resolveAttribute(R.attr.guidedActionVerticalPadding, value, true);
        context.getResources().getDimensionPixelSize(value.resourceId);
        ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getHeight();
        context.getResources().getValue(R.dimen.lb_guidedactions_item_unselected_text_alpha, value, true);
        value.getFloat();
        context.getResources().getValue(R.dimen.lb_guidedactions_item_disabled_text_alpha, value, true);
        value.getFloat();
        context.getResources().getValue(R.dimen.lb_guidedactions_item_unselected_description_text_alpha, value, true);
        value.getFloat();
        context.getResources().getValue(R.dimen.lb_guidedactions_item_disabled_description_text_alpha, value, true);
        value.getFloat();
        GuidanceStylingRelativeLayout.a(context);
        // When the content view is a GuidedActionsRelativeLayout, its h field receives a
        // GuidedActionsStylistListener bound to this stylist; other content views get no listener.
        if((GuidedActionsRelativeLayout.class.isInstance(this.contentView))) {
            ((GuidedActionsRelativeLayout)this.contentView).h = new GuidedActionsStylistListener(this, (byte) 28);
        }

        return this.containerView;
    }
}
