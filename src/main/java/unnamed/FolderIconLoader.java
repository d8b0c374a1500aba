/*
 * Keeps the launcher's app lists and favorites and draws a 2x2 collage icon from up to four apps.
 * startRefresh starts one background load at a time, guarded by isLoading, and through firstLoad
 * the first refresh defaults to a forced reload. Favorites round-trip through the favorites
 * preference as comma-joined package names. Loaded results and long-press actions are handed to
 * helper tasks and to the activity's dialog manager.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FolderIconLoader {

    public final MainActivity activity;
    public final LauncherPrefs launcherPrefs;
    public ArrayList apps;
    public ArrayList filteredApps;
    /**
     * Package names read from and written to the favorites preference; loadFavorites replaces this
     * list object rather than refilling it.
     */
    public ArrayList<String> favorites;
    public ArrayList<AppInfo> folderApps;
    public ArrayList pendingApps;
    public ArrayList hiddenPackages;
    public boolean forceReload;
    /**
     * Set by startRefresh before its thread starts; nothing in this class clears it, and while it
     * is set, later refreshes return at once.
     */
    public boolean isLoading;
    /**
     * True until the first startRefresh, which uses it as the default reload flag.
     */
    public boolean firstLoad;

    public FolderIconLoader(MainActivity mainActivity, LauncherPrefs launcherPrefs) {
        this.activity = mainActivity;
        this.launcherPrefs = launcherPrefs;
        apps = new ArrayList();
        filteredApps = new ArrayList();
        favorites = new ArrayList();
        folderApps = new ArrayList();
        pendingApps = new ArrayList();
        hiddenPackages = new ArrayList();
        firstLoad = true;
    }

    /**
     * -2 matches every entry and folders match only -1; any other entry matches when its category
     * equals the argument exactly, 100 included.
     */
    public static boolean matchesCategory(AppInfo appInfo, int category) {
        if (category == -2) {
            return true; // All
        }
        if (appInfo.isFolder()) {
            return category == -1; // Folder category
        }
        if (category == 100) {
            return appInfo.getCategory() == 100;
        }
        return appInfo.getCategory() == category;
    }

    /**
     * Example: two calls with mask 1 force a reload the first time, when firstLoad is true, and
     * not the second. A call made while isLoading is set is dropped, not queued.
     */
    public static void startRefresh(FolderIconLoader loader, boolean forceReloadApps, int mask) {
        // Bit 0 of the mask means no reload flag was given: fall back to firstLoad
        if ((mask & 1) != 0) {
            forceReloadApps = loader.firstLoad;
        }
        if (loader.isLoading) {
            return;
        }
        loader.isLoading = true;
        loader.firstLoad = false;
        new Thread(new LauncherTask(loader, forceReloadApps, (byte) 0)).start();
    }

    /**
     * Draws each app's banner, or its icon when there is no banner, into a 116x74 dp bitmap split
     * into four cells. At density 2: bitmap 232x148, cells 116x74, margins 16 and 12, icons 84x50;
     * index 3 gets bounds 132,86 to 216,136.
     */
    public final Drawable buildCollageIcon(List packageNames, ArrayList allApps) {
        packageNames.getClass();
        Context context = this.activity;
        float density = context.getResources().getDisplayMetrics().density;
        int width = (int) (116 * density);
        int height = (int) (74 * density);
        // A density small enough to truncate a side to 0 returns a transparent drawable instead of
        // creating an empty bitmap.
        if (width <= 0 || height <= 0) {
            return new ColorDrawable(0);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.getClass();
        Canvas canvas = new Canvas(bitmap);
        int cellWidth = width / 2;
        int cellHeight = height / 2;
        int marginX = (int) (8 * density);
        int marginY = (int) (6 * density);
        int iconWidth = cellWidth - (marginX * 2);
        int iconHeight = cellHeight - (marginY * 2);
        int count = packageNames.size();
        if (count > 4) {
            count = 4;
        }
        // Up to four apps are drawn in a 2x2 grid
        for (int index = 0; index < count; index++) {
            String packageName = (String) packageNames.get(index);
            try {
                // A linear search for the first app whose package name matches; with no match the
                // cell stays empty.
                Iterator iterator = allApps.iterator();
                Object match;
                do {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                } while (!CollectionUtils.matches(((AppInfo) match).getPackageName().toString(), packageName));
                AppInfo appInfo = (AppInfo) match;
                Drawable drawable = (appInfo == null || (drawable = appInfo.getBanner()) == null) ? appInfo != null ? appInfo.getIcon() : null : drawable;
                // BitmapDrawables with no bitmap or a recycled one are skipped, since drawing a
                // recycled bitmap throws.
                if (drawable != null && (!(drawable instanceof BitmapDrawable) || (((BitmapDrawable) drawable).getBitmap() != null && !((BitmapDrawable) drawable).getBitmap().isRecycled()))) {
                    int left = (index % 2) * cellWidth;
                    int top = (index / 2) * cellHeight;
                    drawable.setBounds(left + marginX, top + marginY, left + marginX + iconWidth, top + marginY + iconHeight);
                    drawable.draw(canvas);
                }
            } catch (Exception ignored) {
            }
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Rebuilds favorites from the favorites preference; a missing preferences object or value
     * gives an empty list, and zero-length parts are dropped.
     */
    public final void loadFavorites() {
        SharedPreferences sharedPreferences = this.activity.getLauncherPreferences();
        String string = "";
        if (sharedPreferences != null) {
            string = sharedPreferences.getString("favorites", "");
            if (string == null) {
                string = "";
            }
        }
        Iterable parts = StringUtils.split(string, new String[]{","}, 0, 6);
        ArrayList nonEmpty = new ArrayList();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                nonEmpty.add(part);
            }
        }
        this.favorites = new ArrayList(nonEmpty);
    }

    /**
     * Writes favorites back under the same key, joined with commas, through apply, which saves
     * asynchronously; any null on the way skips the write silently.
     */
    public final void saveFavorites() {
        SharedPreferences sharedPreferences = this.activity.getLauncherPreferences();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor updated = editor.putString("favorites", CollectionUtilsKt.join(this.favorites, ",", null, null, null, 62));
                if (updated != null) {
                    updated.apply();
                }
            }
        }
    }

    // The loaded lists go to the home screen (ActionRunnable kind 5), on the UI thread.
    public final void onAppsLoaded(ArrayList loadedApps, ArrayList launchableApps) {
        new ActionRunnable(this, loadedApps, launchableApps, (byte) 5).run();
    }

    /** A long press on a home entry: its menu (an app's or a folder's). */
    public final void onAppAction(AppInfo appInfo) {
        this.activity.getDialogManager().showAppMenu(appInfo);
    }

    /**
     * Both hide methods run an OverlayHideTask right away on the caller's thread, kind 1 here and
     * kind 0 in finalizeLoadingUI.
     */
    public final void hidePlaceholder() {
        new OverlayHideTask(this, (byte) 1).run();
    }

    public final void finalizeLoadingUI() {
        new OverlayHideTask(this, (byte) 0).run();
    }
}
