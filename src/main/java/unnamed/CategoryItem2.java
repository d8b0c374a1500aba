package unnamed;

import java.util.ArrayList;

/**
 * One row of the home screen's vertical list: its title (key, e.g. the favourites or "all apps"
 * title), whether the apps are laid out as a six-column grid instead of one scrolling row, and the
 * apps (AppInfo) shown in it.
 */
public final class CategoryItem2 {
    public final String key;
    public final boolean grid;
    public final ArrayList apps;

    public CategoryItem2(String key, boolean grid, ArrayList apps) {
        this.key = key;
        this.grid = grid;
        this.apps = apps;
    }
}
