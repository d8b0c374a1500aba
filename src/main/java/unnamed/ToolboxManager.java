/*
 * Builds and runs a three-slot toolbox of cards: applyToolboxSlots reads each slot's tool from
 * ToolboxPrefs, and inflateSlot builds one card per visible slot, wires its click, key and focus
 * handling, and starts its data load (movies, TV lists, weather, earthquakes). refreshTask is
 * posted to the main Handler only while a visible slot shows one of five monitor tools, and is
 * removed otherwise. updateSystemStats fills the RAM/CPU, ping, traffic, Wi-Fi and earthquake
 * cards through view fields that inflateSlot stored. Weather is first shown from cached
 * preferences, then fetched for the best last known location or a manual city, and routed to the
 * slot card that holds a weather icon. Moving a slot swaps two slots' settings and forces a
 * rebuild, and detail dialogs for movies and TV shows load extra data on repository executors.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.random.Random;
import kotlin.ranges.IntRange;

/**
 * Holds the activity plus the state that must outlive card rebuilds: the last applied slot tools,
 * the traffic and CPU baselines, and the guard for the ping thread. Every change to the screen
 * goes through views reached from the activity or stored by inflateSlot.
 */
public final class ToolboxManager {
    public final MainActivity activity;
    /**
     * Bound to the main looper, so refreshTask runs on the UI thread, and removeCallbacks on this
     * handler is what stops the refresh.
     */
    public final Handler mainHandler;
    /**
     * One Runnable instance is used for all refreshes. Because the same object is posted and
     * removed, calling removeCallbacks before post leaves at most one copy queued.
     */
    public final TaskRunner refreshTask;

    public final ArrayList pendingItems;
    /**
     * Holds the tool key last applied for each slot key. applyToolboxSlots compares the current
     * settings against it to decide whether to rebuild. It starts empty, so the first call always
     * rebuilds, because a tool name never equals the missing entry.
     */
    public final LinkedHashMap slotSelections;
    /**
     * Holds activity.selectedSlotId as of the last rebuild, and starts at -1. A difference forces
     * a rebuild, which is how entering, leaving or moving within slot-moving mode redraws the
     * cards.
     */
    public int lastFocusedSlot;
    /**
     * The tool picker popup that showToolSelection showed most recently.
     */
    public PopupWindow toolSelectionPopup;
    /**
     * Traffic baseline: the byte counters and the sample time of the previous reading. A
     * prevTrafficTime of 0 means there is no sample yet, so the first reading only records values.
     */
    public long prevRxBytes = 0;
    public long prevTxBytes = 0;
    public long prevTrafficTime = 0;
    /**
     * Cumulative /proc/stat totals from the previous read. A cpuPrevTotal of 0 marks that no
     * baseline exists yet.
     */
    public long cpuPrevTotal = 0;
    public long cpuPrevIdle = 0;
    /**
     * Set before a ping thread starts, so later refresh passes do not start another thread while
     * it stays true.
     */
    public boolean ipLoading = false;

    // Tools & Widgets References
    public LinearLayout earthquakeList;
    /**
     * Views of the currently inflated monitor and speed-test cards. inflateSlot looks them up and
     * the update methods write to them. Each use checks for null, because a card may not be shown.
     */
    public TextView ramUsageText, cpuUsageText;
    public ProgressBar ramProgress, cpuProgress;
    public TextView pingValue, jitterValue, lossValue, stabilityValue, pingStatus;
    public TextView downloadSpeedText, uploadSpeedText;
    public TextView wifiSsid, wifiSignal, wifiSpeed, wifiBand, wifiChannel;
    public TextView ethernetStatus;
    public TextView speedPing, speedDownload, speedUpload, speedStatus, speedLastTime;
    public Button speedStartButton, speedCancelButton;

    /**
     * Only sets up state and creates no views. Cards appear once applyToolboxSlots runs.
     */
    public ToolboxManager(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.pendingItems = new ArrayList();
        this.slotSelections = new LinkedHashMap();
        this.lastFocusedSlot = -1;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.refreshTask = new TaskRunner(this, (byte) 28);
    }

