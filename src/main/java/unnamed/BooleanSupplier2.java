package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on a toolbox card: a card with an inner list or form (innerViewId not null) is opened for
 * D-pad navigation, its children may take focus (262144, FOCUS_AFTER_DESCENDANTS) and focus goes
 * to the inner view; then true is returned. Cards without one (monitors, weather) return false,
 * and the click runs the tool's own action.
 */
public final class BooleanSupplier2 {
    public final Integer innerViewId;
    public final String toolId;
    public final View card;
    public final ToolboxManager toolbox;

    public BooleanSupplier2(Integer innerViewId, String toolId, View card, ToolboxManager toolbox) {
        this.innerViewId = innerViewId;
        this.toolId = toolId;
        this.card = card;
        this.toolbox = toolbox;
    }

    public final Boolean invoke() {
        if (innerViewId == null) {
            return Boolean.FALSE;
        }
        View inner = card.findViewById(innerViewId.intValue());
        if (inner == null) {
            return Boolean.FALSE;
        }
        if (card instanceof ViewGroup) {
            ((ViewGroup) card).setDescendantFocusability(262144);
        }
        View target = ToolboxManager.findFocusable(inner);
        (target != null ? target : inner).requestFocus();
        return Boolean.TRUE;
    }
}
