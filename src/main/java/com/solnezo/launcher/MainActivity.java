package com.solnezo.launcher;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.ActivityHolder;

/**
 * The launcher's home screen: the installed apps in a favourites row and category rows, the
 * category bar and side list, the toolbox slots and the notification banner.
 */
public class MainActivity extends AppCompatActivity {
    /** Read before each collaborator's step; its value is not used. */
    public static int INIT_MARKER;

    // Views (most are looked up when the stubs are inflated).
    public View mainLayout;
    public RecyclerView mainVerticalGrid;
    public View categoryTabsGrid;
    public View sideCategoryMenu;
    public RecyclerView sideCategoryList;
    public TextView sideMenuTitle;
    public TextView sideMenuVerticalTitle;
    public View categoryBar;
    public TextView categoryTitleView;
    public TextView categoryLabelView;
    public RecyclerView categoryRecyclerView;
    public View preparingOverlay;
    public View widgetsContainer;
    public View widgetsInnerContainer;
    public FrameLayout slotContainer1;
    public FrameLayout slotContainer2;
    public FrameLayout slotContainer3;
    public View notificationPopup;
    public TextView notificationTitle;
    public TextView notificationText;
    public View notificationBanner;
    public TextView notificationMessage;
    public TextView weatherCityTooltip;
    public TextView weatherAlertBox;
    private ImageView remoteStatusIcon;
    private View mediaView;

    // State.
    /** -2 is the "all" category. */
    public int selectedCategoryId = -2;
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public boolean startupAppScheduled;
    public boolean initialized;
    public boolean compactLayout;
    public MediaController currentMediaController;
    public AlertDialog pinDialog;
    public int selectedSlotId = -1;
    public ViewTreeObserver.OnGlobalFocusChangeListener globalFocusListener;

