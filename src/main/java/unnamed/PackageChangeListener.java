/*
 * Responds to app install, change, removal and availability events by scheduling a delayed
 * main-thread refresh on the activity. A removal also purges that package's search boosts from
 * LearningStore's in-memory map. When launcher preferences are loaded, it deletes their persisted
 * entries too.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import com.solnezo.launcher.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PackageChangeListener extends LauncherApps.Callback {
    public final MainActivity activity;

    public PackageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    // Posts a delayed refresh action to the main thread.
    public final void scheduleRefresh() {
        // A new Handler posts a separate runnable on each call. Nothing cancels earlier posts, so
        // a burst of events queues one refresh per event, each a second later.
        new Handler(Looper.getMainLooper()).postDelayed(
                new UiActionRunnable(activity, (byte) 10), 1000L);
    }

    @Override
    public final void onPackageAdded(String packageName, UserHandle user) {
        scheduleRefresh();
    }

    @Override
    public final void onPackageChanged(String packageName, UserHandle user) {
        scheduleRefresh();
    }

    @Override
    public final void onPackageRemoved(String packageName, UserHandle user) {
        scheduleRefresh();

        ConcurrentHashMap<String, SearchBoost> boosts = LearningStore.boosts;
        // Matches are collected first and removed afterward, so the map is not changed while its
        // entry set is being walked.
        LinkedHashMap toRemove = new LinkedHashMap();

        for (Map.Entry entry : boosts.entrySet()) {
            if (((SearchBoost) entry.getValue()).packageName.equals(packageName)) {
                toRemove.put(entry.getKey(), entry.getValue());
            }
        }

        for (final Iterator iterator = toRemove.keySet().iterator(); iterator.hasNext(); ) {
            final String key = (String) iterator.next();
            boosts.remove(key);
        }

        LauncherPrefs prefs = LearningStore.launcherPrefs;
        // Persisted boosts are cleaned only when preferences are available. Otherwise only the
        // in-memory map is pruned.
        if (prefs != null) {
            ArrayList boosts2 = prefs.loadSearchBoosts();
            ArrayList toDelete = new ArrayList();

            for (Object item : boosts2) {
                final SearchBoost it = (SearchBoost) item;
                if (it.packageName.equals(packageName)) {
                    toDelete.add(item);
                }
            }

            // All matching keys go through one editor and are written asynchronously by apply.
            // With no matches, apply still runs with nothing to change.
            SharedPreferences.Editor editor = prefs.prefs.edit();
            for (Object o : toDelete) {
                SearchBoost boost = (SearchBoost) o;
                editor.remove(boost.key);
            }

            editor.apply();
        }
    }

    @Override
    public final void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
        scheduleRefresh();
    }

    @Override
    public final void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
        scheduleRefresh();
    }
}
