/*
 * Holds one snapshot of a view that cannot be reassigned: the constructor stores its ten arguments
 * unchanged in public final fields, with no checks and no derived values.
 */
package unnamed;

import com.solnezo.launcher.ai.automation.RectModel;

/** A view as the assistant sees it: id, description, text, bounds, position and state flags. */
public final class UiElement {
    public final String id;
    public final String contentDescription;
    public final String text;
    /**
     * Stored as passed with no null check, so bounds, id, contentDescription and text are each
     * null whenever the caller passes null.
     */
    public final RectModel bounds;
    public final int depth;
    public final int index;
    public final boolean focused;
    public final boolean visible;
    public final boolean enabled;
    public final boolean clickable;

    public UiElement(String id, String contentDescription, String text, RectModel bounds, int depth, int index,
            boolean focused, boolean visible, boolean enabled, boolean clickable) {
        this.id = id;
        this.contentDescription = contentDescription;
        this.text = text;
        this.bounds = bounds;
        this.depth = depth;
        this.index = index;
        this.focused = focused;
        this.visible = visible;
        this.enabled = enabled;
        this.clickable = clickable;
    }
}