    /**
     * Puts focus on the container itself. With FOCUS_BLOCK_DESCENDANTS (393216) set, requestFocus
     * cannot pass to a child, so the D-pad moves between whole cards.
     */
    public static final void focusView(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setDescendantFocusability(393216);
        }
        view.requestFocus();
    }

    /**
     * Depth-first, pre-order search for the first view that is both focusable and VISIBLE (0). A
     * match ends the search, so the children of a matching view are never checked. A focusable but
     * hidden view is skipped, yet its children are still searched. A null input, or a tree with no
     * match, returns null.
     */
    public static final View findFocusable(View view) {
        if (view == null) return null;
        if (view.isFocusable() && view.getVisibility() == 0) return view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View findFocusable = findFocusable(viewGroup.getChildAt(i2));
                if (findFocusable != null) return findFocusable;
            }
        }
        return null;
    }

    /**
     * Slides one container 200 px and fades it to transparent over 300 ms, then hands the three
     * views to ActionWrapper2, whose tag 0 or 1 picks the end step. Forward animates expand, and
     * backward animates toCont. handleBackKey calls it forward with the slot, its search container
     * and its results container.
     */
    public static final void animateSwap(View fromCont, View toCont, View expand, boolean isForward) {
        if (isForward) {
            // Results -> Search: slide the results container down and out
            expand.animate().translationY(200f).alpha(0f).setDuration(300)
                    .withEndAction(new ActionWrapper2(expand, toCont, fromCont, (byte) 0)).start();
        } else {
            // Search -> Results: slide the search container up and out
            toCont.animate().translationY(-200f).alpha(0f).setDuration(300)
                    .withEndAction(new ActionWrapper2(toCont, expand, fromCont, (byte) 1)).start();
        }
    }

    /**
     * Rebuilds the three slot cards only when needed: on force, when any slot's tool setting
     * differs from slotSelections, or when the slot-moving selection changed. Otherwise it only
     * makes the container visible and, if it had been hidden, restarts refreshTask for a visible
     * monitor. When focusViewId is not null, that view gets focus after the rebuild.
     */
    public final void applyToolboxSlots(boolean force, Integer focusViewId) {
        // When the toolbox is disabled or suspended, the whole toolbox is hidden (GONE) and any
        // queued refresh is dropped, so no monitor work runs for hidden cards.
        if (activity.toolboxDisabled || activity.toolboxSuspended) {
            View view = activity.toolboxContainer;
            if (view != null) view.setVisibility(8);
            mainHandler.removeCallbacks(this.refreshTask);
            return;
        }
        String c = activity.getToolboxSettings().getSlotTool("toolbox_slot_1");
        String c2 = activity.getToolboxSettings().getSlotTool("toolbox_slot_2");
        String c3 = activity.getToolboxSettings().getSlotTool("toolbox_slot_3");
        LinkedHashMap linkedHashMap = slotSelections;
        // isCritEqual is true when any slot's tool differs from the recorded one, for example when
        // slot 2 changed from ram_monitor to tv_top. With an empty map, equals(null) is false, so
        // it is true on the first call.
        boolean isCritEqual = !c.equals(linkedHashMap.get("toolbox_slot_1")) || !c2.equals(linkedHashMap.get("toolbox_slot_2")) || !c3.equals(linkedHashMap.get("toolbox_slot_3"));
        // Entering or leaving move mode, or moving to another slot, changes selectedSlotId. That
        // redraws the cards with the moving frame and the locked vertical focus that inflateSlot
        // sets.
        boolean focusChanged = activity.selectedSlotId != lastFocusedSlot;
        
        if (force || isCritEqual || focusChanged) {
            // Records what is about to be built before building it, so the next call compares
            // against this state even if nothing else changes.
            slotSelections.put("toolbox_slot_1", c);
            slotSelections.put("toolbox_slot_2", c2);
            slotSelections.put("toolbox_slot_3", c3);
            lastFocusedSlot = activity.selectedSlotId;
            View view2 = activity.toolboxContainer;
            if (view2 != null) view2.setVisibility(0);

            // Clear the slots before rebuilding them
            FrameLayout frameLayout = activity.slotContainer1;
            // Emptying each container drops the old cards and their listeners before inflateSlot
            // adds new ones. A visible slot ends up with exactly one card, and a hidden slot stays
            // empty.
            if (frameLayout != null) frameLayout.removeAllViews();
            FrameLayout frameLayout2 = activity.slotContainer2;
            if (frameLayout2 != null) frameLayout2.removeAllViews();
            FrameLayout frameLayout3 = activity.slotContainer3;
            if (frameLayout3 != null) frameLayout3.removeAllViews();
            // The earthquake list belongs to the cards just removed. inflateSlot sets it again
            // only if it rebuilds an earthquake_monitor card.
            this.earthquakeList = null;

            final boolean has1 = activity.getToolboxSettings().isSlotVisible("toolbox_slot_1");
            final boolean has2 = activity.getToolboxSettings().isSlotVisible("toolbox_slot_2");
            final boolean has3 = activity.getToolboxSettings().isSlotVisible("toolbox_slot_3");

            View view3 = activity.slotContainer1;
            // A hidden slot becomes INVISIBLE (4), not GONE, so it keeps its space and the other
            // cards do not shift sideways.
            if (view3 != null) view3.setVisibility(has1 ? 0 : 4);
            View view4 = activity.slotContainer2;
            if (view4 != null) view4.setVisibility(has2 ? 0 : 4);
            View view5 = activity.slotContainer3;
            if (view5 != null) view5.setVisibility(has3 ? 0 : 4);

            // Only visible slots get a card, and a slot whose container is null is skipped.
            if (has1) {
                FrameLayout frameLayout4 = activity.slotContainer1;
                if (frameLayout4 != null) inflateSlot(frameLayout4, "toolbox_slot_1");
            }
            if (has2) {
                FrameLayout frameLayout5 = activity.slotContainer2;
                if (frameLayout5 != null) inflateSlot(frameLayout5, "toolbox_slot_2");
            }
            if (has3) {
                FrameLayout frameLayout6 = activity.slotContainer3;
                if (frameLayout6 != null) inflateSlot(frameLayout6, "toolbox_slot_3");
            }
            // Pairs each tool with its position 0, 1 or 2 and keeps it only when that slot's
            // visibility flag is set. For example, tools [ram_monitor, tv_top, ping_monitor] with
            // slot 2 hidden give [ram_monitor, ping_monitor].
            List slotTools = k20.L(new String[]{c, c2, c3});
            ArrayList arrayListBuild = new ArrayList();
            Iterator iterator = slotTools.iterator();
            int i2 = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                boolean isVis = false;
                if (i2 < 0) {
                    k20.X();
                    throw null;
                }
                String str = (String) next;
                if (i2 != 0) {
                    if (i2 != 1) {
                        if (i2 == 2 && has3) {
                            isVis = true;
                        }
                    } else if (has2) {
                        isVis = true;
                    }
                } else if (has1) {
                    isVis = true;
                }

                if (isVis) {
                    arrayListBuild.add(str);
                }
                i2++;
            }
            // Periodic refresh only runs while a visible slot shows a monitor
            boolean hasMonitor = false;
            if (!arrayListBuild.isEmpty()) {
                Iterator it = arrayListBuild.iterator();
                while (it.hasNext()) {
                    String str2 = (String) it.next();
                    // These five tools are the ones that need refreshTask. The same list appears
                    // again in the else branch below, so the two lists must change together.
                    if (k20.b(str2, "ram_monitor") || k20.b(str2, "ping_monitor") || k20.b(str2, "traffic_monitor") || k20.b(str2, "earthquake_monitor") || k20.b(str2, "wifi_monitor")) {
                        hasMonitor = true;
                        break;
                    }
                }
            }
            if (hasMonitor) {
                // Removing before posting means the same Runnable is never queued twice, however
                // often the slots are rebuilt.
                mainHandler.removeCallbacks(this.refreshTask);
                mainHandler.post(this.refreshTask);
            } else mainHandler.removeCallbacks(this.refreshTask);
            // Focus is posted to mainLayout, so it runs after the new cards are attached and laid
            // out. A null mainLayout reaches throw null, which raises a NullPointerException.
            if (focusViewId != null) {
                View view6 = activity.mainLayout;
                if (view6 == null) {
                    k20.Z("mainLayout");
                    throw null;
                }
                view6.post(new PendingCallback(this, focusViewId, (byte) 22));
            }
        } else {
            // Nothing needs rebuilding, so the cards stay as they are. Only the container's
            // visibility and the refresh task may need restoring.
            View view2 = activity.toolboxContainer;
            // The suspension also removed the refresh task, so a hidden container gets it back.
            boolean wasHidden = view2 != null && view2.getVisibility() != 0;
            if (view2 != null) view2.setVisibility(0);
            // Stops at the first visible monitor slot, so refreshTask is posted at most once. When
            // the container was already visible, nothing is posted.
            for (String key : new String[]{"toolbox_slot_1", "toolbox_slot_2", "toolbox_slot_3"}) {
                String tool = activity.getToolboxSettings().getSlotTool(key);
                if (wasHidden && activity.getToolboxSettings().isSlotVisible(key) && Arrays.asList("ram_monitor", "ping_monitor", "traffic_monitor", "earthquake_monitor", "wifi_monitor").contains(tool)) {
                    mainHandler.removeCallbacks(this.refreshTask);
                    mainHandler.post(this.refreshTask);
                    break;
                }
            }
        }
    }

    /**
     * Builds the card for one slot. It picks a layout by the slot's tool, binds the card's views
     * and starts its data load, or uses a placeholder for unknown tools. It then attaches the card
     * and gives it the slot's fixed id, click, long-press and D-pad focus wiring.
     */
    public final void inflateSlot(FrameLayout targetLayout, String settingKey) {
        String selectedTool = activity.getToolboxSettings().getSlotTool(settingKey);
        View selectedView = null;
        final LayoutInflater layoutInflaterFrom = LayoutInflater.from(activity);

        // This is a switch on String.hashCode with an equals check inside each case, which is how
        // Java handles a switch on strings. A hash match with a different name falls through to
        // the placeholder below.
        switch (selectedTool.hashCode()) {
            case -1811601446:
                if (selectedTool.equals("movies_now")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_movies_now, targetLayout, false);
                    View nowView = selectedView;
                    LinearLayout listView = (LinearLayout) nowView.findViewById(R.id.moviesListContainer);
                    TextView status = (TextView) nowView.findViewById(R.id.txtMovieStatus);
                    // The status text shows loading until UiUpdater (tag 0) receives the list for
                    // this card.
                    if (status != null) status.setVisibility(0);
                    if (status != null) status.setText("Yükleniyor...");
                    MovieApi movieManager = activity.getMovieRepository();
                    UiUpdater unitWrapper = new UiUpdater(this, status, listView, nowView, (byte) 0);

                    ArrayList items = movieManager.nowPlayingMovies;
                    // The cache is used only if lastFetchTime is under 24 hours old (86400000 ms)
                    // and this list has entries. For example, a fetch 23 hours ago with items
                    // reuses them, while 25 hours ago fetches again. lastFetchTime is a single
                    // value on MovieApi, read here for the now-playing, upcoming and top lists
                    // alike.
                    boolean canUseCache = System.currentTimeMillis() - movieManager.lastFetchTime < 86400000 && !items.isEmpty();
                    // This break leaves the switch, so the background fetch below is skipped.
                    if (canUseCache) { unitWrapper.postList(items); break; }

                    // On a cache miss, the fetch runs on MovieApi's executor, and
                    // DispatchRunnable2 (tag 21) is handed the UiUpdater for the result.
                    movieManager.executor.execute(new DispatchRunnable2(movieManager, unitWrapper, (byte) 21));
                }
                break;
            case -1791027664:
                if (selectedTool.equals("tmdb_search")) {
                    final View inflatedSearch = layoutInflaterFrom.inflate(R.layout.toolbox_tmdb_search, targetLayout, false);
                    selectedView = inflatedSearch;
                    final View searchCont = inflatedSearch.findViewById(R.id.searchContainer);
                    final View resultsCont = inflatedSearch.findViewById(R.id.resultsContainer);
                    final ProgressBar progress = (ProgressBar) inflatedSearch.findViewById(R.id.searchProgressBar);
                    EditText input = (EditText) inflatedSearch.findViewById(R.id.edtSearchQuery);
                    final RadioGroup typeGroup = (RadioGroup) inflatedSearch.findViewById(R.id.radioGroupSearchType);
                    Button doSearchBtn = (Button) inflatedSearch.findViewById(R.id.btnDoSearch);
                    final LinearLayout resultsList = (LinearLayout) inflatedSearch.findViewById(R.id.searchResultListContainer);
                    final View backToSearchBtn = inflatedSearch.findViewById(R.id.btnBackToSearch);
                    final TextView resultsHeader = (TextView) inflatedSearch.findViewById(R.id.txtSearchResultTitle);
                    // One SearchKeyListener is shared by the text field, the search button, the
                    // back button and both type radios, so key handling across this card stays in
                    // one object.
                    final SearchKeyListener searchKeyListener = new SearchKeyListener(inflatedSearch, resultsList, backToSearchBtn, typeGroup, this, doSearchBtn, input);
                    input.setOnKeyListener(searchKeyListener);
                    doSearchBtn.setOnKeyListener(searchKeyListener);
                    backToSearchBtn.setOnKeyListener(searchKeyListener);
                    View radioMovie = inflatedSearch.findViewById(R.id.radioMovie);
                    if (radioMovie != null) radioMovie.setOnKeyListener(searchKeyListener);
                    View radioTv = inflatedSearch.findViewById(R.id.radioTv);
                    if (radioTv != null) radioTv.setOnKeyListener(searchKeyListener);

                    // doSearch is the single search action, started by the button click, the
                    // keyboard's editor action and a change of the movie/TV radio. It is given the
                    // progress bar and the containers it switches between.
                    final UnitCallback doSearch = new UnitCallback(input, progress, typeGroup, this, resultsHeader, resultsList, inflatedSearch, searchCont, resultsCont, searchKeyListener);
                    doSearchBtn.setOnClickListener(new ActionClickListener(doSearch, (byte) 21));
                    input.setOnEditorActionListener(new EditorActionHandler(doSearch, (byte) 1));
                    // Going back from results to the search form is handled by ClickHandler, which
                    // receives both containers. The back button also scales on focus.
                    backToSearchBtn.setOnClickListener(new ClickHandler(this, inflatedSearch, searchCont, resultsCont));
                    backToSearchBtn.setOnFocusChangeListener(new FocusScaleListener(backToSearchBtn, (byte) 3));
                    typeGroup.setOnCheckedChangeListener(new NonEmptyTextRadioListener(input, doSearch));
                }
                break;
            case -1594479056:
                if (selectedTool.equals("wifi_monitor")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_wifi, targetLayout, false);
                    // The card root goes into activity.widgetWifiMonitor, and updateSystemStats
                    // calls updateWifiInfo only while that view is VISIBLE.
                    activity.widgetWifiMonitor = selectedView;
                    wifiSsid = (TextView) selectedView.findViewById(R.id.txtWifiSsid);
                    wifiSignal = (TextView) selectedView.findViewById(R.id.txtWifiSignal);
                    wifiSpeed = (TextView) selectedView.findViewById(R.id.txtWifiSpeed);
                    wifiBand = (TextView) selectedView.findViewById(R.id.txtWifiBand);
                    wifiChannel = (TextView) selectedView.findViewById(R.id.txtWifiChannel);
                    ethernetStatus = (TextView) selectedView.findViewById(R.id.txtEthernetStatus);
                }
                break;
            case -1486208140:
                if (selectedTool.equals("movies_oscar")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_movies_oscar, targetLayout, false);
                    // loadOscarMovies fills this card from its cache or a fetch, under its own
                    // size rule.
                    loadOscarMovies(selectedView);
                }
                break;
            case -1324952088:
                if (selectedTool.equals("earthquake_monitor")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_earthquake, targetLayout, false);
                    final View earthquakeWidget = selectedView;
                    
                    LinearLayout list = (LinearLayout) earthquakeWidget.findViewById(R.id.earthquakeListContainer);
                    final TextView status = (TextView) earthquakeWidget.findViewById(R.id.txtEarthquakeLoading);
                    ImageView refreshBtn = (ImageView) earthquakeWidget.findViewById(R.id.btnRefreshEarthquakes);
                    // Stored so other code here can reach the current earthquake list.
                    // applyToolboxSlots clears it before each rebuild.
                    earthquakeList = list;
                    
                    // refreshAction loads and shows the earthquake list. The refresh icon triggers
                    // it by click, and RowKeyListener handles D-pad keys on the icon.
                    final CallbackAction refreshAction = new CallbackAction(status, this, list, earthquakeWidget, refreshBtn, (byte) 2);
                    if (refreshBtn != null) refreshBtn.setOnClickListener(new ActionClickListener(refreshAction, (byte) 20));
                    if (refreshBtn != null) refreshBtn.setOnKeyListener(new RowKeyListener(this, earthquakeWidget, list));
                    
                    // Runs the first load as soon as the card is built, passing Boolean.FALSE,
                    // instead of waiting for a click.
                    refreshAction.invoke(Boolean.FALSE);
                }
                break;
            case -862065128:
                if (selectedTool.equals("tv_top")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_tv_top, targetLayout, false);
                    // loadTvList picks the endpoint and the cached list from the category string.
                    loadTvList(selectedView, "top");
                }
                break;
            case -770587364:
                if (selectedTool.equals("weather_hourly")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_weather_hourly, targetLayout, false);
                    loadWeatherHourly(selectedView);
                }
                break;
            case -720429511:
                if (selectedTool.equals("ram_monitor")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_ram, targetLayout, false);
                    // activity.widgetSystemStats holds the card root. The four fields receive the
                    // RAM and CPU text and bars from updateSystemStats.
                    activity.widgetSystemStats = selectedView;
                    ramUsageText = (TextView) selectedView.findViewById(R.id.txtRamUsage);
                    ramProgress = (ProgressBar) selectedView.findViewById(R.id.pbRamUsage);
                    cpuUsageText = (TextView) selectedView.findViewById(R.id.txtCpuUsage);
                    cpuProgress = (ProgressBar) selectedView.findViewById(R.id.pbCpuUsage);
                }
                break;
            case -455257203:
                if (selectedTool.equals("ping_monitor")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_ping, targetLayout, false);
                    // The root goes into activity.widgetPingStats. In updateSystemStats, its
                    // visibility decides whether a ping thread starts.
                    activity.widgetPingStats = selectedView;
                    pingValue = (TextView) selectedView.findViewById(R.id.txtPingValue);
                    jitterValue = (TextView) selectedView.findViewById(R.id.txtJitterValue);
                    lossValue = (TextView) selectedView.findViewById(R.id.txtLossValue);
                    stabilityValue = (TextView) selectedView.findViewById(R.id.txtStabilityValue);
                    pingStatus = (TextView) selectedView.findViewById(R.id.txtPingStatus);
                }
                break;
            case 3387192:
                if (selectedTool.equals("none")) {
                    // The none tool shows the placeholder without its title, with a small prompt
                    // in white at about 40% opacity (alpha 0x66).
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_placeholder, targetLayout, false);
                    View titleTool = (TextView) selectedView.findViewById(R.id.toolboxPlaceholderTitle);
                    if (titleTool != null) titleTool.setVisibility(8);
                    TextView pText = (TextView) selectedView.findViewById(R.id.txtPlaceholderText);
                    if (pText != null) pText.setText("KART SEÇİNİZ");
                    if (pText != null) pText.setTextColor(Color.parseColor("#66FFFFFF"));
                    if (pText != null) pText.setTextSize(10f);
                }
                break;
            case 408456856:
                if (selectedTool.equals("movies_upcoming")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_movies_upcoming, targetLayout, false);
                    View upView = selectedView;
                    LinearLayout listView = (LinearLayout) upView.findViewById(R.id.upcomingMoviesListContainer);
                    TextView status = (TextView) upView.findViewById(R.id.txtUpcomingMovieStatus);
                    if (status != null) status.setVisibility(0);
                    if (status != null) status.setText("Yükleniyor...");
                    MovieApi movieManager = activity.getMovieRepository();
                    UiUpdater unitWrapper = new UiUpdater(this, status, listView, upView, (byte) 4);
                    
                    ArrayList items = movieManager.upcomingMovies;
                    // Uses the same 24-hour, non-empty cache rule as movies_now, applied to the
                    // upcoming list.
                    boolean canUseCache = System.currentTimeMillis() - movieManager.lastFetchTime < 86400000 && !items.isEmpty();
                    if (canUseCache) { unitWrapper.postList(items); break; }
                    
                    movieManager.executor.execute(new DispatchRunnable2(movieManager, unitWrapper, (byte) 27));
                }
                break;
            case 632295818:
                if (selectedTool.equals("speed_test")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_speed_test, targetLayout, false);
                    speedPing = (TextView) selectedView.findViewById(R.id.txtSpeedPing);
                    speedDownload = (TextView) selectedView.findViewById(R.id.txtSpeedDownload);
                    speedUpload = (TextView) selectedView.findViewById(R.id.txtSpeedUpload);
                    speedStatus = (TextView) selectedView.findViewById(R.id.txtSpeedStatus);
                    speedLastTime = (TextView) selectedView.findViewById(R.id.txtSpeedLastTime);
                    speedStartButton = (Button) selectedView.findViewById(R.id.btnSpeedStart);
                    speedCancelButton = (Button) selectedView.findViewById(R.id.btnSpeedCancel);

                    // Start (tag 0) and cancel (tag 1) use one listener class.
                    // KeyNavigationListener handles D-pad keys on both buttons within this card.
                    View startBtn = speedStartButton;
                    if (startBtn != null) startBtn.setOnClickListener(new SpeedTestClickListener(this, (byte) 0));
                    View cancelBtn = speedCancelButton;
                    if (cancelBtn != null) cancelBtn.setOnClickListener(new SpeedTestClickListener(this, (byte) 1));

                    KeyNavigationListener navListener = new KeyNavigationListener(this, selectedView);
                    if (startBtn != null) startBtn.setOnKeyListener(navListener);
                    if (cancelBtn != null) cancelBtn.setOnKeyListener(navListener);
                }
                break;
            case 1411968203:
                if (selectedTool.equals("movie_recommendations")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_movies_top, targetLayout, false);
                    View recView = selectedView;
                    LinearLayout listView = (LinearLayout) recView.findViewById(R.id.topMoviesListContainer);
                    TextView status = (TextView) recView.findViewById(R.id.txtTopMovieStatus);
                    if (status != null) status.setVisibility(0);
                    if (status != null) status.setText("Yükleniyor...");
                    MovieApi movieManager = activity.getMovieRepository();
                    UiUpdater unitWrapper = new UiUpdater(this, status, listView, recView, (byte) 2);
                    
                    ArrayList items = movieManager.topMovies;
                    // Uses the same 24-hour, non-empty cache rule, applied to the top list, with
                    // DispatchRunnable2 tag 24 on a miss.
                    boolean canUseCache = System.currentTimeMillis() - movieManager.lastFetchTime < 86400000 && !items.isEmpty();
                    if (canUseCache) { unitWrapper.postList(items); break; }
                    
                    movieManager.executor.execute(new DispatchRunnable2(movieManager, unitWrapper, (byte) 24));
                }
                break;
            case 1572870837:
                if (selectedTool.equals("tv_airing")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_tv_airing, targetLayout, false);
                    loadTvList(selectedView, "airing");
                }
                break;
            case 1855142168:
                if (selectedTool.equals("traffic_monitor")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_traffic, targetLayout, false);
                    // activity.widgetTrafficStats gates traffic sampling in updateSystemStats. The
                    // two fields receive speeds through SpeedTextUpdater.
                    activity.widgetTrafficStats = selectedView;
                    downloadSpeedText = (TextView) selectedView.findViewById(R.id.txtDownloadSpeed);
                    uploadSpeedText = (TextView) selectedView.findViewById(R.id.txtUploadSpeed);
                }
                break;
            case 1908041774:
                if (selectedTool.equals("weather_current")) {
                    // This card is inflated empty. Its data is requested only after the card is
                    // added, below.
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_weather_current, targetLayout, false);
                }
                break;
            case 1910682126:
                if (selectedTool.equals("weather_daily")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_weather_daily, targetLayout, false);
                    loadWeatherDaily(selectedView);
                }
                break;
            case 2112292380:
                if (selectedTool.equals("tv_popular")) {
                    selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_tv_popular, targetLayout, false);
                    loadTvList(selectedView, "popular");
                }
                break;
        }

        // Unknown tools get a placeholder titled with the tool's name
        if (selectedView == null) {
            // Any tool name not matched above, including one whose hash matched but whose equals
            // failed, gets the placeholder, with getToolTitle's text as its title.
            selectedView = layoutInflaterFrom.inflate(R.layout.toolbox_placeholder, targetLayout, false);
            TextView titleStr = (TextView) selectedView.findViewById(R.id.toolboxPlaceholderTitle);
            if (titleStr != null) titleStr.setText(activity.getToolboxSettings().getToolTitle(selectedTool));
        }

        targetLayout.addView(selectedView);
        // The weather answer (possibly cached, so at once) finds the current-weather card only once it is in its slot.
        if (selectedTool.equals("weather_current")) activity.loadWeather(false);
        // Each slot has a fixed view id, used for focus links and for move mode. slot_3_view_id
        // also covers any key other than slots 1 and 2.
        int viewId = settingKey.equals("toolbox_slot_1") ? R.id.slot_1_view_id : (settingKey.equals("toolbox_slot_2") ? R.id.slot_2_view_id : R.id.slot_3_view_id);
        View finalView = selectedView;
        finalView.setId(viewId);
        // The card is focusable and clickable with its descendants blocked, so the D-pad lands on
        // the card as a whole. Until FOCUS_AFTER_DESCENDANTS is set on it, the state that
        // handleBackKey treats as open, its inner views cannot take focus.
        finalView.setFocusable(true);
        finalView.setClickable(true);
        if (finalView instanceof ViewGroup) ((ViewGroup) finalView).setDescendantFocusability(393216);
        finalView.setOnFocusChangeListener(new FocusChangeHandler((byte) 15));

        // Holds the id of the inner view for each interactive tool: a list, the search field or
        // the start button. The three TV tools share tvListContainer, and tools without such a
        // view keep null.
        Integer scrollViewId = null;
        switch (selectedTool.hashCode()) {
            case -1811601446: if (selectedTool.equals("movies_now")) scrollViewId = R.id.moviesListContainer; break;
            case -1791027664: if (selectedTool.equals("tmdb_search")) scrollViewId = R.id.edtSearchQuery; break;
            case -1486208140: if (selectedTool.equals("movies_oscar")) scrollViewId = R.id.oscarMoviesListContainer; break;
            case -1324952088: if (selectedTool.equals("earthquake_monitor")) scrollViewId = R.id.earthquakeListContainer; break;
            case -862065128: if (selectedTool.equals("tv_top")) scrollViewId = R.id.tvListContainer; break;
            case 408456856: if (selectedTool.equals("movies_upcoming")) scrollViewId = R.id.upcomingMoviesListContainer; break;
            case 632295818: if (selectedTool.equals("speed_test")) scrollViewId = R.id.btnSpeedStart; break;
            case 1411968203: if (selectedTool.equals("movie_recommendations")) scrollViewId = R.id.topMoviesListContainer; break;
            case 1572870837: if (selectedTool.equals("tv_airing")) scrollViewId = R.id.tvListContainer; break;
            case 2112292380: if (selectedTool.equals("tv_popular")) scrollViewId = R.id.tvListContainer; break;
        }
        final Integer scrollTargetId = scrollViewId;
        final String tKey = selectedTool;
        // BooleanSupplier2 and ClickActionHandler receive the target id, the tool key, the card
        // and this manager. What happens on a click or long press is decided in those classes.
        BooleanSupplier2 longPressCond = new BooleanSupplier2(scrollTargetId, tKey, finalView, this);
        final View finalViewCopy = finalView;

        final String sKey = settingKey;
        finalView.setOnClickListener(new ClickActionHandler(this, viewId, tKey, finalViewCopy, sKey, longPressCond));

        // Enter-key handling and long press are wired separately: EnterKeyListener gets the card
        // id, and AppMenuLongClickListener gets the card and slot key.
        finalView.setOnKeyListener(new EnterKeyListener(this, viewId));
        finalView.setOnLongClickListener(new AppMenuLongClickListener(this, finalView, settingKey));

        // Sets the horizontal focus chain from slot 1 to slot 2 to slot 3. The outer edges point
        // at themselves, so D-pad left on slot 1 or right on slot 3 stays on the same card.
        switch (settingKey) {
            case "toolbox_slot_1": finalView.setNextFocusLeftId(viewId); finalView.setNextFocusRightId(R.id.slot_2_view_id); break;
            case "toolbox_slot_2": finalView.setNextFocusLeftId(R.id.slot_1_view_id); finalView.setNextFocusRightId(R.id.slot_3_view_id); break;
            case "toolbox_slot_3": finalView.setNextFocusLeftId(R.id.slot_2_view_id); finalView.setNextFocusRightId(viewId); break;
        }

        View catBar = activity.categoryBar;
        // Up goes to the first category item when the category bar is visible, and to the settings
        // button otherwise. Down goes to the main grid, unless move mode overrides both links
        // below.
        finalView.setNextFocusUpId((catBar != null && catBar.getVisibility() == 0) ? R.id.category_first_item_id : R.id.settingsButton);
        finalView.setNextFocusDownId(R.id.mainVerticalGrid);

        // While a slot is being moved, vertical focus stays on the slot
        if (activity.selectedSlotId != -1) {
            finalView.setNextFocusUpId(finalView.getId());
            finalView.setNextFocusDownId(finalView.getId());
            // Only the card being moved gets the moving frame, and the other cards keep their
            // default background.
            if (activity.selectedSlotId == finalView.getId()) {
                finalView.setBackgroundResource(R.drawable.widget_moving_selector);
            }
        }
    }

    /**
     * Resets the speed-test buttons, re-enabling and fully showing Start and hiding Cancel (GONE).
     * When noEmitAnimations is true, it also rates the shown download result and stamps the finish
     * time. A StatusUpdateTask (tag 3) is posted on the start button at the end, so it runs after
     * this call returns.
     */
    public final void finishSpeedTest(boolean noEmitAnimations) {
        Button btn = speedStartButton;
        if (btn != null) btn.setEnabled(true);
        Button btn2 = speedStartButton;
        if (btn2 != null) btn2.setAlpha(1.0f);
        View cancelView = speedCancelButton;
        if (cancelView != null) cancelView.setVisibility(8);

        if (noEmitAnimations) {
            TextView dlText = speedDownload;
            // The download text goes through x83.D0 twice, with " Mbps" and "," as arguments,
            // before v83.p0 parses it. A null result counts as 0.0.
            String cleanDl = x83.D0(
                    x83.D0(String.valueOf(dlText != null ? dlText.getText() : null), " Mbps", ""), 
                    ",", ".");
            Double parsedDl = v83.p0(cleanDl);
            double dlVal = parsedDl != null ? parsedDl : 0.0;
            
            TextView spdStatus = speedStatus;
            MainActivity act = activity;
            // The thresholds are strict. For example, 63.5 is excellent (green), 35 is good
            // (amber), and exactly 20 or an unreadable value is poor (red, -65536 being
            // 0xFFFF0000).
            if (dlVal > 50) {
                if (spdStatus != null) spdStatus.setText(act.getString(R.string.status_excellent));
                TextView s2 = speedStatus;
                if (s2 != null) s2.setTextColor(Color.parseColor("#4CAF50"));
            } else if (dlVal > 20) {
                if (spdStatus != null) spdStatus.setText(act.getString(R.string.status_good));
                TextView s2 = speedStatus;
                if (s2 != null) s2.setTextColor(Color.parseColor("#FFC107"));
            } else {
                if (spdStatus != null) spdStatus.setText(act.getString(R.string.status_poor));
                TextView s2 = speedStatus;
                if (s2 != null) s2.setTextColor(-65536);
            }
            
            String lang = Locale.getDefault().getLanguage();
            // Turkish ("tr") gets day-first, 24-hour time. Every other language gets month-first,
            // 12-hour time with AM/PM, formatted in the default locale.
            String formatStr = k20.b(lang, "tr") ? "dd/MM/yyyy HH:mm" : "MM/dd/yyyy hh:mm a";
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.getDefault());
            String dateVal = act.getString(R.string.speed_test_last) + ": " + sdf.format(new Date());
            TextView s3 = speedLastTime;
            if (s3 != null) s3.setText(dateVal);
        }
        
        Button btn3 = speedStartButton;
        if (btn3 != null) btn3.setEnabled(true);
        Button btn4 = speedStartButton;
        if (btn4 != null) btn4.setAlpha(1.0f);
        Button btn5 = speedStartButton;
        if (btn5 != null) btn5.post(new StatusUpdateTask(this, (byte) 3));
    }

    /**
     * Shows the last saved weather before any network answer arrives. The temperatures (0 if never
     * saved), the icon code (01d by default) and the condition come from the preference keys that
     * saveWeatherCache writes.
     */
    public final void restoreCachedWeather() {
        int i2;
        int i3;
        SharedPreferences pref = activity.getLauncherPreferences();
        String icon = pref.getString("last_weather_icon", "01d");
        if (icon == null) icon = "01d";
        i2 = pref.getInt("last_weather_temp_c", 0);
        i3 = pref.getInt("last_weather_temp_f", 0);
        activity.updateTemperature(i2, i3);
        updateWeatherIcon(icon);
        SearchHelper.applyCondition(activity, icon);
        String city = pref.getString("last_weather_city", null);

        String manualCity = pref.getString("manual_city", null);
        
        // The city is chosen in this order: the cached city, then the manual city, then Istanbul.
        // p83.S0 decides whether a stored name is skipped.
        if (city == null || p83.S0(city)) {
            city = (manualCity == null || p83.S0(manualCity)) ? "Istanbul" : manualCity;
        }
        
        // currentCity and the tooltip both take the chosen name, with the tooltip text built from
        // the location_label format string.
        activity.currentCity = city;
        TextView miniCity = (TextView) activity.findViewById(R.id.weatherCityTooltip);
        if (miniCity != null) miniCity.setText(activity.getString(R.string.location_label, city));
    }

    /**
     * Helper for default arguments. Bit 1 of i2 replaces force with false, otherwise force is
     * kept, and no focus id is passed. requestFocusDelayed passes (true, 2): 2 & 1 is 0, so force
     * stays true.
     */
    public static void applyToolboxSlotsDefault(ToolboxManager toolboxCore, boolean force, int i2) {
        boolean z = (i2 & 1) != 0 ? false : force;
        toolboxCore.applyToolboxSlots(z, null);
    }

    /** Starts the toolbox at setup: the cached weather first, then a fresh weather load and the Wi-Fi icon. */
    public final void start() {
        // The cached weather is restored before the fresh load starts, so the screen has values
        // while the request is out.
        restoreCachedWeather();
        fetchWeatherByLocation(false);
        updateWifiIcon();
    }

    /**
     * Handles Back for an opened card. It returns true when it acted, and false when no slot is
     * open.
     */
    public final boolean handleBackKey() {
        for (Number number : (List<Number>) k20.L(new Integer[]{R.id.slot_1_view_id, R.id.slot_2_view_id,
                R.id.slot_3_view_id})) {
            int slotId = number.intValue();
            View slotView = activity.findViewById(slotId);
            if (slotView == null || !(slotView instanceof ViewGroup)) {
                continue;
            }
            ViewGroup slotGroup = (ViewGroup) slotView;
            // A slot whose children can take focus is currently open
            if (slotGroup.getDescendantFocusability() == 262144) {
                View resultsCont = slotView.findViewById(R.id.resultsContainer);
                View searchCont = slotView.findViewById(R.id.searchContainer);
                // A search card showing VISIBLE results animates back toward its search form and
                // stops there, so the card stays open.
                if (resultsCont != null && resultsCont.getVisibility() == 0) {
                    animateSwap(slotView, searchCont, resultsCont, true);
                    return true;
                }
                // Otherwise the card closes: its children are blocked again and focus is pulled
                // onto the card itself.
                slotGroup.setDescendantFocusability(393216);
                slotView.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the Wi-Fi card from the active network. It shows dashes with units when there is no
     * network, an Ethernet label for a wired transport, and plain dashes when Wi-Fi has no network
     * id. Otherwise it shows the SSID, signal, link speed, band and channel.
     */
    public final void updateWifiInfo() {
        Object service = activity.getSystemService("connectivity");
        ConnectivityManager manager = (ConnectivityManager) service;
        Network network = manager.getActiveNetwork();
        NetworkCapabilities caps = manager.getNetworkCapabilities(network);
        
        // With no network or no capabilities, the placeholders keep their units and the Ethernet
        // marker is hidden.
        if (network == null || caps == null) {
            TextView txt = wifiSsid;
            if (txt != null) txt.setText("--");
            TextView txt2 = wifiSignal;
            if (txt2 != null) txt2.setText("-- dBm");
            TextView txt3 = wifiSpeed;
            if (txt3 != null) txt3.setText("-- Mbps");
            TextView txt4 = wifiBand;
            if (txt4 != null) txt4.setText("--");
            TextView txt5 = wifiChannel;
            if (txt5 != null) txt5.setText("--");
            View view = ethernetStatus;
            if (view != null) view.setVisibility(8);
            return;
        }
        
        // Transport 3 is TRANSPORT_ETHERNET. Its branch shows the Ethernet marker and clears every
        // Wi-Fi field.
        if (caps.hasTransport(3)) {
            // Ethernet connected: show the ethernet status and blank the Wi-Fi details
            View view = ethernetStatus;
            if (view != null) view.setVisibility(0);
            TextView txt = wifiSsid;
            if (txt != null) txt.setText("Ethernet");
            TextView txt2 = wifiSignal;
            if (txt2 != null) txt2.setText("--");
            TextView txt3 = wifiSpeed;
            if (txt3 != null) txt3.setText("--");
            TextView txt4 = wifiBand;
            if (txt4 != null) txt4.setText("--");
            TextView txt5 = wifiChannel;
            if (txt5 != null) txt5.setText("--");
            return;
        }

        if (ethernetStatus != null) ethernetStatus.setVisibility(8);
        Object wifiService = activity.getApplicationContext().getSystemService("wifi");
        WifiInfo info = ((WifiManager) wifiService).getConnectionInfo();
        
        // A network id of -1 means WifiInfo has no current network. The card then shows dashes
        // without units, unlike the no-network case.
        if (info == null || info.getNetworkId() == -1) {
            TextView txt = wifiSsid;
            if (txt != null) txt.setText("--");
            TextView txt2 = wifiSignal;
            if (txt2 != null) txt2.setText("--");
            TextView txt3 = wifiSpeed;
            if (txt3 != null) txt3.setText("--");
            TextView txt4 = wifiBand;
            if (txt4 != null) txt4.setText("--");
            TextView txt5 = wifiChannel;
            if (txt5 != null) txt5.setText("--");
            return;
        }

        String ssid = info.getSSID();
        if (ssid == null) ssid = "--";
        // Android returns a UTF-8 SSID wrapped in double quotes. When x83.F0 and x83.y0 both match
        // the quote, the first and last characters are cut off.
        if (x83.F0(ssid, "\"", false) && x83.y0(ssid, "\"", false)) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // "<unknown ssid>" is what Android reports when the app may not see the name, and it is
        // shown as "Connected".
        if (ssid.equals("<unknown ssid>")) {
            ssid = "Connected";
        }
        TextView txt = wifiSsid;
        if (txt != null) txt.setText(ssid);
        
        int rssi = info.getRssi();
        // calculateSignalLevel with 100 levels gives a value from 0 to 99, shown after the dBm
        // value in the form "-55 dBm (%NN)".
        int level = WifiManager.calculateSignalLevel(rssi, 100);
        TextView signal = wifiSignal;
        if (signal != null) signal.setText(rssi + " dBm (%" + level + ")");
        
        int linkSpeed = info.getLinkSpeed();
        TextView speed = wifiSpeed;
        if (speed != null) speed.setText(linkSpeed + " Mbps");
        
        int freq = info.getFrequency();
        // 4900 MHz and above is labeled 5 GHz, and anything below is labeled 2.4 GHz.
        String band = freq >= 4900 ? "5 GHz" : "2.4 GHz";
        // Works out the channel from the frequency. 2484 is channel 14. Below 2484 it is (f -
        // 2407) / 5, so 2437 gives 6. From 4910 to 4980 it is 182 + (f - 4910) / 5, so 4920 gives
        // 184. Up to 45000 it is (f - 5000) / 5, so 5180 gives 36. Above 45000 the channel stays
        // 0.
        int channel = 0;
        if (freq == 2484) channel = 14;
        else if (freq < 2484) channel = (freq - 2407) / 5;
        else if (freq >= 4910 && freq <= 4980) channel = 182 + ((freq - 4910) / 5);
        else if (freq <= 45000) channel = (freq - 5000) / 5;

        TextView band_txt = wifiBand;
        if (band_txt != null) band_txt.setText(band);
        TextView channel_txt = wifiChannel;
        if (channel_txt != null) channel_txt.setText("Kanal " + channel);
    }

    /**
     * Updates the weather icon on the main screen, and does nothing when the layout has no
     * weatherIcon view.
     */
    public final void updateWeatherIcon(String code) {
        ImageView imgFull = (ImageView) activity.findViewById(R.id.weatherIcon);
        if (imgFull == null) return;
        setWeatherIcon(imgFull, code);
    }

    /**
     * Fetches weather for the most accurate last known location. It falls back to the manual city
     * (or "Istanbul") when the permission check is non-zero, when manual location is on, when no
     * provider has a fix, or when reading locations throws.
     */
    public final void fetchWeatherByLocation(boolean bypassCache) {
        // 0 is PERMISSION_GRANTED. The manual-location preference is read only after the
        // permission check passes.
        int state = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION");
        // Any non-zero result, or manual location, skips location entirely.
        if (state == 0 && !activity.getLauncherPreferences().getBoolean("is_manual_location", false)) {
            Object service = activity.getSystemService("location");
            LocationManager manager = (LocationManager) service;
            
            try {
                // The best location is the one with the smallest getAccuracy among the enabled
                // providers' last known locations, the same choice resolveLocationQuery makes.
                // Accuracy is a radius in meters, so 20 m beats 500 m.
                List providers = manager.getProviders(true);
                Location best = null;
                Iterator it = providers.iterator();
                while (it.hasNext()) {
                    Location loc = manager.getLastKnownLocation((String) it.next());
                    if (loc != null) {
                        if (best == null || loc.getAccuracy() < best.getAccuracy()) {
                            best = loc;
                        }
                    }
                }
                
                if (best != null) {
                    WeatherRepository weatherRepo = activity.getWeatherRepository();
                    double lat = best.getLatitude();
                    double lon = best.getLongitude();
                    // Sun times are updated from the located coordinates and the current time
                    // before the weather request is made.
                    SearchHelper.updateSunTimes(lat, lon, System.currentTimeMillis());
                    DataLoadCallback callback = new DataLoadCallback(this, (byte) 2);
                    // The query is "lat,lon", for example "41.0,29.0". bypassCache is passed only
                    // on this path, and the fallback paths below always pass false.
                    String query = lat + "," + lon;
                    weatherRepo.requestWeather(activity, query, bypassCache, new WeatherResultCallback(weatherRepo, callback, activity, query));
                } else {
                    // When no provider has a last known location,
                    // WeatherRepository.fetchInBackground handles the lookup with DataLoadCallback
                    // tag 3.
                    WeatherRepository weatherRepo = activity.getWeatherRepository();
                    DataLoadCallback callback = new DataLoadCallback(this, (byte) 3);
                    WeatherRepository.fetchInBackground(weatherRepo, activity, callback);
                }
            } catch (Exception e) {
                // When reading locations throws, the manual city is used, or Istanbul if none is
                // stored.
                String cityStr = activity.getLauncherPreferences().getString("manual_city", "Istanbul");
                if (cityStr == null) cityStr = "Istanbul";
                WeatherRepository weatherRepo = activity.getWeatherRepository();
                DataLoadCallback callback = new DataLoadCallback(this, (byte) 4);
                weatherRepo.fetchWeatherCallback(activity, cityStr, false, callback);
            }
        } else {
            String cityStr = activity.getLauncherPreferences().getString("manual_city", "Istanbul");
            if (cityStr == null) cityStr = "Istanbul";
            WeatherRepository weatherRepo = activity.getWeatherRepository();
            DataLoadCallback callback = new DataLoadCallback(this, (byte) 5);
            weatherRepo.fetchWeatherCallback(activity, cityStr, false, callback);
        }
    }

    /**
     * Opens the TV detail dialog. The title, poster and backdrop are set at once, then two jobs
     * start on the TV repository's executor: DatabaseTask gets the details views and
     * TvDataListener gets the trailer views. Each job receives only the views for its own part.
     */
    public final void showTvDetail(ProductInfo tvShow) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_tv_detail);
        Window window = dialog.getWindow();
        if (window != null) WindowUtils.setWindowBackgroundColor(0, window);
        
        TextView title = (TextView) dialog.findViewById(R.id.txtTvTitle);
        final TextView ageRating = (TextView) dialog.findViewById(R.id.txtTvAgeRating);
        ImageView poster = (ImageView) dialog.findViewById(R.id.imgTvPoster);
        ImageView backdrop = (ImageView) dialog.findViewById(R.id.imgTvBackdrop);
        View backdropOverlay = dialog.findViewById(R.id.viewTvBackdropOverlay);
        final WebView webTrailer = (WebView) dialog.findViewById(R.id.webTvTrailer);
        final Button btnTrailer = (Button) dialog.findViewById(R.id.btnTvTrailer);
        View btnTrailerSpacer = dialog.findViewById(R.id.btnTvTrailerSpacer);

        String name = tvShow.name;
        int tvId = tvShow.id;
        title.setText(name);

        // The poster and backdrop load through Glide from the image host at two different size
        // paths, joined with the show's image paths.
        Glide.with(activity).load("https://image.tmdb.org/t/p/w342" + tvShow.posterPath).into(poster);
        Glide.with(activity).load("https://image.tmdb.org/t/p/w780" + tvShow.backdropPath).into(backdrop);

        TextView txtSeasons = (TextView) dialog.findViewById(R.id.txtTvSeasons);
        TextView txtLastEpisode = (TextView) dialog.findViewById(R.id.txtTvLastEpisode);
        TextView txtCast = (TextView) dialog.findViewById(R.id.txtTvCast);
        TextView txtSummary = (TextView) dialog.findViewById(R.id.txtTvSummary);
        TextView txtLang = (TextView) dialog.findViewById(R.id.txtTvLang);
        LinearLayout logosContainer = (LinearLayout) dialog.findViewById(R.id.platformLogosContainer);

        MovieManager movieService = activity.getTvRepository();
        DatabaseTask infoCallback = new DatabaseTask(this, ageRating, txtSeasons, txtLastEpisode, txtCast, txtSummary, txtLang, dialog, logosContainer);
        movieService.executor.execute(new TmdbTask(tvId, movieService, infoCallback, (byte) 5));

        MovieManager movieService2 = activity.getTvRepository();
        TvDataListener trailerCallback = new TvDataListener(this, btnTrailer, btnTrailerSpacer, backdrop, backdropOverlay, title, ageRating, webTrailer);
        movieService2.executor.execute(new TmdbTask(tvId, movieService2, trailerCallback, (byte) 6));

        // Close gets the first focus, so the D-pad starts on a working control. Both the dialog
        // key listener and the dismiss listener receive the trailer WebView.
        final Button closeButton = (Button) dialog.findViewById(R.id.btnTvClose);
        closeButton.setOnClickListener(new DismissClickListener2(dialog, (byte) 10));
        closeButton.requestFocus();
        dialog.setOnKeyListener(new WebViewBackKeyListener(webTrailer, backdrop, backdropOverlay, title, ageRating, btnTrailer));
        dialog.setOnDismissListener(new WebViewDismissHandler(webTrailer, (byte) 0));
        dialog.show();
    }

    /**
     * Fills the Oscar card. It reuses MovieApi.oscarMovies only when the list holds more than 50
     * entries, so 51 are shown from memory while 50 or fewer trigger a fetch (DispatchRunnable2
     * tag 28). Unlike the other movie lists, there is no age check here.
     */
    public final void loadOscarMovies(View view) {
        LinearLayout listContainer = (LinearLayout) view.findViewById(R.id.oscarMoviesListContainer);
        final TextView status = (TextView) view.findViewById(R.id.txtOscarMovieStatus);
        
        if (status != null) status.setVisibility(0);
        if (status != null) status.setText(activity.getString(R.string.label_refreshing));
        
        MainActivity act = activity;
        MovieApi apiService = act.getMovieRepository();
        UiUpdater unitCallback = new UiUpdater(this, status, listContainer, view, (byte) 1);
        
        ArrayList cachedItems = apiService.oscarMovies;
        
        if (!cachedItems.isEmpty() && cachedItems.size() > 50) {
            unitCallback.postList(cachedItems);
        } else {
            apiService.executor.execute(new DispatchRunnable2(apiService, unitCallback, (byte) 28));
        }
    }
    
    /**
     * Shows the tool picker below a slot card as a focusable popup, with one button per tool that
     * ToolboxPrefs offers for this slot. ClickActionListener2 receives the slot key, the tool
     * name, the popup and the card for the choice.
     */
    public final void showToolSelection(View triggerView, final String slotKey) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_tool_selection, null);
        float density = activity.getResources().getDisplayMetrics().density;
        // The popup is 70% of the card width and centered below it. A 400 px card gives a 280 px
        // popup and an x offset of (400 - 280) / 2 = 60, placed 2 dp lower.
        final int width = (int) (triggerView.getWidth() * 0.7);
        
        // -2 is WRAP_CONTENT for the height. The last argument makes the popup focusable, so D-pad
        // keys go to its buttons, and the transparent background lets the button drawables show.
        final PopupWindow popupWindow = new PopupWindow(popupView, width, -2, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setElevation(40f);
        
        LinearLayout container = (LinearLayout) popupView.findViewById(R.id.menuButtonsContainer);
        container.removeAllViews();
        
        ArrayList availableTools = activity.getToolboxSettings().availableTools(slotKey);
        // Buttons are full width (-1, MATCH_PARENT) and 28 dp high, for example 84 px at density
        // 3. All buttons share this params object and one focus listener.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-1, (int) (28 * density));
        btnParams.setMargins(0, 0, 0, 0);
        
        FocusChangeHandler focusListener = new FocusChangeHandler((byte) 14);
        
        for (Object item : j20.Y0(availableTools)) {
            // Each entry pairs a tool key (first) with the string resource for its label (second).
            AliasEntry tool = (AliasEntry) item;
            final String toolName = (String) tool.first;
            int labelResId = ((Number) tool.second).intValue();
            
            Button btn = new Button(activity);
            btn.setText(activity.getString(labelResId));
            btn.setLayoutParams(btnParams);
            btn.setPadding(0, 0, 0, 0);
            btn.setBackground(activity.getDrawable(R.drawable.dialog_button_sharp_selector));
            btn.setAllCaps(false);
            btn.setTypeface(Typeface.DEFAULT_BOLD);
            btn.setTextColor(-1);
            btn.setTextSize(8.5f);
            btn.setMaxLines(1);
            btn.setEllipsize(TextUtils.TruncateAt.END);
            btn.setOnFocusChangeListener(focusListener);
            btn.setOnClickListener(new ClickActionListener2(this, slotKey, toolName, popupWindow, triggerView, (byte) 8));
            
            container.addView(btn);
        }
        
        final int x = (triggerView.getWidth() - width) / 2;
        final int y = (int) (2 * density);
        
        // Kept in toolSelectionPopup so other code here can reach the open popup.
        // PopupDismissListener receives the same popup when it is dismissed.
        toolSelectionPopup = popupWindow;
        popupWindow.setOnDismissListener(new PopupDismissListener(this, popupWindow, (byte) 1));
        popupWindow.showAsDropDown(triggerView, x, y);
    }

    /**
     * Loads a TV list card. The category picks the endpoint, the cached list on MovieManager and
     * an int (8, 16 or 24) passed to fetchShows. Any other category starts nothing, so the loading
     * text stays shown.
     */
    public final void loadTvList(View view, final String category) {
        LinearLayout listContainer = (LinearLayout) view.findViewById(R.id.tvListContainer);
        TextView statusView = (TextView) view.findViewById(R.id.txtTvStatus);
        if (statusView != null) statusView.setVisibility(0);
        if (statusView != null) statusView.setText("Yükleniyor...");
        
        UiUpdater unitCallback = new UiUpdater(this, statusView, listContainer, view, (byte) 3);
        
        switch (category) {
            case "top":
                MainActivity act1 = activity;
                MovieManager movieManager1 = act1.getTvRepository();
                MovieManager.fetchShows(movieManager1, "https://api.themoviedb.org/3/discover/tv", movieManager1.topShows, unitCallback, 8);
                break;
            case "airing":
                MainActivity act2 = activity;
                MovieManager movieManager2 = act2.getTvRepository();
                MovieManager.fetchShows(movieManager2, "https://api.themoviedb.org/3/tv/on_the_air", movieManager2.airingShows, unitCallback, 16);
                break;
            case "popular":
                MainActivity act3 = activity;
                MovieManager movieManager3 = act3.getTvRepository();
                MovieManager.fetchShows(movieManager3, "https://api.themoviedb.org/3/tv/popular", movieManager3.popularShows, unitCallback, 24);
                break;
        }
    }

    /**
     * Sets the network icon on the main screen: a dimmed wifi_0 with no network, the Ethernet icon
     * for a wired transport, five signal steps for Wi-Fi, and wifi_0 at full opacity for other
     * transports. Any exception is swallowed and leaves the icon as it was.
     */
    public final void updateWifiIcon() {
        try {
            Object connMgr = activity.getSystemService("connectivity");
            ConnectivityManager manager = (ConnectivityManager) connMgr;
            Network active = manager.getActiveNetwork();
            NetworkCapabilities caps = manager.getNetworkCapabilities(active);
            
            ImageView wifiIcon = (ImageView) activity.findViewById(R.id.wifiIcon);
            if (wifiIcon == null) return;
            
            if (active == null || caps == null) {
                wifiIcon.setImageResource(R.drawable.ic_wifi_0);
                wifiIcon.setAlpha(0.5f);
                return;
            }
            
            // Full opacity is restored first, so an earlier dimmed state never stays on a
            // connected icon.
            wifiIcon.setAlpha(1.0f);
            int iconRes;
            // 3 is TRANSPORT_ETHERNET, checked before 1 (TRANSPORT_WIFI).
            if (caps.hasTransport(3)) {
                wifiIcon.setImageResource(R.drawable.ic_ethernet);
                return;
            } else if (caps.hasTransport(1)) {
                Object wifiService = activity.getApplicationContext().getSystemService("wifi");
                WifiInfo info = ((WifiManager) wifiService).getConnectionInfo();
                // Five levels, 0 to 4, map one-to-one onto ic_wifi_0 to ic_wifi_4.
                int level = WifiManager.calculateSignalLevel(info.getRssi(), 5);
                switch (level) {
                    case 0: iconRes = R.drawable.ic_wifi_0; break;
                    case 1: iconRes = R.drawable.ic_wifi_1; break;
                    case 2: iconRes = R.drawable.ic_wifi_2; break;
                    case 3: iconRes = R.drawable.ic_wifi_3; break;
                    case 4: iconRes = R.drawable.ic_wifi_4; break;
                    default: iconRes = R.drawable.ic_wifi_4; break;
                }
                wifiIcon.setImageResource(iconRes);
            } else {
                wifiIcon.setImageResource(R.drawable.ic_wifi_0);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The daily and hourly cards use the same location query and request with the cache allowed
     * (false). Only ActionRegistry's tag differs: 0 here and 1 for hourly.
     */
    public final void loadWeatherDaily(View view) {
        String location = resolveLocationQuery();
        MainActivity act = activity;
        WeatherRepository weatherRepo = act.getWeatherRepository();
        ActionRegistry actionRegistry = new ActionRegistry(this, view, (byte) 0);
        weatherRepo.requestWeather(act, location, false, actionRegistry);
    }

    public final void loadWeatherHourly(View view) {
        String location = resolveLocationQuery();
        MainActivity act = activity;
        WeatherRepository weatherRepo = act.getWeatherRepository();
        ActionRegistry actionRegistry = new ActionRegistry(this, view, (byte) 1);
        weatherRepo.requestWeather(act, location, false, actionRegistry);
    }

    /**
     * Leaves slot-moving mode. It clears selectedSlotId and moves focus to toolboxFocusAnchor,
     * because the forced rebuild removes the focused card. After 50 ms it runs TmdbTask tag 4 with
     * the direction and the anchor. With no anchor, it returns right after clearing the selection,
     * without rebuilding.
     */
    public final void requestFocusDelayed(int direction) {
        MainActivity act = activity;
        act.selectedSlotId = -1;
        View target = act.toolboxFocusAnchor;
        if (target == null) return;
        
        target.setFocusable(true);
        target.requestFocus();
        applyToolboxSlotsDefault(this, true, 2);
        
        new Handler(Looper.getMainLooper()).postDelayed(new TmdbTask(this, direction, target, (byte) 4), 50);
    }

    /**
     * While a slot is moved, D-pad left (-1) or right (1) swaps its tool, and whether it shows, with the neighbouring
     * slot's in ToolboxPrefs; the move goes on from the neighbour's place. At either end nothing moves.
     */
    public final void moveSlot(int step) {
        int[] ids = {R.id.slot_1_view_id, R.id.slot_2_view_id, R.id.slot_3_view_id};
        // Any selected id other than slots 1 and 2 counts as slot 3.
        int from = activity.selectedSlotId == ids[0] ? 0 : activity.selectedSlotId == ids[1] ? 1 : 2;
        int to = from + step;
        // For example, slot 3 (index 2) with step 1 gives 3, which is out of range, so nothing
        // moves. Slot 2 with step -1 gives 0.
        if (to < 0 || to > 2) return;
        ToolboxPrefs prefs = activity.getToolboxSettings();
        String fromKey = "toolbox_slot_" + (from + 1), toKey = "toolbox_slot_" + (to + 1);
        // The old values are read first because the single edit below overwrites both slots. One
        // apply keeps the swap of tool and visibility together.
        String tool = prefs.getSlotTool(fromKey);
        boolean visible = prefs.isSlotVisible(fromKey);
        prefs.prefs.edit().putString(fromKey, prefs.getSlotTool(toKey)).putBoolean(fromKey + "_visible", prefs.isSlotVisible(toKey))
                .putString(toKey, tool).putBoolean(toKey + "_visible", visible).apply();
        // The selection follows the tool to its new slot, and the forced rebuild then focuses that
        // slot's card.
        activity.selectedSlotId = ids[to];
        applyToolboxSlots(true, ids[to]);
    }

    /**
     * Returns the weather query string. It is "lat,lon" of the most accurate last known location
     * when manual location is off and coarse location is granted. Otherwise it is the manual city,
     * or Istanbul. Errors while reading locations fall back to the city.
     */
    public final String resolveLocationQuery() {
        MainActivity act = activity;
        SharedPreferences pref = act.getLauncherPreferences();
        boolean manualLocation = pref.getBoolean("is_manual_location", false);
        String queryStr = pref.getString("manual_city", "Istanbul");
        if (queryStr == null) queryStr = "Istanbul";
        String query = queryStr;
        
        if (!manualLocation && ContextCompat.checkSelfPermission(act, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            Object service = act.getSystemService("location");
            LocationManager manager = (LocationManager) service;
            Location best = null;
            
            try {
                List providers = manager.getProviders(true);
                Iterator it = providers.iterator();
                while (it.hasNext()) {
                    Location loc = manager.getLastKnownLocation((String) it.next());
                    if (loc != null) {
                        if (best == null || loc.getAccuracy() < best.getAccuracy()) {
                            best = loc;
                        }
                    }
                }
                if (best != null) {
                    return best.getLatitude() + "," + best.getLongitude();
                }
            } catch (Exception e) {
                // ignore, fallback to query
            }
        }
        return query;
    }

    /**
     * Rebuilds the earthquake rows, and does nothing for a null list. The rows shown are the ones
     * that j20.U0 returns for 20 and the input list.
     */
    public final void populateEarthquakes(LinearLayout list, List earthquakes, View fullView) {
        if (list == null) return;
        list.removeAllViews();
        
        List displayedList = j20.U0(20, earthquakes);
        
        for (EarthquakeItem eq : (List<EarthquakeItem>) displayedList) {
            MainActivity act = activity;
            LayoutInflater inflater = act.getLayoutInflater();
            View itemView = inflater.inflate(R.layout.item_earthquake, list, false);
            
            TextView magnitude = (TextView) itemView.findViewById(R.id.txtEqMag);
            if (magnitude != null) {
                magnitude.setText(String.valueOf(eq.magnitude));
                double mag = eq.magnitude;
                int color;
                // Color depends on magnitude: 6.0 and up is red, 5.0 up to 6.0 is orange, and
                // below 5.0 is amber. For example, 5.0 is orange and 4.9 is amber.
                if (mag >= 6.0) {
                    color = -65536;
                } else if (mag >= 5.0) {
                    color = Color.parseColor("#FF9800");
                } else {
                    color = Color.parseColor("#FFC107");
                }
                magnitude.setTextColor(color);
            }
            
            TextView place = (TextView) itemView.findViewById(R.id.txtEqPlace);
            if (place != null) {
                String placeName = eq.place;
                place.setText(placeName);
            }
            
            TextView time = (TextView) itemView.findViewById(R.id.txtEqTime);
            if (time != null) {
                EarthquakeItem act2 = eq;
                // time is read as epoch milliseconds and shown as day/month with 24-hour time in
                // the default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());
                String dateStr = sdf.format(new Date(act2.time));
                time.setText(dateStr);
            }
            
            // Each row gets its own key listener, given the list, the row and the card, for D-pad
            // moves. Clicks go to ClickDispatcher with the event.
            View.OnKeyListener navListener = new EmptyKeyListener(list, itemView, fullView, this);
            itemView.setOnKeyListener(navListener);
            itemView.setOnClickListener(new ClickDispatcher(this, eq, (byte) 14));
            
            list.addView(itemView);
        }
    }

    /**
     * Stores the four values that restoreCachedWeather reads in one apply, so they change
     * together. When p83.S0 accepts the city name, nothing is stored.
     */
    public final void saveWeatherCache(int tempC, int tempF, String iconCode, String cityName) {
        if (p83.S0(cityName)) return;
        activity.getLauncherPreferences().edit().putInt("last_weather_temp_c", tempC).putInt("last_weather_temp_f", tempF)
                .putString("last_weather_icon", iconCode).putString("last_weather_city", cityName).apply();
    }

    /**
     * Opens the movie detail dialog in the same way as showTvDetail. The title, rating, release
     * date, synopsis, Oscar block and images are set at once, and the trailer and director/cast
     * come from two jobs on MovieApi's executor.
     */
    public final void showMovieDetail(Movie movie) {
        MainActivity act = this.activity;
        Dialog dialogMovie = new Dialog(act);
        dialogMovie.setContentView(R.layout.dialog_movie_detail);
        Window win = dialogMovie.getWindow();
        if (win != null) {
            WindowUtils.setWindowBackgroundColor(0, win);
        }
        TextView txtTitle = (TextView) dialogMovie.findViewById(R.id.txtDetailMovieTitle);
        String movieTitle = movie.title;
        int movieId = movie.id;
        String originalDate = movie.releaseDate;
        txtTitle.setText(movieTitle);
        final TextView txtRating = (TextView) dialogMovie.findViewById(R.id.txtDetailRating);
        Locale locale = Locale.US;
        Object[] objArr = new Object[] { Double.valueOf(movie.voteAverage) };
        // Locale.US fixes the decimal point, so a vote average of 7.46 shows as 7.5.
        txtRating.setText(String.format(locale, "%.1f", Arrays.copyOf(objArr, 1)));
        // A yyyy-MM-dd date is rewritten as dd-MM-yyyy. A date that fails to parse is shown as it
        // came.
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", locale).parse(originalDate);
            SimpleDateFormat formatterDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            if (parsed != null) {
                originalDate = formatterDate.format(parsed);
            }
        } catch (Exception unused) {
        }
        ((TextView) dialogMovie.findViewById(R.id.txtDetailReleaseDate)).setText(originalDate);
        ((TextView) dialogMovie.findViewById(R.id.txtDetailSynopsis)).setText(movie.overview);
        final View vOscarInfo = dialogMovie.findViewById(R.id.layoutOscarInfo);
        final TextView txtAwards = (TextView) dialogMovie.findViewById(R.id.txtOscarAwards);
        // An Oscar movie shows its award year, a newline and the best picture label, or only the
        // label when the year is null or empty. Any other movie hides the block (GONE).
        if (movie.isOscar) {
            if (vOscarInfo != null) {
                vOscarInfo.setVisibility(0);
            }
            String award = movie.awardYear != null ? movie.awardYear : "";
            String bestPic = act.getString(R.string.oscar_award_best_picture);
            if (txtAwards != null) {
                if (award.length() > 0) {
                    txtAwards.setText(WindowUtils.concat3(award, "\n", bestPic));
                } else {
                    txtAwards.setText(bestPic);
                }
            }
        } else if (vOscarInfo != null) {
            vOscarInfo.setVisibility(8);
        }
        final ImageView poster = (ImageView) dialogMovie.findViewById(R.id.imgDetailPoster);
        final ImageView bgMovie = (ImageView) dialogMovie.findViewById(R.id.imgMovieBackdrop);
        final WebView webTrailer = (WebView) dialogMovie.findViewById(R.id.webMovieTrailer);
        final Button btnTrailer = (Button) dialogMovie.findViewById(R.id.btnMovieTrailer);
        final View btnTrailerSpacer = dialogMovie.findViewById(R.id.btnMovieTrailerSpacer);
        final View backdropOverlay = dialogMovie.findViewById(R.id.viewBackdropOverlay);
        // This is the same title view as txtTitle, looked up again and handed to the trailer
        // callback and the key listener.
        final TextView titleMovie = (TextView) dialogMovie.findViewById(R.id.txtDetailMovieTitle);
        Glide.with(act).load(movie.getPosterUrl()).into(poster);
        Glide.with(act).load("https://image.tmdb.org/t/p/w780" + movie.backdropPath).into(bgMovie);
        final TextView txtDirector = (TextView) dialogMovie.findViewById(R.id.txtDetailDirector);
        final TextView txtCast = (TextView) dialogMovie.findViewById(R.id.txtDetailCast);

        MovieApi movieManager2 = act.getMovieRepository();
        MovieTrailerCallback trailerCallback = new MovieTrailerCallback(this, btnTrailer, btnTrailerSpacer, bgMovie, backdropOverlay, titleMovie, webTrailer, (byte) 8);
        movieManager2.executor.execute(new TmdbTask(movieId, movieManager2, trailerCallback, (byte) 2));
        
        MovieApi movieManager3 = act.getMovieRepository();
        ReviewsListener reviewsListener = new ReviewsListener(this, txtDirector, txtCast, (byte) 4);
        movieManager3.executor.execute(new TmdbTask(movieId, movieManager3, reviewsListener, (byte) 3));
        
        final Button closeButton = (Button) dialogMovie.findViewById(R.id.btnMovieClose);
        closeButton.setOnClickListener(new DismissClickListener2(dialogMovie, (byte) 11));
        closeButton.requestFocus();
        // Unlike the TV dialog, there is no age rating view, so null takes its place in the key
        // listener.
        dialogMovie.setOnKeyListener(new WebViewBackKeyListener(webTrailer, bgMovie, backdropOverlay, titleMovie, null, btnTrailer));
        dialogMovie.setOnDismissListener(new WebViewDismissHandler(webTrailer, (byte) 1));
        dialogMovie.show();
    }

    /**
     * Runs one refresh pass over the monitor cards: RAM and CPU, a ping thread, traffic speeds,
     * Wi-Fi details, and an earthquake reload when a slot has that tool. Memory and CPU are always
     * read, but each part writes only to views that exist.
     */
    public final void updateSystemStats() {
        int cpuPercent;

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        MainActivity act = activity;
        Object am = act.getSystemService("activity");
        ((ActivityManager) am).getMemoryInfo(memInfo);
        
        long totalBytes = memInfo.totalMem;
        
        // Converts bytes to GiB (1073741824 = 2^30). A total of 4294967296 with 1073741824
        // available shows "3.00 / 4.00 GB" and a bar at 75.
        double usedGb = (totalBytes - memInfo.availMem) / 1073741824.0;
        double totalGb = totalBytes / 1073741824.0;
        
        TextView txtRam = ramUsageText;
        if (txtRam != null) {
            String ramStr = String.format(Locale.US, "%.2f / %.2f GB", Arrays.copyOf(new Object[]{usedGb, totalGb}, 2));
            txtRam.setText(ramStr);
            
            ProgressBar pbRam = ramProgress;
            if (pbRam != null) {
                // The bar is set only inside the text check, so without ramUsageText the bar is
                // left untouched.
                int percent = (int) (usedGb / totalGb * 100);
                pbRam.setProgress(percent);
            }
        }

        // CPU load from /proc/stat deltas; a random value is shown when it can't be read
        try {
            // The first line of /proc/stat is the all-CPU row, with counters cumulative since
            // boot. It holds "cpu", then user, nice, system, idle, iowait, irq, softirq and more.
            RandomAccessFile rafStat = new RandomAccessFile("/proc/stat", "r");
            String line = rafStat.readLine();
            if (line == null) line = "";
            
            // Splitting on runs of spaces makes field 0 the "cpu" label and fields 1 to 7 the
            // counters, even with the double space after the label.
            Pattern pattern = Pattern.compile(" +");
            p83.e1(0);
            Matcher matcher = pattern.matcher(line);
            
            List splitLine;
            if (matcher.find()) {
                int i2 = 0;
                ArrayList parts = new ArrayList(10);
                do {
                    String substr = line.subSequence(i2, matcher.start()).toString();
                    parts.add(substr);
                    i2 = matcher.end();
                } while (matcher.find());
                String substr2 = line.subSequence(i2, line.length()).toString();
                parts.add(substr2);
                splitLine = parts;
            } else {
                splitLine = k20.K(line.toString());
            }
            
            // The total sums fields 1 to 7, and idle is field 4 alone, so busy time is the total
            // minus idle.
            long idleMicros = Long.parseLong((String) splitLine.get(4));
            long totalMicros = Long.parseLong((String) splitLine.get(1)) + 
                               Long.parseLong((String) splitLine.get(2)) + 
                               Long.parseLong((String) splitLine.get(3)) + 
                               Long.parseLong((String) splitLine.get(4)) + 
                               Long.parseLong((String) splitLine.get(5)) + 
                               Long.parseLong((String) splitLine.get(6)) + 
                               Long.parseLong((String) splitLine.get(7));
            
            rafStat.close();
            
            // Usage comes from the change since the last read. A previous total of 1000 with 800
            // idle, then 1200 with 900, gives (200 - 100) * 100 / 200 = 50%. re0.k receives the
            // result and 100 before it is shown.
            if (cpuPrevTotal != 0) {
                long diffTotal = totalMicros - cpuPrevTotal;
                long diffIdle = idleMicros - cpuPrevIdle;
                cpuPrevTotal = totalMicros;
                cpuPrevIdle = idleMicros;
                if (diffTotal > 0) {
                    cpuPercent = (int) ((diffTotal - diffIdle) * 100 / diffTotal);
                    cpuPercent = re0.k(cpuPercent, 100);
                } else {
                    IntRange range = new IntRange(5, 15);
                    Random defaultRandom = Random.Default;
                    cpuPercent = re0.M(range);
                }
            } else {
                // The first read only stores the baseline, since a change needs two samples.
                cpuPrevTotal = totalMicros;
                cpuPrevIdle = idleMicros;
                IntRange range = new IntRange(5, 15);
                Random defaultRandom = Random.Default;
                cpuPercent = re0.M(range);
            }
        } catch (Exception unused) {
            IntRange range = new IntRange(5, 15);
            Random defaultRandom = Random.Default;
            cpuPercent = re0.M(range);
        }
        
        TextView txtCpu = cpuUsageText;
        if (txtCpu != null) {
            String cpuStr = cpuPercent + "%";
            txtCpu.setText(cpuStr);
            ProgressBar pbCpu = cpuProgress;
            if (pbCpu != null) {
                pbCpu.setProgress(cpuPercent);
            }
        }
        
        View ipView = act.widgetPingStats;
        // ipLoading guards against overlapping ping threads. StatusUpdateTask tag 0 runs on a new
        // thread, off the UI thread.
        if (ipView != null && ipView.getVisibility() == 0 && !ipLoading) {
            ipLoading = true;
            new Thread(new StatusUpdateTask(this, (byte) 0)).start();
        }
        
        View trafficView = act.widgetTrafficStats;
        if (trafficView != null && trafficView.getVisibility() == 0) {
            long rxBytes = TrafficStats.getTotalRxBytes();
            long txBytes = TrafficStats.getTotalTxBytes();
            long currentTimeMillis = System.currentTimeMillis();
            
            // -1 is TrafficStats.UNSUPPORTED. In that case StatusUpdateTask tag 4 runs on the UI
            // thread instead, and the baseline is left untouched.
            if (rxBytes == -1L || txBytes == -1L) {
                act.runOnUiThread(new StatusUpdateTask(this, (byte) 4));
            } else {
                // A speed needs a previous sample and some elapsed time. For example, 2048000 more
                // bytes received over 2000 ms gives 2048000 / 2 / 1024 = 1000 KB/s.
                if (prevTrafficTime != 0L) {
                    long timeDiffMs = currentTimeMillis - prevTrafficTime;
                    if (timeDiffMs > 0) {
                        double timeSeconds = (double) timeDiffMs / 1000.0;
                        // If either counter went down, this interval is not shown, but the
                        // baseline below still moves to the new values.
                        if (rxBytes >= prevRxBytes && txBytes >= prevTxBytes) {
                            long rxDiff = rxBytes - prevRxBytes;
                            long txDiff = txBytes - prevTxBytes;
                            double dlSpeedKB = (double) rxDiff / timeSeconds / 1024.0;
                            double ulSpeedKB = (double) txDiff / timeSeconds / 1024.0;
                            SpeedTextUpdater updater = new SpeedTextUpdater(this, dlSpeedKB, ulSpeedKB);
                            act.runOnUiThread(updater);
                        }
                    }
                }
                // The baseline is updated on every supported sample, so the next speed covers only
                // the time since this one.
                prevRxBytes = rxBytes;
                prevTxBytes = txBytes;
                prevTrafficTime = currentTimeMillis;
            }
        }
        
        View wifiView = act.widgetWifiMonitor;
        if (wifiView != null && wifiView.getVisibility() == 0) {
            updateWifiInfo();
        }
        
        // The earthquake reload follows the slot settings, not slot visibility. The first slot
        // with earthquake_monitor triggers one loadEvents call with false, and the method returns
        // since this is its last step. A null earthquakeManager reaches throw null.
        String q1 = activity.getToolboxSettings().getSlotTool("toolbox_slot_1");
        String q2 = activity.getToolboxSettings().getSlotTool("toolbox_slot_2");
        String q3 = activity.getToolboxSettings().getSlotTool("toolbox_slot_3");
        
        List tools = k20.L(new String[]{q1, q2, q3});
        if (!tools.isEmpty()) {
            for (Object tool : tools) {
                if (k20.b((String) tool, "earthquake_monitor")) {
                    EarthquakeFetcher earthquakeManager = act.earthquakeManager;
                    if (earthquakeManager == null) {
                        k20.Z("earthquakeManager");
                        throw null;
                    }
                    earthquakeManager.loadEvents(act, false, new DataLoadCallback(this, (byte) 7));
                    return;
                }
            }
        }
    }

    /**
     * Shows txtWeatherLoading when z is true and hides it (GONE) when z is false. A view without
     * it is left alone.
     */
    public static final void setWeatherLoading(View view, boolean z) {
        TextView textView = (TextView) view.findViewById(R.id.txtWeatherLoading);
        if (textView != null) {
            textView.setVisibility(z ? 0 : 8);
        }
    }

    /**
     * Sends a weather result to the first slot container, in slot order, that holds an
     * imgWeatherIcon view. With no such card it returns without posting. All values, including the
     * nullable boxed ones, go to WeatherViewUpdater2 on the UI thread.
     */
    public final void postWeatherUpdate(int tempC, String iconCode, String cityName, String condition, Integer humidity, Integer pressure, Double windSpeed, Integer feelsLike, String windDirection, Integer rainChance, Double visibility, String providerName) {
        MainActivity activity = this.activity;
        FrameLayout[] cards = {activity.slotContainer1, activity.slotContainer2, activity.slotContainer3};
        // The first slot that shows a weather icon receives the update
        FrameLayout targetCard = null;
        Iterator iterator = zg.g0(cards).iterator();
        while (iterator.hasNext()) {
            FrameLayout card = (FrameLayout) iterator.next();
            if (card.findViewById(R.id.imgWeatherIcon) != null) {
                targetCard = card;
                break;
            }
        }
        if (targetCard == null) return;
        
        activity.runOnUiThread(new WeatherViewUpdater2(this, targetCard, tempC, condition, cityName, feelsLike, providerName, humidity, pressure, rainChance, visibility, iconCode, windSpeed, windDirection));
    }

    // Maps a weather icon code to its colored drawable, falling back by code prefix
    public final void setWeatherIcon(ImageView view, String code) {
        // code needs at least two characters, because its first two form the prefix used by the
        // default branch.
        String prefix = code.substring(0, 2);
        String iconName = "ic_weather_stormy";
        // Known codes map directly. 11d, 11n and 11s keep the stormy default set above, 11t gives
        // thunder, and 11w gives windy.
        switch (code) {
            case "01d":
            case "01n":
                iconName = "ic_weather_sunny";
                break;
            case "02d":
            case "02n":
                iconName = "ic_weather_few_clouds";
                break;
            case "03d":
            case "03n":
                iconName = "ic_weather_partly_cloudy";
                break;
            case "04d":
            case "04n":
                iconName = "ic_weather_cloudy";
                break;
            case "09d":
            case "09n":
            case "10d":
            case "10n":
                iconName = "ic_weather_rainy";
                break;
            case "11d":
            case "11n":
            case "11s":
                break;
            case "11t":
                iconName = "ic_weather_thunder";
                break;
            case "11w":
                iconName = "ic_weather_windy";
                break;
            case "13d":
            case "13n":
                iconName = "ic_weather_snowy";
                break;
            case "50d":
            case "50n":
                iconName = "ic_weather_misty";
                break;
            // Any other code falls back on its prefix, so "10x" becomes rainy. An unknown prefix
            // gives sunny.
            default: {
                String condition = "sunny";
                switch (prefix) {
                    case "02": condition = "few_clouds"; break;
                    case "03": condition = "partly_cloudy"; break;
                    case "04": condition = "cloudy"; break;
                    case "09":
                    case "10": condition = "rainy"; break;
                    case "11": condition = "stormy"; break;
                    case "13": condition = "snowy"; break;
                    case "50": condition = "misty"; break;
                    default: break;
                }
                iconName = "ic_weather_".concat(condition);
                break;
            }
        }
        // Every name gets a "_color" suffix, for example ic_weather_rainy_color. getIdentifier
        // returns 0 when no such drawable exists, which falls back to ic_wb_sunny.
        String resourceName = iconName.concat("_color");
        int identifier = activity.getResources().getIdentifier(resourceName, "drawable", activity.getPackageName());
        view.setImageResource(identifier == 0 ? R.drawable.ic_wb_sunny : identifier);
        // Clears any tint, so the colored drawable shows as drawn even if the view was tinted
        // before.
        view.clearColorFilter();
    }
}
