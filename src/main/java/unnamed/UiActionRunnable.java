/*
 * Runs one of twelve launcher UI actions on a MainActivity, chosen by the byte id given at
 * construction. Ids 0 through 11 each have a case that acts and returns. Any other id falls
 * through to a loop that fills the three toolbox slot containers with hourly or daily weather
 * views, as the saved preferences say. Case 3 is the one-time deferred setup: it inflates the stub
 * layouts, binds the activity's view fields, starts the toolbox, the network callback, the
 * background player and app loading, and schedules id 6 to launch a startup app. The other ids are
 * small follow-ups such as restoring focus, forcing a relayout or reloading the app list.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.BackgroundController;
import com.solnezo.launcher.BackgroundPlaybackListener;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The id is fixed per instance, so one class serves every action; the activity is the only state
 * it reads or changes.
 */
public final class UiActionRunnable implements Runnable {
    public final MainActivity activity;

    public UiActionRunnable(MainActivity activity, byte id) {
        this.id = id;
        this.activity = activity;
    }

    public final byte id;

    @Override
    public final void run() {
        byte id = this.id;
        // result is reused: in case 3 it holds the hidden-apps preference, and in the fall-through
        // loop it holds first the slot key and then that key's stored widget name.
        String result = "";
        AppInfo match = null;
        // n is the zero-based slot index used only by the fall-through loop.
        int n = 0;
        MainActivity activity = this.activity;
        switch (id) {
            case 0: {
                activity.restoreFocus();
                return;
            }
            case 1: {
                // The grid is null until case 3 has bound it, hence the checks before relayout and
                // redraw.
                RecyclerView recyclerView = activity.mainVerticalGrid;
                if (recyclerView != null) {
                    recyclerView.requestLayout();
                }
                View view = activity.mainVerticalGrid;
                if (view != null) {
                    view.invalidate();
                }
                activity.findViewById(R.id.mainLayout).requestLayout();
                return;
            }
            case 2: {
                // Unlike cases 0 and 4, focus is restored only when no view currently holds it.
                if (activity.getCurrentFocus() == null) {
                    activity.restoreFocus();
                }
                return;
            }
            case 3: {
                // Nothing runs while the activity is finishing or destroyed. Each stub can be
                // inflated only once: after inflate a ViewStub leaves the hierarchy, so a second
                // run would get null from findViewById and the inflate call would throw.
                if (!(activity.isFinishing() || activity.isDestroyed())) {
                    ((ViewStub)activity.findViewById(R.id.stubWidgetsGrid)).inflate();
                    ((ViewStub)activity.findViewById(R.id.stubPopups)).inflate();
                    ((ViewStub)activity.findViewById(R.id.stubSortingWindow)).inflate();
                    // These lookups must follow the inflates above, because the views live in the
                    // inflated layouts.
                    activity.notificationPopup = activity.findViewById(R.id.notificationPopup);
                    activity.notificationTitle = (TextView)activity.findViewById(R.id.notiTitle);
                    activity.notificationText = (TextView)activity.findViewById(R.id.notiText);
                    activity.weatherCityTooltip = (TextView)activity.findViewById(R.id.weatherCityTooltip);
                    activity.weatherAlertBox = (TextView)activity.findViewById(R.id.weatherAlertBox);
                    // The grid field is assigned here, and later steps in this case rely on it for
                    // focus and for scheduling the startup app.
                    RecyclerView recyclerView = activity.mainVerticalGrid = (RecyclerView)activity.findViewById(R.id.mainVerticalGrid);
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    }
                    activity.categoryTabsGrid = activity.findViewById(R.id.categoryTabsGrid);
                    activity.sideCategoryMenu = activity.findViewById(R.id.sideCategoryMenu);
                    recyclerView = activity.sideCategoryList = (RecyclerView)activity.findViewById(R.id.sideCategoryList);
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    }
                    activity.sideMenuTitle = (TextView)activity.findViewById(R.id.sideMenuTitle);
                    activity.sideMenuVerticalTitle = (TextView)activity.findViewById(R.id.sideMenuVerticalTitle);
                    activity.widgetsContainer = activity.findViewById(R.id.widgetsContainer);
                    activity.widgetsInnerContainer = activity.findViewById(R.id.widgetsInnerContainer);
                    // It holds focus while the slots are rebuilt at the end of a slot move.
                    activity.toolboxFocusAnchor = activity.widgetsInnerContainer;
                    activity.slotContainer1 = (FrameLayout)activity.findViewById(R.id.slot_container_1);
                    activity.slotContainer2 = (FrameLayout)activity.findViewById(R.id.slot_container_2);
                    activity.slotContainer3 = (FrameLayout)activity.findViewById(R.id.slot_container_3);
                    ToolboxManager.applyToolboxSlotsDefault(activity.getToolboxManager(), false, 3);
                    View view = activity.categoryTabsGrid;
                    if (view != null) {
                        view.setOnKeyListener(new FocusKeyListener(activity, (byte)0));
                    }
                    activity.setupCategories();
                    activity.getToolboxManager().start();
                    ToolboxManager toolboxManager = activity.getToolboxManager();
                    try {
                        // The callback gets the toolbox manager so it can react when the default
                        // network changes.
                        Object systemService = toolboxManager.activity.getSystemService("connectivity");
                        ((ConnectivityManager)systemService).registerDefaultNetworkCallback(new NetworkStateCallback(toolboxManager));
                    } catch (Exception e) {
                        // Network change updates are optional; ignore registration failures.
                    }
                    BackgroundController backgroundController = activity.backgroundController;
                    if (backgroundController == null) {
                        // Reports the unset property and throws; the throw null only marks that
                        // this branch does not continue.
                        CollectionUtils.throwUninitializedProperty("backgroundController");
                        throw null;
                    }
                    MainActivity owner = backgroundController.activity;
                    // The player is built only on the first run; later runs keep the existing one.
                    // HTTP media go through the shared OkHttp client with a fixed user agent,
                    // while DefaultDataSource handles other URI schemes such as local files and
                    // content URIs.
                    if (backgroundController.player == null) {
                        OkHttpDataSource.Factory httpFactory = new OkHttpDataSource.Factory(HttpClientFactory.getClient())
                                .setUserAgent("TvHome/1.1 (AppleTV; tvOS 16.4)");
                        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(owner, httpFactory);
                        ExoPlayer player = new ExoPlayer.Builder(owner)
                                .setMediaSourceFactory(new DefaultMediaSourceFactory(owner)
                                .setDataSourceFactory(dataSourceFactory)).build();
                        // Repeat mode 2 is REPEAT_MODE_ALL, so the background media loops; it
                        // starts as soon as it is ready and is muted.
                        player.setRepeatMode(2);
                        player.setPlayWhenReady(true);
                        player.setVolume(0.0F);
                        player.addListener(new BackgroundPlaybackListener(backgroundController));
                        backgroundController.player = player;
                        PlayerView playerView = backgroundController.backgroundPlayerView;
                        if (playerView == null) {
                            CollectionUtils.throwUninitializedProperty("backgroundPlayerView");
                            throw null;
                        }
                        playerView.setPlayer(player);
                    }
                    activity.getFolderIconLoader().loadFavorites();
                    FolderIconLoader folderIconLoader = activity.getFolderIconLoader();
                    SharedPreferences preferences = folderIconLoader.activity.getLauncherPreferences();
                    if (preferences != null) {
                        // A null preferences object or null value leaves result as the empty
                        // string, which gives no hidden packages.
                        String hidden = preferences.getString("hidden_apps", "");
                        if (hidden != null) {
                            result = hidden;
                        }
                    }
                    ArrayList<String> hiddenPackages = new ArrayList<>();
                    // Empty pieces are dropped, so "com.x,,com.y" yields a list of two packages
                    // and an empty preference yields none.
                    for (Object item : StringUtils.split(result, new String[]{","}, 0, 6)) {
                        if (((String)item).length() > 0) {
                            hiddenPackages.add((String)item);
                        }
                    }
                    // The loader gets its own copy, not the local list.
                    folderIconLoader.hiddenPackages = new ArrayList<>(hiddenPackages);
                    FolderIconLoader.startRefresh(activity.getFolderIconLoader(), false, 3);
                    BackgroundController controller = activity.backgroundController;
                    if (controller == null) {
                        CollectionUtils.throwUninitializedProperty("backgroundController");
                        throw null;
                    }
                    controller.applyBackgroundType();
                    activity.refreshData(true);
                    DynamicAppMatcher.refresh(new NexAiContextBuilder(activity, false));
                    FolderIconLoader.startRefresh(activity.getFolderIconLoader(), false, 3);
                    // Focus goes to the main grid first, and then restoreFocus runs.
                    View mainGrid = activity.mainVerticalGrid;
                    if (mainGrid != null) {
                        mainGrid.requestFocus();
                    }
                    activity.restoreFocus();
                    // The flag keeps the startup app from being scheduled more than once. The 300
                    // ms delayed post goes through the grid, so no launch is scheduled if the grid
                    // is missing, though the flag is still set.
                    if (!activity.startupAppScheduled) {
                        activity.startupAppScheduled = true;
                        View grid = activity.mainVerticalGrid;
                        if (grid != null) {
                            grid.postDelayed(new UiActionRunnable(activity, (byte)6), 300L);
                        }
                    }
                    activity.setupListeners();
                    activity.globalFocusListener = new GlobalFocusListener(activity, (byte)0);
                    // The listener is kept in a field as well as being registered on the decor
                    // view's tree observer.
                    activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(activity.globalFocusListener);
                    activity.finishSetup();
                    // initialized is set only after every step above, including finishSetup, has
                    // run.
                    activity.initialized = true;
                }
                return;
            }
            case 4: {
                activity.restoreFocus();
                return;
            }
            case 5: {
                View view = activity.sideCategoryList;
                if (view != null) {
                    view.requestFocus();
                }
                return;
            }
            case 6: {
                // Launch the configured startup app, asking first if it is parentally locked.
                String string3 = activity.getLauncherPreferences().getString("startup_app_package", "");
                String string4 = string3 != null ? string3 : "";
                // An unset or empty startup package means no app is launched.
                if (string4.length() <= 0) return;
                // The first loaded app whose package name equals the stored one is chosen; if none
                // matches, match stays null and nothing happens.
                for (Object item : activity.getFolderIconLoader().folderApps) {
                    if (CollectionUtils.areEqual(((AppInfo)item).getPackageName().toString(), string4)) {
                        match = (AppInfo)item;
                        break;
                    }
                }
                if (match != null) {
                    SharedPreferences sharedPreferences = activity.getLauncherPreferences();
                    boolean bl = sharedPreferences.getBoolean("parental_control_active", false);
                    String lockedPackages = sharedPreferences.getString("locked_packages", "");
                    // A null lock list counts as empty, and the startup package must equal a whole
                    // entry to count as locked.
                    List list = lockedPackages != null ? StringUtils.split(lockedPackages, new String[]{","}, 0, 6) : EmptyLists.EMPTY;
                    // A locked app opens only through the PIN dialog, which is given the confirm
                    // and launch callbacks. When parental control is off, the lock list is ignored
                    // and the app launches at once.
                    if (bl && list.contains(string4)) {
                        String warning = activity.getString(R.string.parental_lock_warning);
                        ParentalLockConfirm parentalLockConfirm = new ParentalLockConfirm(activity, (byte)1);
                        ParentalLockLaunch parentalLockLaunch = new ParentalLockLaunch(activity, match, (byte)1);
                        activity.getDialogManager().showPinDialog(warning, parentalLockConfirm, parentalLockLaunch);
                    } else {
                        activity.launchApp(match);
                        return;
                    }
                }
                return;
            }
            case 7: {
                FolderIconLoader.startRefresh(activity.getFolderIconLoader(), true, 2);
                return;
            }
            case 8: {
                activity.refreshData(true);
                return;
            }
            case 9: {
                View view = activity.sideCategoryMenu;
                if (view != null) {
                    // 8 is View.GONE, so the menu is hidden and takes no layout space.
                    view.setVisibility(8);
                }
                return;
            }
            case 10: {
                // Hands the reload to id 11 on the UI thread, so id 10 can be run from any thread.
                activity.runOnUiThread(new UiActionRunnable(activity, (byte)11));
                return;
            }
            case 11: {
                // The flag is set before the refresh starts, so that refresh can see it.
                activity.getFolderIconLoader().forceReload = true;
                FolderIconLoader.startRefresh(activity.getFolderIconLoader(), true, 2);
                DynamicAppMatcher.refresh(new NexAiContextBuilder(activity, false));
                return;
            }
        }
        // Reached only for ids outside 0 to 11.
        for (Object slotId : CollectionUtils.listOf(new Integer[]{R.id.slot_container_1, R.id.slot_container_2,
                R.id.slot_container_3})) {
            int next = n + 1;
            // n counts 0, 1, 2 here; the check guards the index against int overflow.
            if (n < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            FrameLayout frameLayout = (FrameLayout)activity.findViewById(((Number)slotId).intValue());
            if (frameLayout != null) {
                // Index 0 reads toolbox_slot_1, 1 reads toolbox_slot_2, and any other index reads
                // toolbox_slot_3. For example, the second container reads toolbox_slot_2. A
                // missing container is skipped but still advances n, so keys stay aligned with
                // containers.
                result = n != 0 ? (n != 1 ? "toolbox_slot_3" : "toolbox_slot_2") : "toolbox_slot_1";
                result = activity.getLauncherPreferences().getString(result, "");
                // Any other stored name leaves the container as it is.
                if (result.equals("weather_hourly")) {
                    activity.getToolboxManager().loadWeatherHourly(frameLayout);
                } else if (result.equals("weather_daily")) {
                    activity.getToolboxManager().loadWeatherDaily(frameLayout);
                }
            }
            n = next;
        }
    }
}
