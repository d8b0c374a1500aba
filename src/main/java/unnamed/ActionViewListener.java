/*
 * Callback pair notified when an action view is expanded or collapsed.
 */
package unnamed;

public interface ActionViewListener {
    void onActionViewExpanded();

    void onActionViewCollapsed();
}