    private SharedPreferences launcherPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = findViewById(R.id.mainLayout);
        mainVerticalGrid = findViewById(R.id.mainVerticalGrid);
        mainVerticalGrid.setLayoutManager(new LinearLayoutManager(this));
        categoryBar = findViewById(R.id.categoryBar);
        categoryTitleView = findViewById(R.id.categoryTitle);
        categoryLabelView = findViewById(R.id.categoryLabel);
        // The side list is the category list that carries the CategoryAdapter.
        categoryRecyclerView = findViewById(R.id.sideCategoryList);
        preparingOverlay = findViewById(R.id.preparingOverlay);
        notificationBanner = findViewById(R.id.notificationBanner);
        notificationMessage = findViewById(R.id.notificationMessage);
        notificationTitle = findViewById(R.id.notiTitle);
        remoteStatusIcon = findViewById(R.id.remoteStatusIcon);
        mediaView = findViewById(R.id.mediaView);
        registerNotificationReceivers();
        // The remote-control server runs with the home screen, which shows its state and QR address.
        RemoteServerService.home = getController();
        androidx.core.content.ContextCompat.startForegroundService(this, new Intent(this, RemoteServerService.class));
        registerAIStatusReceiver();
        registerStandbyReceiver();
        setupBackgroundController();
        // The first-time setup (UiActionRunnable kind 3) runs once the views are attached.
        mainLayout.post(new unnamed.UiActionRunnable(this, (byte) 3));
    }

    // Notifications and the remote-control state on the home screen.
    private ActivityHolder controller;
    private NotificationListener notificationListener;
    private RemoteStatusListener remoteStatusListener;

    /** The holder of this home screen: its notification list and remote-control state. */
    public ActivityHolder getController() {
        if (controller == null) {
            controller = new ActivityHolder(this);
        }
        return controller;
    }

    /** Registers the receivers of the notification service's and the remote server's local broadcasts. */
    private void registerNotificationReceivers() {
        ActivityHolder holder = getController();
        notificationListener = new NotificationListener(holder);
        IntentFilter notificationFilter = new IntentFilter("com.solnezo.launcher.NOTIFICATION_POSTED");
        notificationFilter.addAction("com.solnezo.launcher.NOTIFICATION_REMOVED");
        notificationFilter.addAction("com.solnezo.launcher.CLEAR_NOTIFICATIONS");
        holder.registerReceiver(notificationListener, notificationFilter);
        remoteStatusListener = new RemoteStatusListener(holder);
        holder.registerReceiver(remoteStatusListener, new IntentFilter(RemoteServerService.ACTION_REMOTE_STATUS));
    }

    @Override
    protected void onDestroy() {
        if (notificationListener != null) {
            getController().unregisterReceiver(notificationListener);
        }
        if (remoteStatusListener != null) {
            getController().unregisterReceiver(remoteStatusListener);
        }
        if (aiStatusReceiver != null) {
            getController().unregisterReceiver(aiStatusReceiver);
        }
        if (RemoteServerService.home == controller) {
            RemoteServerService.home = null;
        }
        super.onDestroy();
    }

    /** The launcher's own preferences file, solnezo_prefs. */
    public SharedPreferences getLauncherPreferences() {
        if (launcherPreferences == null) {
            launcherPreferences = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE);
        }
        return launcherPreferences;
    }

    public ImageView getRemoteStatusIcon() {
        return remoteStatusIcon;
    }

    public View getMediaView() {
        return mediaView;
    }

    /** The view below the category bar that takes focus going down: the app rows. */
    public int getContentFocusId() {
        return R.id.mainVerticalGrid;
    }

    /** Puts focus back on the app rows when nothing on the screen holds it. */
    public void restoreFocus() {
        if (getCurrentFocus() != null || mainVerticalGrid == null) {
            return;
        }
        View first = mainVerticalGrid.getChildCount() > 0 ? mainVerticalGrid.getChildAt(0) : null;
        if (first == null || !first.requestFocus()) {
            mainVerticalGrid.requestFocus();
        }
    }

    /**
     * Starts the app: its leanback (TV) entry when it has one, else its launcher entry. Asking
     * for the PIN of a locked app is left to the callers.
     */
    public void launchApp(AppInfo app) {
        String packageName = app.getPackageName().toString();
        Intent intent = getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // The app went away or refuses to be started; the home screen stays.
        }
    }

    /** The drawable drawn into a bitmap of its own size (1x1 when it has none); null for null. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // Toolbox widgets (the three slots under the home rows).
    /** The toolbox area; hidden while the toolbox is disabled or suspended. */
    public View toolboxContainer;
    /** Takes focus when a slot move ends. */
    public View toolboxFocusAnchor;
    public View widgetSystemStats;
    public View widgetPingStats;
    public View widgetTrafficStats;
    public View widgetWifiMonitor;
    public boolean toolboxDisabled;
    public boolean toolboxSuspended;
    /** The city of the last weather result. */
    public String currentCity = "";
    private unnamed.ToolboxPrefs toolboxSettings;
    private unnamed.MovieApi movieRepository;

    /** Which tool each toolbox slot shows, in solnezo_prefs. */
    public unnamed.ToolboxPrefs getToolboxSettings() {
        if (toolboxSettings == null) {
            toolboxSettings = new unnamed.ToolboxPrefs(this, (byte) 0);
        }
        return toolboxSettings;
    }

    /** The TMDB movie lists of the movie widgets. */
    public unnamed.MovieApi getMovieRepository() {
        if (movieRepository == null) {
            movieRepository = new unnamed.MovieApi();
        }
        return movieRepository;
    }

    // Click dispatchers (ActionClickListener, ActionClickListener3, DialogDismissHandler).
    /** The dialog the home screen has open (folder and folder-management dialogs). */
    public android.app.Dialog currentDialog;
    /** The AI assistant's dialog while it is open; cleared when it is dismissed. */
    public AlertDialog aiDialog;

    // Periodic refresh (TaskRunner kind 20 runs refreshData(true) and reposts itself here every 5 minutes).
    /** The main-thread handler the 5-minute refresh task is posted on. */
    public final android.os.Handler refreshHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * Reloads what the home screen shows from its adapters: the app rows and the side category list are bound
     * again. force is the periodic task's flag (true); the rows are rebound either way.
     */
    public void refreshData(boolean force) {
        RecyclerView.Adapter<?> rows = mainVerticalGrid == null ? null : mainVerticalGrid.getAdapter();
        if (rows != null) {
            rows.notifyDataSetChanged();
        }
        RecyclerView.Adapter<?> categoryList = categoryRecyclerView == null ? null : categoryRecyclerView.getAdapter();
        if (categoryList != null) {
            categoryList.notifyDataSetChanged();
        }
    }

    // Now-playing media card (filled from the active media session by MainTaskRunnable kind 0).
    /** The package of the session the card shows; null while the card is hidden. */
    public String currentMediaPackage;
    /** True while the card is folded to its artwork. */
    public boolean playerCollapsed;
    public TextView playerSongTitle;
    private View playerCard;
    private ImageView playerAlbumArt;
    private View playerPrevButton;
    private View playerPlayPauseButton;
    private View playerNextButton;
    private View playerMoreButton;

    private void bindPlayerCard() {
        if (playerCard != null) {
            return;
        }
        playerCard = findViewById(R.id.playerCard);
        playerAlbumArt = findViewById(R.id.playerAlbumArt);
        playerSongTitle = findViewById(R.id.playerSongTitle);
        playerPrevButton = findViewById(R.id.playerPrevButton);
        playerPlayPauseButton = findViewById(R.id.playerPlayPauseButton);
        playerNextButton = findViewById(R.id.playerNextButton);
        playerMoreButton = findViewById(R.id.playerMoreButton);
    }

    public View getPlayerCard() {
        bindPlayerCard();
        return playerCard;
    }

    public ImageView getPlayerAlbumArt() {
        bindPlayerCard();
        return playerAlbumArt;
    }

    public View getPlayerPrevButton() {
        bindPlayerCard();
        return playerPrevButton;
    }

    public View getPlayerPlayPauseButton() {
        bindPlayerCard();
        return playerPlayPauseButton;
    }

    public View getPlayerNextButton() {
        bindPlayerCard();
        return playerNextButton;
    }

    public View getPlayerMoreButton() {
        bindPlayerCard();
        return playerMoreButton;
    }

    /** Expanded shows the title and the transport buttons; folded keeps the artwork and the "more" button. */
    public void updatePlayerLayout(boolean expanded) {
        bindPlayerCard();
        int visibility = expanded ? View.VISIBLE : View.GONE;
        playerSongTitle.setVisibility(visibility);
        playerPrevButton.setVisibility(visibility);
        playerPlayPauseButton.setVisibility(visibility);
        playerNextButton.setVisibility(visibility);
    }

    // AI status overlay: the AI's local status broadcasts are shown on the home screen.
    private AIStatusReceiver aiStatusReceiver;

    private void registerAIStatusReceiver() {
        aiStatusReceiver = new AIStatusReceiver(getController());
        getController().registerReceiver(aiStatusReceiver, new IntentFilter("com.solnezo.launcher.AI_STATUS_UPDATE"));
    }

    // Folders (TaggedHolder's folder dialogs and the move mode).
    /** The id of the folder whose content dialog is open, else null. */
    public String openFolderId;
    /** The app list of the open folder dialog, else null. */
    public RecyclerView folderRecyclerView;
    /** The app being moved in move mode, else null. */
    public AppInfo movingApp;

    /** Whether the home grid uses the compact layout (smaller cell padding). */
    public boolean isCompactGrid() {
        return compactLayout;
    }

    // AI button (AiStatusTask): the mic icon in the top bar and the listening indicator on the AI status overlay.
    public ImageView getAiButton() {
        return findViewById(R.id.aiButton);
    }

    public View getAiIndicator() {
        return findViewById(R.id.aiIndicator);
    }

    // Start sequence: the standby broadcast
    /** Answers ACTION_ENTER_STANDBY (sent by the AI tool ENTER_STANDBY) for as long as the home screen lives. */
    private android.content.BroadcastReceiver standbyReceiver;

    private void registerStandbyReceiver() {
        standbyReceiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.solnezo.launcher.ACTION_ENTER_STANDBY".equals(intent.getAction())) {
                    enterStandby();
                }
            }
        };
        // The AI tool sends it with Context.sendBroadcast, so the receiver is on the context; only this app reaches it.
        androidx.core.content.ContextCompat.registerReceiver(this, standbyReceiver,
                new IntentFilter("com.solnezo.launcher.ACTION_ENTER_STANDBY"), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
        getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                unregisterReceiver(standbyReceiver);
            }
        });
    }

    /**
     * Standby: the open home-screen dialog is closed and the home screen's elements are hidden over
     * its background (the AI tool: "hides screen elements"); the next key brings them back.
     */
    public void enterStandby() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        setStandby(true);
    }

    // App menus and folders
    private unnamed.LauncherPrefs launcherPrefs;

    /** The folders and favorites store (folders_data, favorites) on the launcher's solnezo_prefs file. */
    public unnamed.LauncherPrefs getLauncherPrefs() {
        if (launcherPrefs == null) {
            launcherPrefs = new unnamed.LauncherPrefs(this, (byte) 2);
        }
        return launcherPrefs;
    }

    /**
     * The image picker of the app menu's "Change icon" (AppInfoDialogClickListener): the picked image's URI is kept
     * (persistable read grant) as custom_icon_<package> for the package stored in last_icon_target.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> iconPickerLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                String target = getLauncherPreferences().getString("last_icon_target", null);
                if (result.getResultCode() != RESULT_OK || data == null || data.getData() == null || target == null) {
                    return;
                }
                android.net.Uri uri = data.getData();
                try {
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (SecurityException e) {
                    // The provider gives no lasting grant; the URI is kept for as long as it stays readable.
                }
                getLauncherPreferences().edit().putString("custom_icon_" + target, uri.toString()).apply();
                refreshData(true);
            });

    // Toolbox widgets: the weather header's repository
    private unnamed.WeatherRepository weatherRepository;

    /** The weather fetcher and its 15-minute cache, shared by the weather cards and the header. */
    public unnamed.WeatherRepository getWeatherRepository() {
        if (weatherRepository == null) {
            weatherRepository = new unnamed.WeatherRepository();
        }
        return weatherRepository;
    }

    /** Shows the temperature in the unit of "temp_unit" (auto: Fahrenheit in the US, else Celsius). */
    public void updateTemperature(int celsius, int fahrenheit) {
        String unit = getLauncherPreferences().getString("temp_unit", "auto");
        boolean useFahrenheit = "fahrenheit".equals(unit) || ("auto".equals(unit) && "US".equals(java.util.Locale.getDefault().getCountry()));
        TextView temperature = findViewById(R.id.txtTemperature);
        if (temperature != null) {
            temperature.setText(useFahrenheit ? fahrenheit + "\u00b0F" : celsius + "\u00b0C");
        }
    }

    // Top-bar menu (MainMenuClickListener, CityOrSearchClickListener)
    /** The city the user typed in the top-bar city dialog (also stored as "manual_city"). */
    public String manualCity;

    /**
     * Shows the current time in the home clock (R.id.textClock, when the layout has one), in the "clock_format"
     * preference: "24h", "12h", or the system's choice for "auto".
     */
    public void updateClock() {
        View clock = findViewById(R.id.textClock);
        if (!(clock instanceof TextView)) {
            return;
        }
        String format = getLauncherPreferences().getString("clock_format", "auto");
        boolean use24h = "24h".equals(format) || (!"12h".equals(format) && android.text.format.DateFormat.is24HourFormat(this));
        if (clock instanceof android.widget.TextClock) {
            // The TextClock ticks by itself; it keeps the chosen pattern in both modes.
            ((android.widget.TextClock) clock).setFormat12Hour(use24h ? "HH:mm" : "h:mm a");
            ((android.widget.TextClock) clock).setFormat24Hour(use24h ? "HH:mm" : "h:mm a");
        }
        ((TextView) clock).setText(android.text.format.DateFormat.format(use24h ? "HH:mm" : "h:mm a", System.currentTimeMillis()));
    }

    // Start sequence (dialogs, top-bar listeners, package changes)
    private unnamed.TaggedHolder dialogManager;
    private unnamed.PackageChangeListener packageChangeListener;

    /**
     * The home screen's dialogs on this activity: the parental PIN prompt (showPinDialog), the app
     * menu and the folder dialogs. Also called getParentalControl() by its callers.
     */
    public unnamed.TaggedHolder getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new unnamed.TaggedHolder(this, (byte) 0);
        }
        return dialogManager;
    }

    /** The top bar's buttons: settings (behind the parental PIN when it is on), Bluetooth, city, Wi-Fi, clock, web search, volume; the banner opens the notification panel; the clock and the media card start. */
    public void setupListeners() {
        int[] buttons = {R.id.settingsButton, R.id.bluetoothButton, R.id.weatherContainer, R.id.wifiIcon, R.id.textClock, R.id.searchButton, R.id.volumeButton};
        byte[] actions = {0, 1, 3, 4, 5, 2, 6};
        for (int i = 0; i < buttons.length; i++) {
            View button = findViewById(buttons[i]);
            if (button != null) {
                button.setOnClickListener(new unnamed.MainMenuClickListener(this, actions[i]));
            }
        }
        notificationBanner.setOnClickListener(new unnamed.ActionClickListener(getController(), (byte) 17));
        setupFocusColors();
        updateClock();
        startMediaCard();
    }

    /**
     * Last setup step: installs, updates and removals of apps reload the rows (UiActionRunnable kinds 10/11); while this
     * app is no enabled notification listener, the onboarding screen (where notification access is switched on) opens.
     */
    public void finishSetup() {
        if (packageChangeListener != null) {
            return;
        }
        if (!androidx.core.app.NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            startActivity(new Intent(this, OnboardingActivity.class));
        }
        android.content.pm.LauncherApps launcherApps = (android.content.pm.LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
        packageChangeListener = new unnamed.PackageChangeListener(this);
        launcherApps.registerCallback(packageChangeListener);
        getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                launcherApps.unregisterCallback(packageChangeListener);
            }
        });
    }

    // Home rows (app lists, category filter, the rows of the vertical grid, opening an app)
    private unnamed.FolderIconLoader folderIconLoader;

    /** The home screen's app lists (installed apps, favorites, hidden packages) and their background reload. */
    public unnamed.FolderIconLoader getFolderIconLoader() {
        if (folderIconLoader == null) {
            folderIconLoader = new unnamed.FolderIconLoader(this, getLauncherPrefs());
        }
        return folderIconLoader;
    }

    /**
     * Opens a home entry: a folder shows its content dialog; an app locked by parental control asks for the PIN
     * first; any other app is started (leanback entry first, see launchApp).
     */
    public void openApp(AppInfo app) {
        if ("com.solnezo.add_app".equals(app.getPackageName().toString())) {
            getDialogManager().showAddAppsDialog("com.solnezo.add_app");
            return;
        }
        if (app.isFolder()) {
            getDialogManager().showFolderContentDialog(app);
            return;
        }
        SharedPreferences prefs = getLauncherPreferences();
        String packageName = app.getPackageName().toString();
        String locked = prefs.getString("locked_packages", "");
        if (prefs.getBoolean("parental_control_active", false) && locked != null
                && java.util.Arrays.asList(locked.split(",")).contains(packageName)) {
            getDialogManager().showPinDialog(null, () -> kotlin.Unit.INSTANCE, () -> {
                launchApp(app);
                return kotlin.Unit.INSTANCE;
            });
            return;
        }
        launchApp(app);
    }

    /** Prepares the category views: the side list carries the CategoryAdapter; the top bar follows hide_top_categories. */
    public void setupCategories() {
        if (sideCategoryList != null) {
            categoryRecyclerView = sideCategoryList;
        }
        if (categoryRecyclerView != null && categoryRecyclerView.getLayoutManager() == null) {
            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        if (categoryBar != null) {
            categoryBar.setVisibility(getLauncherPreferences().getBoolean("hide_top_categories", false) ? View.GONE : View.VISIBLE);
        }
        applyCategoryFilter();
    }

    /** Shows selectedCategoryId as the chosen category: the titles take its name, the top bar marks its label. */
    public void applyCategoryFilter() {
        CategoryItem selected = null;
        for (CategoryItem category : categories) {
            if (category.getId() == selectedCategoryId) {
                selected = category;
            }
        }
        if (selected != null) {
            if (categoryTitleView != null) {
                categoryTitleView.setText(selected.getName());
            }
            if (categoryLabelView != null) {
                categoryLabelView.setText(selected.getName());
            }
        }
        if (categoryBar instanceof android.view.ViewGroup) {
            android.view.ViewGroup bar = (android.view.ViewGroup) categoryBar;
            for (int index = 0; index < bar.getChildCount() && index < categories.size(); index++) {
                bar.getChildAt(index).setSelected(categories.get(index).getId() == selectedCategoryId);
            }
        }
    }

    /**
     * Kotlin's default-arguments form of reloadApps: bit 0 of defaultsMask drops focusPackage, bit 1 second, bit 2
     * flag (their defaults are null, null and false).
     */
    public static void reloadApps(MainActivity activity, String focusPackage, String second, boolean flag, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            focusPackage = null;
        }
        if ((defaultsMask & 2) != 0) {
            second = null;
        }
        if ((defaultsMask & 4) != 0) {
            flag = false;
        }
        activity.reloadApps(focusPackage, second, flag);
    }

    /**
     * Rebuilds the rows of the vertical grid from the loaded list (apps and folders in the saved order, hidden
     * packages left out): the favorites row, then the row of the selected category (all apps for -2) without the
     * favorites as a six-column grid; with bottom_favorites_mode the favorites row comes last. Focus then goes to
     * focusPackage's tile when one is given. second and flag are always null and false at the callers.
     */
    public void reloadApps(String focusPackage, String second, boolean flag) {
        if (mainVerticalGrid == null) {
            return;
        }
        unnamed.FolderIconLoader loader = getFolderIconLoader();
        SharedPreferences prefs = getLauncherPreferences();
        ArrayList<AppInfo> favoriteApps = new ArrayList<>();
        for (String favorite : loader.favorites) {
            for (Object entry : loader.pendingApps) {
                AppInfo app = (AppInfo) entry;
                if (app.getPackageName().toString().equals(favorite) && !loader.hiddenPackages.contains(favorite)) {
                    favoriteApps.add(app);
                    break;
                }
            }
        }
        // The "+" tile ends the favourites row: it opens the dialog that adds apps to it.
        favoriteApps.add(new AppInfo(getString(R.string.btn_add), "com.solnezo.add_app", getDrawable(R.drawable.ic_add), null, true, -1, false, null, false));
        ArrayList<AppInfo> categoryApps = new ArrayList<>();
        for (Object entry : loader.pendingApps) {
            AppInfo app = (AppInfo) entry;
            String packageName = app.getPackageName().toString();
            if (!loader.favorites.contains(packageName) && !loader.hiddenPackages.contains(packageName)
                    && unnamed.FolderIconLoader.matchesCategory(app, selectedCategoryId)) {
                categoryApps.add(app);
            }
        }
        String categoryName = getString(R.string.all_apps_title);
        for (CategoryItem category : categories) {
            if (category.getId() == selectedCategoryId && selectedCategoryId != -2) {
                categoryName = category.getName();
            }
        }
        unnamed.CategoryItem2 favoritesRow = new unnamed.CategoryItem2(getString(R.string.favorites_title), false, favoriteApps);
        unnamed.CategoryItem2 categoryRow = new unnamed.CategoryItem2(categoryName, true, categoryApps);
        ArrayList<unnamed.CategoryItem2> rows = new ArrayList<>();
        if (prefs.getBoolean("bottom_favorites_mode", false)) {
            rows.add(categoryRow);
            rows.add(favoritesRow);
        } else {
            rows.add(favoritesRow);
            rows.add(categoryRow);
        }
        RecyclerView.Adapter<?> current = mainVerticalGrid.getAdapter();
        unnamed.CategoryRowAdapter adapter = current instanceof unnamed.CategoryRowAdapter ? (unnamed.CategoryRowAdapter) current : null;
        if (adapter == null) {
            adapter = new unnamed.CategoryRowAdapter(rows, new unnamed.AppActionFunction(this, (byte) 0),
                    new unnamed.AppActionFunction(this, (byte) 1), prefs.getBoolean("show_row_titles", true), false);
            adapter.isCompact = isCompactGrid();
            adapter.categoryKey = String.valueOf(selectedCategoryId);
            adapter.categoryLabel = categoryName;
            mainVerticalGrid.setAdapter(adapter);
        } else {
            adapter.items = rows;
            adapter.isCompact = isCompactGrid();
            adapter.showEmptyHint = prefs.getBoolean("show_row_titles", true);
            adapter.categoryKey = String.valueOf(selectedCategoryId);
            adapter.categoryLabel = categoryName;
            adapter.notifyDataSetChanged();
        }
        if (focusPackage != null) {
            final String target = focusPackage;
            mainVerticalGrid.post(() -> focusApp(target));
        }
    }

    /** Gives focus to the tile of this package in the rows shown, if it is there. */
    private void focusApp(String packageName) {
        for (int row = 0; row < mainVerticalGrid.getChildCount(); row++) {
            RecyclerView apps = mainVerticalGrid.getChildAt(row).findViewById(R.id.categoryRecyclerView);
            for (int index = 0; apps != null && index < apps.getChildCount(); index++) {
                View tile = apps.getChildAt(index);
                if (tile.getTag() instanceof AppInfo && ((AppInfo) tile.getTag()).getPackageName().toString().equals(packageName)) {
                    tile.requestFocus();
                    return;
                }
            }
        }
    }

    // Toolbox widgets: the cards (ToolboxManager), the speed test, the earthquake feed and the TV lists
    private unnamed.ToolboxManager toolboxManager;
    public unnamed.SpeedTester speedTestManager = new unnamed.SpeedTester();
    public unnamed.EarthquakeFetcher earthquakeManager = new unnamed.EarthquakeFetcher();
    private unnamed.MovieManager tvRepository;

    public unnamed.ToolboxManager getToolboxManager() {
        if (toolboxManager == null) {
            toolboxManager = new unnamed.ToolboxManager(this);
        }
        return toolboxManager;
    }

    /** The TMDB TV lists of the TV widgets (same key as the movie lists). */
    public unnamed.MovieManager getTvRepository() {
        if (tvRepository == null) {
            tvRepository = new unnamed.MovieManager(getMovieRepository().apiKey);
        }
        return tvRepository;
    }

    /** Loads the weather for the current place (location fix or manual city); force skips the cache and also reloads the hourly and daily cards on the slots. */
    public void loadWeather(boolean force) {
        getToolboxManager().fetchWeatherByLocation(force);
        if (force) new unnamed.StatusUpdateTask(getToolboxManager(), (byte) 6).run();
    }

    // Backgrounds
    /** The home screen's background (video/image layers, colour, rotation services); set up with the home views. */
    public BackgroundController backgroundController;

    /**
     * Creates the background controller with its layers (sky, video, image, clouds, city, effects,
     * sun/moon arc and icon) behind the home content of mainLayout, and hands it the
     * UPDATE_BACKGROUND broadcasts of the rotation services and background screens.
     */
    private void setupBackgroundController() {
        BackgroundController bg = backgroundController = new BackgroundController(this);
        FrameLayout root = (FrameLayout) mainLayout;
        bg.mainLayout = root;
        bg.atmosphereSkyImage = new ImageView(this);
        bg.backgroundPlayerView = new androidx.media3.ui.PlayerView(this);
        bg.backgroundPlayerView.setUseController(false);
        bg.backgroundImageView = new ImageView(this);
        bg.backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bg.atmosphereCloudContainer = new FrameLayout(this);
        bg.atmosphereCitySilhouette = new ImageView(this);
        bg.atmosphereEffectView = new AtmosphereEffectView(this);
        bg.celestialArcView = new CelestialArcView(this);
        View[] layers = {bg.atmosphereSkyImage, bg.backgroundPlayerView, bg.backgroundImageView, bg.atmosphereCloudContainer,
                bg.atmosphereCitySilhouette, bg.atmosphereEffectView, bg.celestialArcView};
        for (int i = 0; i < layers.length; i++) {
            root.addView(layers[i], i, new FrameLayout.LayoutParams(-1, -1));
        }
        bg.sunMoonIcon = new ImageView(this);
        bg.sunMoonIcon.setId(R.id.sunMoonIcon);
        int iconSize = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(bg.sunMoonIcon, layers.length, new FrameLayout.LayoutParams(iconSize, iconSize));
        BackgroundUpdateReceiver backgroundReceiver = new BackgroundUpdateReceiver(bg);
        getController().registerReceiver(backgroundReceiver, new IntentFilter("com.solnezo.launcher.UPDATE_BACKGROUND"));
        getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                getController().unregisterReceiver(backgroundReceiver);
            }
        });
    }

    // App menu and folder dialogs (move / pending target, dialog key overlay, bottom favorites, AI off)
    /** An overlay shown over the home rows; the move action hides it while it is visible. */
    public View overlayView;
    /** A target waiting for an app to be chosen: the next app picked with "move" goes to it instead of the grid. */
    public Object pendingTarget;
    /** A view shown over an open dialog that takes the dialog's keys while it is set (MainActivityKeyListener). */
    public Object keyOverlay;

    /** Hands the chosen package to the waiting target (a one-argument callback) and clears it. */
    public void handlePendingTarget(Object target, String packageName) {
        pendingTarget = null;
        if (target instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1) target).invoke(packageName);
        }
        reloadApps(this, packageName, null, false, 14);
    }

    /** Back closes the key overlay; every other key goes on to the dialog. */
    public boolean handleOverlayKey(int keyCode) {
        if (keyCode != android.view.KeyEvent.KEYCODE_BACK || !(keyOverlay instanceof View)) {
            return false;
        }
        ((View) keyOverlay).setVisibility(View.GONE);
        keyOverlay = null;
        return true;
    }

    /** In bottom-favorites mode the favorites row is the last row: the rows are rebuilt and focus goes to the new favorite. */
    public void addToBottomFavorites(String packageName, boolean flag) {
        reloadApps(packageName, null, flag);
    }

    /** The AI button while the assistant is turned off in settings: a short notice instead of the AI dialog. */
    public void onAiUnavailable() {
        android.widget.Toast.makeText(this, getString(R.string.v1_ai_unavailable), android.widget.Toast.LENGTH_SHORT).show();
    }

    // Standby (elements hidden over the background; standby_timeout minutes without a key enter it)
    public boolean inStandby;
    private final Runnable standbyTimeoutTask = this::enterStandby;

    /** Hides (or shows again) every view of mainLayout above the background layers (after the sun/moon icon). */
    public void setStandby(boolean standby) {
        inStandby = standby;
        android.view.ViewGroup root = (android.view.ViewGroup) mainLayout;
        int first = backgroundController != null ? root.indexOfChild(backgroundController.sunMoonIcon) + 1 : 0;
        for (int i = first; i < root.getChildCount(); i++) {
            root.getChildAt(i).setAlpha(standby ? 0f : 1f);
        }
    }

    /** A key or touch leaves standby and starts the standby_timeout count again (0: never). */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (inStandby) {
            setStandby(false);
        }
        armStandbyTimeout();
    }

    /** The home coming to the front starts the standby_timeout count too, so an untouched home enters standby. */
    @Override
    protected void onResume() {
        super.onResume();
        armStandbyTimeout();
    }

    /** The count stops while another app is in front; onResume starts it again. */
    @Override
    protected void onPause() {
        super.onPause();
        mainLayout.removeCallbacks(standbyTimeoutTask);
    }

    private void armStandbyTimeout() {
        mainLayout.removeCallbacks(standbyTimeoutTask);
        int minutes = getLauncherPreferences().getInt("standby_timeout", 0);
        if (minutes > 0) {
            mainLayout.postDelayed(standbyTimeoutTask, minutes * 60_000L);
        }
    }

    // Now-playing card (on the listener's MEDIA_UPDATE and every 2 s: the playing session, MainTaskRunnable kind 0)
    private final android.os.Handler mediaHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private final unnamed.Flow<Runnable> pendingArtTask = new unnamed.Flow<>();
    private final unnamed.Flow<String> loadedArtPackage = new unnamed.Flow<>();
    private unnamed.ConfigHolder2 mediaReader;
    private final Runnable mediaPoll = new Runnable() {
        @Override
        public void run() {
            refreshMediaCard();
            mediaHandler.postDelayed(this, 2000L);
        }
    };

    /** Shows the playing session (or hides the card) now. */
    public void refreshMediaCard() {
        if (mediaReader == null) {
            mediaReader = new unnamed.ConfigHolder2(this);
        }
        unnamed.MediaInfo info = unnamed.ConfigHolder2.getCurrentMediaInfo(mediaReader);
        new unnamed.MainTaskRunnable(info, this, pendingArtTask, loadedArtPackage, mediaHandler, (byte) 0).run();
    }

    /** Follows the media sessions for the card while the home screen lives. */
    public void startMediaCard() {
        if (mediaReader != null) {
            return;
        }
        mediaReader = new unnamed.ConfigHolder2(this);
        android.content.BroadcastReceiver mediaReceiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshMediaCard();
            }
        };
        getController().registerReceiver(mediaReceiver, new IntentFilter("com.solnezo.launcher.MEDIA_UPDATE"));
        mediaHandler.post(mediaPoll);
        getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                getController().unregisterReceiver(mediaReceiver);
                mediaHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    // The home screen follows the settings screens (SETTINGS_UPDATED)
    /**
     * Answers the settings screens' SETTINGS_UPDATED local broadcast while the home screen lives: clock_only redraws
     * the clock, weather_only reloads the weather, dimming_only lays the screen-dimming shade, icon_update_only
     * rebinds the tiles; a plain update reads the hidden apps and the apps again, sets up the categories and rebuilds
     * the rows and their tiles, the toolbox slots and the clock.
     */
    private final android.content.BroadcastReceiver settingsUpdatedReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("clock_only", false)) {
                updateClock();
            } else if (intent.getBooleanExtra("weather_only", false)) {
                loadWeather(true);
            } else if (intent.getBooleanExtra("dimming_only", false)) {
                applyScreenDimming();
            } else if (intent.getBooleanExtra("icon_update_only", false)) {
                refreshAppTiles();
            } else {
                // Hidden apps (Manage apps), custom categories (read with the apps, kind 11) and the top bar
                // (hide_top_categories) follow what the settings screens saved.
                ArrayList<String> hidden = new ArrayList<>();
                for (String name : getLauncherPreferences().getString("hidden_apps", "").split(",")) {
                    if (!name.isEmpty()) hidden.add(name);
                }
                getFolderIconLoader().hiddenPackages = hidden;
                reloadApps(null, null, false);
                new unnamed.UiActionRunnable(MainActivity.this, (byte) 11).run();
                setupCategories();
                refreshAppTiles();
                getToolboxManager().applyToolboxSlots(false, null);
                updateClock();
                applyScreenDimming();
            }
        }
    };

    {
        getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onCreate(androidx.lifecycle.LifecycleOwner owner) {
                getController().registerReceiver(settingsUpdatedReceiver, new IntentFilter("com.solnezo.launcher.SETTINGS_UPDATED"));
                applyScreenDimming();
            }

            @Override
            public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                getController().unregisterReceiver(settingsUpdatedReceiver);
            }
        });
    }

    /** Binds every app tile of the shown rows again, so that they take the icon settings (names, corners, card colours). */
    public void refreshAppTiles() {
        if (mainVerticalGrid == null) {
            return;
        }
        for (int row = 0; row < mainVerticalGrid.getChildCount(); row++) {
            RecyclerView apps = mainVerticalGrid.getChildAt(row).findViewById(R.id.categoryRecyclerView);
            if (apps != null && apps.getAdapter() != null) {
                apps.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** Screen dimming ("screen_dimming_active", "screen_dimming_alpha" in percent): a black shade over the home screen. */
    public void applyScreenDimming() {
        if (mainLayout == null) {
            return;
        }
        SharedPreferences prefs = getLauncherPreferences();
        int percent = prefs.getInt("screen_dimming_alpha", 0);
        mainLayout.setForeground(prefs.getBoolean("screen_dimming_active", false)
                ? new android.graphics.drawable.ColorDrawable(android.graphics.Color.argb(percent * 255 / 100, 0, 0, 0)) : null);
    }

    // Voice command (the AI button, and the system assistant's assistant_mode start), the AI dialog
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getAiButton().setOnClickListener(v -> startVoiceCommand());
        // The text-command button opens the AI dialog (ActionClickListener kind 0); it shows only when enabled.
        View textCommand = findViewById(R.id.btnTextCommand);
        textCommand.setVisibility(unnamed.AppContainer2.Companion.getInstance(this).isTextCommandEnabled() ? View.VISIBLE : View.GONE);
        textCommand.setOnClickListener(new unnamed.ActionClickListener(getController(), (byte) 0));
        if (getIntent().getBooleanExtra("assistant_mode", false)) {
            startVoiceCommand();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("assistant_mode", false)) {
            startVoiceCommand();
        }
    }

    /** Listens through the assistant's speech session; the best recognised phrase goes to ActionRunnable kind 2. */
    public void startVoiceCommand() {
        ActivityHolder holder = getController();
        unnamed.AssistantRuntime runtime = unnamed.AssistantIntentCatalog.getInstance(this);
        unnamed.SttSession session = runtime.getConfig();
        session.callback = new unnamed.SttCallback(holder, results -> {
            if (!results.isEmpty()) {
                runOnUiThread(new unnamed.ActionRunnable(holder, results.get(0).text, runtime, (byte) 2));
            }
            return kotlin.Unit.INSTANCE;
        });
        session.startListening();
    }

    // Moving an app on the home rows (the app menu's Move sets movingApp)
    /**
     * A key on the home tile of the app being moved (row callback: the row's entries, and whether it is the six-column
     * grid): left/right (up/down in the grid: one grid row) swap it with its neighbour in the row; its place is kept in
     * favorites for the favourites row, else in custom_app_order (the order LauncherTask sorts by). OK/Enter ends the
     * move. Keys on other tiles, or while nothing is moved, are not taken.
     */
    public boolean moveApp(java.util.List<?> shown, boolean grid, AppInfo app, int keyCode, android.view.KeyEvent event) {
        if (movingApp == null || event.getAction() != android.view.KeyEvent.ACTION_DOWN
                || !movingApp.getPackageName().toString().equals(app.getPackageName().toString())) {
            return false;
        }
        if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER || keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
            movingApp = null;
            return true;
        }
        int step = keyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT ? -1 : keyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT ? 1
                : !grid ? 0 : keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP ? -6 : keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN ? 6 : 0;
        if (step == 0) {
            return false;
        }
        int to = shown.indexOf(app) + step;
        String packageName = app.getPackageName().toString();
        // The "+" tile stays last: the target must be one of the row's own entries.
        if (to < 0 || to >= shown.size() || "com.solnezo.add_app".equals(((AppInfo) shown.get(to)).getPackageName().toString())) {
            return true;
        }
        String other = ((AppInfo) shown.get(to)).getPackageName().toString();
        unnamed.FolderIconLoader loader = getFolderIconLoader();
        if (loader.favorites.contains(packageName)) {
            java.util.Collections.swap(loader.favorites, loader.favorites.indexOf(packageName), loader.favorites.indexOf(other));
            loader.saveFavorites();
        } else {
            ArrayList<String> order = new ArrayList<>();
            for (Object entry : loader.pendingApps) {
                order.add(((AppInfo) entry).getPackageName().toString());
            }
            java.util.Collections.swap(loader.pendingApps, order.indexOf(packageName), order.indexOf(other));
            java.util.Collections.swap(order, order.indexOf(packageName), order.indexOf(other));
            getLauncherPreferences().edit().putString("custom_app_order", String.join(",", order)).apply();
        }
        reloadApps(packageName, null, false);
        return true;
    }

    // Remote QR (the top bar's focus colours; the focused remote button shows the QR code of http://<ip>:8889/choice)
    public View remoteQrTooltip;
    private View bluetoothTooltip;
    private ImageView remoteQrImage;
    /** The menu button that keeps its tint while the focus moves (FocusColorListener kind 0); none unless set. */
    public View selectedButton;

    public View getSelectedButton() {
        return selectedButton;
    }

    public View getBluetoothTooltip() {
        return bluetoothTooltip;
    }

    public ImageView getRemoteQrImage() {
        return remoteQrImage;
    }

    /** The top bar's views tint on focus; the Bluetooth button shows its tooltip, the remote button the QR tooltip. */
    public void setupFocusColors() {
        remoteQrTooltip = findViewById(R.id.remoteQrTooltip);
        bluetoothTooltip = findViewById(R.id.bluetoothTooltip);
        remoteQrImage = findViewById(R.id.remoteQrImage);
        int[] views = {R.id.remoteButton, R.id.settingsButton, R.id.bluetoothButton, R.id.weatherContainer, R.id.wifiIcon, R.id.textClock, R.id.searchButton, R.id.volumeButton};
        for (int id : views) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnFocusChangeListener(new unnamed.FocusColorListener(this, (byte) 1));
            }
        }
    }
}
