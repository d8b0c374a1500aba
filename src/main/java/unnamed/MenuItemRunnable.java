/*
 * Deferred menu step run against a tagged owner whose value must be a LayoutListenerHolder. It
 * closes the previously open menu, if there is one, then asks the presenter to perform the current
 * item's action with flag 4, but only when that item is enabled and has a submenu.
 */
package unnamed;

public final class MenuItemRunnable implements Runnable {
    public final MenuItemEntry item;
    public final MenuEntry menu;
    public final TaggedHolder owner;
    public final MenuModel presenter;

    public MenuItemRunnable(TaggedHolder taggedHolder, MenuEntry menuEntry, MenuItemEntry menuItemEntry, MenuModel menuModel) {
        this.owner = taggedHolder;
        this.menu = menuEntry;
        this.item = menuItemEntry;
        this.presenter = menuModel;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException if the owner's value is anything but a
        // LayoutListenerHolder.
        LayoutListenerHolder layoutListenerHolder = (LayoutListenerHolder) this.owner.value;
        MenuEntry menuEntry = this.menu;
        if (menuEntry != null) {
            // Close the previous menu without reacting to its close event.
            layoutListenerHolder.suppressClose = true;
            menuEntry.menu.close(false);
            layoutListenerHolder.suppressClose = false;
        }
        MenuItemEntry menuItemEntry = this.item;
        if (menuItemEntry.isEnabled() && menuItemEntry.hasSubMenu()) {
            this.presenter.performItemAction(menuItemEntry, null, 4);
        }
    }
}
