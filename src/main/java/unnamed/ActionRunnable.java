/*
 * Runs one of many small jobs, chosen by a kind byte, on three untyped input fields, so that one
 * Runnable class can be posted to handlers, executors and UI threads for unrelated work. The
 * constructors differ only in which argument lands in which field. run casts the fields back to
 * the types its case expects, so each kind must be built with objects of matching types. App cases
 * update the launcher's AI status, category bar, voice launch rules, earthquake cache, RAM toast,
 * notification banner and latency panel. Other cases forward work to Crashlytics, media3, emoji2,
 * Guava and netty through their public calls, and the assistant cases post new instances of this
 * class to the main looper.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.CategoryItem;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.PinSettingsFragment;
import com.solnezo.launcher.R;
import com.solnezo.launcher.ai.model.MediaType;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolResult;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.IoHandle;
import io.netty.channel.ManualIoEventLoop;
import io.netty.channel.SingleThreadIoEventLoop;
import io.netty.handler.codec.compression.JdkZlibEncoder;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.concurrent.Promise;
import io.netty.util.concurrent.PromiseNotifier;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.collections.MapsKt;

import org.json.JSONObject;

/**
 * Every input is held in a final field set once by a constructor, so an instance can be posted
 * across threads and run later. It carries no state of its own beyond those fields. A field that
 * does not match the cast in its case fails with a ClassCastException when run executes, not when
 * the instance is built.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the case in run. Any value without its own case, such as 27 or a negative byte,
     * falls through to the default branch, which treats the fields as a weather callback and its
     * data.
     */
    public final byte kind;
    /**
     * The meaning of first, second and third changes with kind. For example, kind 14 reads them as
     * activity manager, earlier memory info and activity, while kind 17 reads them as fragment,
     * button and picker.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments in order: obj to first, obj2 to second, obj3 to third.
     */
    public ActionRunnable(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Argument order differs from field order: the result goes to first, the listener to second
     * and the holder to third. This matches how the kind 1 and kind 3 cases read their fields.
     */
    public ActionRunnable(ToolListener toolListener, ToolResult toolResult, ActivityHolder activityHolder, byte b) {
        this.kind = b;
        this.second = toolListener;
        this.first = toolResult;
        this.third = activityHolder;
    }

    /**
     * Lets callers pass the holder first while run still finds it in third, which is where the
     * kind 2 and kind 4 cases read it. The two remaining objects go to first and second in order.
     */
    public ActionRunnable(ActivityHolder activityHolder, Object obj, Object obj2, byte b) {
        this.kind = b;
        this.third = activityHolder;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Always builds kind 9. The empty map in third is never read by that case, which uses only the
     * Crashlytics core and the exception.
     */
    public ActionRunnable(CrashlyticsCore activity, Exception exc) {
        this.kind = (byte) 9;
        Map<String, String> map = Collections.EMPTY_MAP;
        this.first = activity;
        this.second = exc;
        this.third = map;
    }

    /**
     * Fills the latency panel from the ping samples in second and the lost-probe count held in
     * third. ping is the mean sample, and jitter is the mean absolute change between neighbouring
     * samples. For example, samples 40, 50 and 45 with no lost probes give ping 45 and jitter (10
     * + 5) / 2 = 7. Loss is 0 and stability is 100 - 10 = 90, which rates as excellent.
     */
    private final void updateLatencyStatus() {
        ToolboxManager toolboxManager = (ToolboxManager) this.first;
        ArrayList pingTimes = (ArrayList) this.second;
        CategoryIndexHolder categoryIndexHolder = (CategoryIndexHolder) this.third;
        MainActivity mainActivity = toolboxManager.activity;
        // No view is written once the activity is finishing.
        if (mainActivity.isFinishing()) {
            return;
        }
        // An empty sample list means no reply arrived at all; that case is handled by the
        // placeholder block at the end.
        if (!pingTimes.isEmpty()) {
            double sum = 0.0d;
            int count = 0;
            for (Object obj : pingTimes) {
                sum += ((Number) obj).intValue();
                count++;
                // The count can only turn negative by int overflow, so this guard fires only on a
                // list longer than Integer.MAX_VALUE elements.
                if (count < 0) {
                    CollectionUtils.throwCountOverflow();
                    throw null;
                }
            }
            if (count != 0) {
                sum /= count;
            } else {
                sum = Double.NaN;
            }
            // The cast truncates, so a mean of 45.7 ms is shown as 45 ms.
            int ping = (int) sum;
            int jitter = 0;
            // A single sample has no neighbour to compare with, so jitter stays 0.
            if (pingTimes.size() > 1) {
                int lastIndex = pingTimes.size() - 1;
                int totalDelta = 0;
                for (int index = 0; index < lastIndex; index++) {
                    totalDelta = Math.abs(((Number) pingTimes.get(index)).intValue() - ((Number) pingTimes.get(index + 1)).intValue()) + totalDelta;
                }
                // Integer division: a total change of 15 over 2 gaps gives 7, not 7.5.
                jitter = totalDelta / (pingTimes.size() - 1);
            }
            // loss is measured over five probes
            int loss = (int) ((categoryIndexHolder.lostPings / 5.0f) * 100);
            // Jitter is weighted by 1.5 and truncated, while loss is weighted by 4. The result is
            // floored at 0. One lost probe gives loss 20 and costs 80 points, so with 10 ms jitter
            // stability is max(0, 100 - 95) = 5.
            int stability = Math.max(0, 100 - (((int) (jitter * 1.5d)) + (loss * 4)));
            TextView pingView = toolboxManager.pingValue;
            if (pingView != null) {
                pingView.setText(ping + " ms");
            }
            TextView jitterView = toolboxManager.jitterValue;
            if (jitterView != null) {
                jitterView.setText(jitter + " ms");
            }
            TextView lossView = toolboxManager.lossValue;
            if (lossView != null) {
                lossView.setText(loss + "%");
            }
            TextView stabilityView = toolboxManager.stabilityValue;
            if (stabilityView != null) {
                stabilityView.setText(stability + "%");
            }
            String status;
            int statusColor;
            // The tiers are tested top down and the first match wins. For example, ping 100, loss
            // 0 and stability 90 fails the first tier on ping but passes the second. Ping 300
            // fails every tier and falls to the last.
            if (ping < 60 && loss == 0 && stability > 85) {
                status = mainActivity.getString(R.string.status_excellent);
                status.getClass();
                statusColor = Color.parseColor("#4CAF50");
            } else if (ping < 120 && loss < 10 && stability > 65) {
                status = mainActivity.getString(R.string.status_good);
                status.getClass();
                statusColor = Color.parseColor("#FFC107");
            } else if (ping < 250 && loss < 20) {
                status = mainActivity.getString(R.string.status_fair);
                status.getClass();
                statusColor = Color.parseColor("#FF9800");
            } else {
                status = mainActivity.getString(R.string.status_poor);
                status.getClass();
                statusColor = Color.parseColor("#F44336");
            }
            // The icon is picked by comparing the chosen text against the same string resources
            // again, so it follows the tier branch taken above.
            String statusIcon = status.equals(mainActivity.getString(R.string.status_excellent)) ? "🟢 " : status.equals(mainActivity.getString(R.string.status_good)) ? "🟡 " : status.equals(mainActivity.getString(R.string.status_fair)) ? "🟠 " : "🔴 ";
            TextView statusView = toolboxManager.pingStatus;
            if (statusView != null) {
                statusView.setText(mainActivity.getString(R.string.status_prefix, statusIcon.concat(status)));
            }
            // The colour goes onto the same pingStatus view that received the text.
            TextView statusColorView = toolboxManager.pingStatus;
            if (statusColorView != null) {
                statusColorView.setTextColor(statusColor);
                return;
            }
            return;
        }
        // Placeholders for the no-reply case. Loss is shown as 100% and stability as 0%, and the
        // status uses a literal English string rather than a string resource.
        TextView pingView = toolboxManager.pingValue;
        if (pingView != null) {
            pingView.setText("-- ms");
        }
        TextView jitterView = toolboxManager.jitterValue;
        if (jitterView != null) {
            jitterView.setText("-- ms");
        }
        TextView lossView = toolboxManager.lossValue;
        if (lossView != null) {
            lossView.setText("100%");
        }
        TextView stabilityView = toolboxManager.stabilityValue;
        if (stabilityView != null) {
            stabilityView.setText("0%");
        }
        TextView statusView = toolboxManager.pingStatus;
        if (statusView != null) {
            statusView.setText("Status: 🔴 No Connection");
        }
        TextView statusColorView = toolboxManager.pingStatus;
        if (statusColorView != null) {
            statusColorView.setTextColor(-7829368);
        }
    }

    /**
     * Each case casts the fields it needs and returns. Kinds 3 and 4 post further instances of
     * this class to the main looper with a 500 ms delay.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Reports a finished image or video generation. Success shows a message picked by
            // media type with the colour argument -1. Failure shows the tool's own message, or a
            // generic one when that is null, in the error colour. Both tag the status with the
            // source "STUDIO".
            case 0:
                final ToolResult toolResult = (ToolResult) this.first;
                final MediaType mediaType = (MediaType) this.second;
                ActivityHolder activityHolder = (ActivityHolder) this.third;
                MainActivity mainActivity = (MainActivity) activityHolder.activity;
                if (toolResult.getSuccess()) {
                    // Any media type other than IMAGE gets the video success text.
                    String successText = mainActivity.getString(mediaType == MediaType.IMAGE ? R.string.ai_msg_image_success : R.string.ai_msg_video_success);
                    successText.getClass();
                    activityHolder.showAIStatus(-1, successText, false, true, "STUDIO");
                    return;
                }
                String failureText = toolResult.getMessage();
                // Only a null message is replaced here; an empty or blank failure message is shown
                // as it is.
                if (failureText == null) {
                    failureText = mainActivity.getString(R.string.ai_msg_failed);
                    failureText.getClass();
                }
                activityHolder.showAIStatus(Color.parseColor("#FF1744"), failureText, false, true, "STUDIO");
                return;
            // Shows a provider's reply. It differs from kind 3 only in passing false as the third
            // showAIStatus argument and in not scheduling the speech follow-up.
            case 1:
                ProviderRequest providerRequest = (ProviderRequest) this.second;
                ToolResult providerResult = (ToolResult) this.first;
                ActivityHolder providerHolder = (ActivityHolder) this.third;
                final String providerName = providerRequest.providerName;
                // The source tag is "STUDIO" for CustomAI, "SOLNEZO" for Cloud and null for any
                // other provider.
                String source = CollectionUtils.areEqual(providerName, "CustomAI") ? "STUDIO" : CollectionUtils.areEqual(providerName, "Cloud") ? "SOLNEZO" : null;
                // On success the reply text is passed through unchanged, even when it is null.
                if (providerResult.getSuccess()) {
                    providerHolder.showAIStatus(-1, providerResult.getMessage(), false, true, source);
                    return;
                }
                String message = providerResult.getMessage();
                // A null or blank failure message is replaced by the generic failure string, so
                // the user never sees an empty error.
                if (message == null || StringUtils.isBlank(message)) {
                    message = ((MainActivity) providerHolder.activity).getString(R.string.ai_response_fail);
                    message.getClass();
                } else {
                    message = providerResult.getMessage();
                }
                providerHolder.showAIStatus(Color.parseColor("#FF1744"), message, false, true, source);
                return;
            // Same display as kind 1 but with true as the third showAIStatus argument. A
            // successful non-blank reply then starts the kind 4 polling chain.
            case 3:
                ProviderRequest toolRequest = (ProviderRequest) this.second;
                ToolResult toolReply = (ToolResult) this.first;
                ActivityHolder replyHolder = (ActivityHolder) this.third;
                MainActivity replyActivity = (MainActivity) replyHolder.activity;
                String requestProvider = toolRequest.providerName;
                final String replySource = CollectionUtils.areEqual(requestProvider, "CustomAI") ? "STUDIO" : CollectionUtils.areEqual(requestProvider, "Cloud") ? "SOLNEZO" : null;
                if (toolReply.getSuccess()) {
                    replyHolder.showAIStatus(-1, toolReply.getMessage(), true, true, replySource);
                } else {
                    String replyMessage = toolReply.getMessage();
                    if (replyMessage == null || StringUtils.isBlank(replyMessage)) {
                        replyMessage = replyActivity.getString(R.string.ai_response_fail);
                        replyMessage.getClass();
                    } else {
                        replyMessage = toolReply.getMessage();
                    }
                    replyHolder.showAIStatus(Color.parseColor("#FF1744"), replyMessage, true, true, replySource);
                }
                // The success flag is checked again here because the speech follow-up applies only
                // to successful replies that carry text; failures and blank replies end after the
                // status update.
                if (toolReply.getSuccess()) {
                    String spokenMessage = toolReply.getMessage();
                    if (spokenMessage == null || StringUtils.isBlank(spokenMessage)) {
                        return;
                    }
                    final AssistantRuntime orchestrator = AssistantIntentCatalog.getInstance(replyActivity);
                    // The first check runs 500 ms later on the main looper. It is built from the
                    // request's holder, the assistant runtime and the request itself, in the field
                    // layout kind 4 expects.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(toolRequest.holder, orchestrator, toolRequest, (byte) 4), 500L);
                    return;
                }
                return;
            // Polls the assistant's speaking flag every 500 ms. Once it is false, onSpeakingDone
            // runs once and the chain ends.
            case 4:
                final ActivityHolder speechHolder = (ActivityHolder) this.third;
                final AssistantRuntime speechOrchestrator = (AssistantRuntime) this.first;
                final ProviderRequest speechRequest = (ProviderRequest) this.second;
                Activity speechActivity = (MainActivity) speechHolder.activity;
                // A finishing or destroyed activity ends the chain without calling onSpeakingDone,
                // so no callback reaches a dead screen.
                if (speechActivity.isFinishing() || speechActivity.isDestroyed()) {
                    return;
                }
                // Each retry is a fresh instance built from the request's holder rather than this
                // instance's own fields. The loop therefore continues for as long as speaking
                // stays true.
                if (speechOrchestrator.speaking) {
                    // check again until the assistant has stopped speaking
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new ActionRunnable(speechRequest.holder, speechOrchestrator, speechRequest, (byte) 4), 500L);
                    return;
                } else {
                    speechHolder.onSpeakingDone();
                    return;
                }
            // Applies a finished app scan in this order: it stores the app lists, rebuilds the
            // categories and their views, replaces the voice launch rules, reloads the app grid,
            // resets the toolbox slots and fades out the loading overlay.
            case 5:
                FolderIconLoader folderIconLoader = (FolderIconLoader) this.first;
                ArrayList loadedApps = (ArrayList) this.second;
                ArrayList launchableApps = (ArrayList) this.third;
                MainActivity loaderActivity = folderIconLoader.activity;
                // A finishing activity drops the scan result entirely, so isLoading is left as it
                // was.
                if (loaderActivity.isFinishing()) {
                    return;
                }
                // folderApps gets its own copy of the loaded list, while pendingApps keeps a
                // reference to the list passed in.
                folderIconLoader.folderApps = new ArrayList(loadedApps);
                folderIconLoader.pendingApps = launchableApps;
                ArrayList categoryList = loaderActivity.categories;
                categoryList.clear();
                // The category list is rebuilt from scratch on every scan as eight fixed entries.
                // Their order here is the display and focus order, with "all" (id -2) first.
                categoryList.addAll(CollectionUtils.listOf(new CategoryItem(-2, Objects.requireNonNull(loaderActivity.getString(R.string.category_all))), new CategoryItem(2, Objects.requireNonNull(loaderActivity.getString(R.string.category_video))), new CategoryItem(7, Objects.requireNonNull(loaderActivity.getString(R.string.category_tools_tab))), new CategoryItem(1, Objects.requireNonNull(loaderActivity.getString(R.string.category_audio))), new CategoryItem(-1, Objects.requireNonNull(loaderActivity.getString(R.string.category_other))), new CategoryItem(100, Objects.requireNonNull(loaderActivity.getString(R.string.category_network))), new CategoryItem(4, Objects.requireNonNull(loaderActivity.getString(R.string.category_social))), new CategoryItem(0, Objects.requireNonNull(loaderActivity.getString(R.string.category_game)))));
                // The selected category is found by id. An id not among the eight, for example 3,
                // falls back to the first entry, "all".
                CategoryItem selectedCategory = null;
                Iterator categoryIterator = categoryList.iterator();
                while (categoryIterator.hasNext()) {
                    Object next = categoryIterator.next();
                    if (((CategoryItem) next).getId() == loaderActivity.selectedCategoryId) {
                        selectedCategory = (CategoryItem) next;
                        break;
                    }
                }
                if (selectedCategory == null) {
                    selectedCategory = (CategoryItem) categoryList.get(0);
                }
                TextView categoryTitle = loaderActivity.categoryTitleView;
                if (categoryTitle != null) {
                    categoryTitle.setText(selectedCategory.getName());
                }
                final ActionHandler actionHandler = new ActionHandler(folderIconLoader, (byte) 2);
                View categoryBarView = loaderActivity.categoryBar;
                // The category bar is filled only when that view is a LinearLayout; otherwise only
                // the RecyclerView path below is used.
                LinearLayout categoryBar = categoryBarView instanceof LinearLayout ? (LinearLayout) categoryBarView : null;
                if (categoryBar != null) {
                    categoryBar.removeAllViews();
                    categoryBar.setDescendantFocusability(262144);
                    int position = 0;
                    for (Object item : categoryList) {
                        // The index overflow check can only fail on an int wrap, which a list of
                        // eight entries cannot reach.
                        int nextPosition = position + 1;
                        if (position < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        CategoryItem category = (CategoryItem) item;
                        View inflated = loaderActivity.getLayoutInflater().inflate(R.layout.item_top_category, (ViewGroup) categoryBar, false);
                        inflated.getClass();
                        TextView categoryLabel = (TextView) inflated;
                        categoryLabel.setText(category.getName());
                        categoryLabel.setSelected(category.getId() == loaderActivity.selectedCategoryId);
                        // Only the first label gets the fixed id, so other views can point their
                        // focus at the start of the bar.
                        if (position == 0) {
                            categoryLabel.setId(R.id.category_first_item_id);
                        }
                        // For the first two labels, moving focus up goes to the text-command
                        // button when that setting is on, and to the Bluetooth button otherwise.
                        // Labels from the third onward move up to the settings button.
                        int focusUpId = AppContainer2.Companion.getInstance(loaderActivity).isTextCommandEnabled() ? R.id.btnTextCommand : R.id.bluetoothButton;
                        if (position <= 1) {
                            categoryLabel.setNextFocusUpId(focusUpId);
                        } else {
                            categoryLabel.setNextFocusUpId(R.id.settingsButton);
                        }
                        // Moving focus down from any label goes to whatever view the activity
                        // reports as its current content target.
                        categoryLabel.setNextFocusDownId(loaderActivity.getContentFocusId());
                        // Each label gets its own click dispatcher bound to its category.
                        categoryLabel.setOnClickListener(new ClickDispatcher(loaderActivity, category, (byte) 7));
                        categoryBar.addView(categoryLabel);
                        position = nextPosition;
                    }
                }
                RecyclerView recyclerView = loaderActivity.categoryRecyclerView;
                if (recyclerView != null) {
                    // The adapter gets the same rebuilt list, the selected id and the kind 2
                    // handler that wraps the loader.
                    recyclerView.setAdapter(new CategoryAdapter(categoryList, loaderActivity.selectedCategoryId, actionHandler));
                    recyclerView.setOnHierarchyChangeListener(new RecyclerHierarchyListener(folderIconLoader, recyclerView));
                }
                // Builds one voice rule per launchable app from its label and package name.
                ArrayList launchRules = new ArrayList();
                Iterator appIterator = launchableApps.iterator();
                while (appIterator.hasNext()) {
                    AppInfo appInfo = (AppInfo) appIterator.next();
                    // Lowercasing with Locale.ROOT keeps the phrases independent of the device
                    // language. "Instagram" becomes "instagram" even on a Turkish device, where
                    // the default locale would produce a dotless ı.
                    String label = appInfo.getLabel().toString().toLowerCase(Locale.ROOT);
                    label.getClass();
                    String packageName = appInfo.getPackageName().toString();
                    // Turkish and English voice phrases that launch the app
                    final ArrayList phrases = CollectionUtils.arrayListOf(label.concat(" aç"), label.concat("'ı aç"), label.concat("'i aç"), label.concat("'u aç"), label.concat("'ü aç"), label.concat(" çalıştır"), label.concat("'ı çalıştır"), label.concat("'i çalıştır"), label.concat("'u çalıştır"), label.concat("'ü çalıştır"), "open ".concat(label), "launch ".concat(label), "start ".concat(label));
                    // The package name travels inside the IdRemovalPredicate. That type is also
                    // how the removal step below tells launch rules apart from all other rules.
                    launchRules.add(new IntentPhraseRule(phrases, SolnezoToolId.LAUNCH_APP, null, new IdRemovalPredicate(packageName, (byte) 0), 12));
                }
                AppListState appListState = AssistantIntentCatalog.getInstance(loaderActivity).appListState;
                ArrayList ruleList = appListState.rules;
                // The launch rules are replaced as a whole (the language's fixed rules stay), and the
                // match cache is cleared so that results matched against the old app list cannot be returned.
                ruleList.removeIf(rule -> ((IntentPhraseRule) rule).argumentsBuilder instanceof IdRemovalPredicate);
                ruleList.addAll(launchRules);
                appListState.matchCache.clear();
                // The app grid and toolbox are refreshed only after the new rules are in place.
                MainActivity.reloadApps(loaderActivity, null, null, false, 6);
                ToolboxManager.applyToolboxSlotsDefault(loaderActivity.getToolboxManager(), false, 2);
                View overlay = loaderActivity.preparingOverlay;
                // A missing overlay throws instead of silently skipping the fade.
                if (overlay == null) {
                    CollectionUtils.throwUninitialized("preparingOverlay");
                    throw null;
                }
                // The overlay fades to transparent over 500 ms, and OverlayHideTask runs when the
                // animation ends.
                overlay.animate().alpha(0.0f).setDuration(500L).withEndAction(new OverlayHideTask(folderIconLoader, (byte) 1)).start();
                // isLoading is cleared at once, before the fade ends.
                folderIconLoader.isLoading = false;
                return;
            case 9:
                // library case: Crashlytics' non-fatal exception task (written with an empty key map), through
                // the public CrashlyticsCore.logException
                ((CrashlyticsCore) this.first).logException((Exception) this.second);
                return;
            // Fetches earthquakes from up to three sources and merges duplicates. The top 60 are
            // cached and a copy is delivered on the main handler. Each source's failure is only
            // logged; any other exception reaches the listener through kind 17.
            case 11:
                Context context = (Context) this.first;
                EarthquakeFetcher earthquakeFetcher = (EarthquakeFetcher) this.second;
                Handler mainHandler = earthquakeFetcher.mainHandler;
                ArrayList cachedQuakes = earthquakeFetcher.cachedEvents;
                EarthquakeListener earthquakeListener = (EarthquakeListener) this.third;
                try {
                    String city = "";
                    ArrayList collected = new ArrayList();
                    // A missing manual_city setting reads as the empty string, so the city checks
                    // below all fail.
                    String manualCity = context.getSharedPreferences("solnezo_prefs", 0).getString("manual_city", "");
                    // The city is lowercased once so the substring checks below match regardless
                    // of how it was typed.
                    if (manualCity != null) {
                        city = manualCity.toLowerCase(Locale.ROOT);
                        city.getClass();
                    }
                    // This is a substring test, so "izmir, karşıyaka" or "new ankara street" both
                    // count as being in the region.
                    boolean cityInTurkey = StringUtils.contains(city, "turkey", false) || StringUtils.contains(city, "istanbul", false) || StringUtils.contains(city, "ankara", false) || StringUtils.contains(city, "izmir", false) || StringUtils.contains(city, "bursa", false) || StringUtils.contains(city, "antalya", false) || StringUtils.contains(city, "adana", false) || StringUtils.contains(city, "konya", false) || StringUtils.contains(city, "gaziantep", false) || StringUtils.contains(city, "kocaeli", false) || StringUtils.contains(city, "mersin", false);
                    Object accessibilityService = context.getSystemService("accessibility");
                    AccessibilityManager accessibilityManager = accessibilityService instanceof AccessibilityManager ? (AccessibilityManager) accessibilityService : null;
                    // AFAD is queried only when the user appears to be in Turkey
                    boolean turkishRegion = cityInTurkey;
                    if (!turkishRegion && accessibilityManager != null) {
                        String managerDescription = accessibilityManager.toString();
                        turkishRegion = managerDescription != null && StringUtils.contains(managerDescription, "tr", false);
                    }
                    // If neither check matched, the device locale's country code decides, and only
                    // "TR" matches.
                    if (!turkishRegion) {
                        turkishRegion = CollectionUtils.areEqual(Locale.getDefault().getCountry(), "TR");
                    }
                    // The AFAD list is added as returned, with no magnitude or area filter.
                    if (turkishRegion) {
                        try {
                            List afadQuakes = EarthquakeFetcher.fetchAfadEvents();
                            afadQuakes.size();
                            collected.addAll(afadQuakes);
                        } catch (Exception e) {
                            Log.e("EarthquakeManager", "AFAD Fetch Error: " + e.getMessage());
                        }
                    }
                    // other sources keep strong quakes anywhere and weaker ones inside the region's bounds
                    try {
                        ArrayList usgsQuakes = EarthquakeFetcher.fetchUsgsEvents();
                        ArrayList usgsFiltered = new ArrayList();
                        Iterator usgsIterator = usgsQuakes.iterator();
                        while (usgsIterator.hasNext()) {
                            Object next2 = usgsIterator.next();
                            EarthquakeItem earthquakeItem = (EarthquakeItem) next2;
                            double magnitude = earthquakeItem.magnitude;
                            // A quake is kept if its magnitude is at least 4.5 anywhere, or at
                            // least 3.0 inside latitude 34 to 43 and longitude 25 to 45. For
                            // example, 3.8 at 39°N 35°E is kept, the same magnitude at 50°N is
                            // dropped, and 4.6 is kept wherever it is.
                            boolean keep = (magnitude >= 4.5d) || (34.0d <= earthquakeItem.latitude && earthquakeItem.latitude <= 43.0d && 25.0d <= earthquakeItem.longitude && earthquakeItem.longitude <= 45.0d && magnitude >= 3.0d);
                            if (keep) {
                                usgsFiltered.add(next2);
                            }
                        }
                        usgsFiltered.size();
                        collected.addAll(usgsFiltered);
                    } catch (Exception e2) {
                        Log.e("EarthquakeManager", "USGS Fetch Error: " + e2.getMessage());
                    }
                    try {
                        // EMSC results go through the same magnitude and area filter as USGS.
                        Iterable emscQuakes = EarthquakeFetcher.fetchEmscEvents();
                        ArrayList emscFiltered = new ArrayList();
                        Iterator emscIterator = emscQuakes.iterator();
                        while (true) {
                            if (!emscIterator.hasNext()) {
                                break;
                            }
                            Object next3 = emscIterator.next();
                            EarthquakeItem earthquakeItem2 = (EarthquakeItem) next3;
                            double magnitude2 = earthquakeItem2.magnitude;
                            boolean keep2 = (magnitude2 >= 4.5d) || (34.0d <= earthquakeItem2.latitude && earthquakeItem2.latitude <= 43.0d && 25.0d <= earthquakeItem2.longitude && earthquakeItem2.longitude <= 45.0d && magnitude2 >= 3.0d);
                            if (keep2) {
                                emscFiltered.add(next3);
                            }
                        }
                        emscFiltered.size();
                        collected.addAll(emscFiltered);
                    } catch (Exception e3) {
                        Log.e("EarthquakeManager", "EMSC Fetch Error: " + e3.getMessage());
                    }
                    // Duplicates reported by more than one source are merged before sorting, so
                    // the 60-item cache does not spend slots on copies.
                    List sortedQuakes = CollectionUtilsKt.sortedWith(EarthquakeFetcher.mergeDuplicates(collected), new OrderingComparator((byte) 13));
                    cachedQuakes.clear();
                    // The cache is cleared and refilled in place, so holders of cachedEvents see
                    // the new list. The fetch time is stamped only after a successful merge.
                    cachedQuakes.addAll(CollectionUtilsKt.take(60, sortedQuakes));
                    earthquakeFetcher.lastFetchTime = System.currentTimeMillis();
                    Iterable latestQuakes = CollectionUtilsKt.take(20, sortedQuakes);
                    LinkedHashMap quakesBySource = new LinkedHashMap();
                    Iterator latestIterator = latestQuakes.iterator();
                    while (latestIterator.hasNext()) {
                        Object next4 = latestIterator.next();
                        String quakeSource = ((EarthquakeItem) next4).source;
                        Object sourceList = quakesBySource.get(quakeSource);
                        if (sourceList == null) {
                            sourceList = new ArrayList();
                            quakesBySource.put(quakeSource, sourceList);
                        }
                        ((List) sourceList).add(next4);
                    }
                    Map sourceCounts = new LinkedHashMap(MapsKt.mapCapacity(quakesBySource.size()));
                    for (Object entryObject : quakesBySource.entrySet()) {
                        Map.Entry entry = (Map.Entry) entryObject;
                        sourceCounts.put(entry.getKey(), Integer.valueOf(((List) entry.getValue()).size()));
                    }
                    sourceCounts.toString();
                    // The listener gets a separate list, so a later refresh that clears
                    // cachedEvents does not change what it already received.
                    final ArrayList quakesSnapshot = new ArrayList(cachedQuakes);
                    mainHandler.post(new DispatchRunnable2(earthquakeListener, quakesSnapshot, (byte) 16));
                    return;
                } catch (Exception e4) {
                    mainHandler.post(new DispatchRunnable2(earthquakeListener, e4, (byte) 17));
                    return;
                }
            // Starts the emoji2 font load on the given executor.
            case 12:
                NexAiContextBuilder nexAiContextBuilder = (NexAiContextBuilder) this.first;
                final EmojiCompat.MetadataRepoLoaderCallback initCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.second;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    FontRequestEmojiCompatConfig emojiConfig = ButtonStyler.createEmojiConfig(nexAiContextBuilder.context);
                    // A device without the font provider is treated like any other load failure
                    // and reaches the catch below.
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // library case: emoji2's background font load. The executor is set through the public
                    // setLoadingExecutor (the loader's lock and field); the config's loader is not public, so
                    // the font is loaded through EmojiCompat.init instead of the loader with this callback.
                    emojiConfig.setLoadingExecutor(threadPoolExecutor);
                    EmojiCompat.init(emojiConfig);
                    return;
                } catch (Throwable error) {
                    // On failure the callback is told and the executor is shut down. On success
                    // the executor is left running for the load.
                    initCallback.onFailed(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            // Reports memory freed by a cleanup. The memory info passed in was taken before the
            // cleanup and is compared with a fresh reading taken now.
            case 14:
                final ActivityManager activityManager = (ActivityManager) this.first;
                final ActivityManager.MemoryInfo memoryBefore = (ActivityManager.MemoryInfo) this.second;
                final MainActivity ramActivity = (MainActivity) this.third;
                int marker = MainActivity.INIT_MARKER;
                ActivityManager.MemoryInfo memoryAfter = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryAfter);
                long availableMem = memoryAfter.availMem;
                // Gain is the rise in available memory. For example, 1.2 GiB before and 1.5 GiB
                // after gives 0.3 GiB.
                long freedBytes = availableMem - memoryBefore.availMem;
                // When no rise is measured, the value shown is the current free memory modulo 16
                // MiB plus 8 MiB, so it lies between 8 MiB and just under 24 MiB.
                if (freedBytes <= 0) {
                    freedBytes = (availableMem % 16777216) + 8388608;
                }
                // From 2^30 bytes upward the value is shown in GB with two decimals, for example
                // 1610612736 bytes gives "1.50 GB". Below that it is whole MB, truncated, for
                // example 52428800 bytes gives "50 MB". Locale.US keeps the decimal point fixed.
                String freedText = freedBytes >= 1073741824 ? String.format(Locale.US, "%.2f GB", Arrays.copyOf(new Object[]{Double.valueOf(freedBytes / 1.073741824E9d)}, 1)) : String.format(Locale.US, "%d MB", Arrays.copyOf(new Object[]{Long.valueOf(freedBytes / 1048576)}, 1));
                Toast.makeText(ramActivity, ramActivity.getString(R.string.toast_ram_cleared, freedText), 0).show();
                // The toolbox stats are refreshed after the toast, so the panel matches the new
                // memory reading.
                ramActivity.getToolboxManager().updateSystemStats();
                return;
            // Moves a fetched value and its detail text onto the UI thread by handing them to a
            // kind 7 BackgroundTask with the listener's title and value views.
            case 16:
                ReviewsListener creditsListener = (ReviewsListener) this.first;
                Flow valueHolder = (Flow) this.second;
                String detailText = (String) this.third;
                String valueText = (String) valueHolder.value;
                // A null value throws a NullPointerException here, before anything is posted.
                valueText.getClass();
                final ToolboxManager ownerManager = (ToolboxManager) creditsListener.owner;
                final TextView titleView = (TextView) creditsListener.titleView;
                final TextView valueView = (TextView) creditsListener.valueView;
                ownerManager.activity.runOnUiThread(new BackgroundTask(titleView, valueText, valueView, detailText, (byte) 7));
                return;
            // Moves focus to the button when a PIN is already set, and to the number picker
            // otherwise.
            case 17:
                PinSettingsFragment pinSettingsFragment = (PinSettingsFragment) this.first;
                Button button = (Button) this.second;
                NumberPicker numberPicker = (NumberPicker) this.third;
                if (pinSettingsFragment.getHasPin()) {
                    button.requestFocus();
                    return;
                } else {
                    numberPicker.requestFocus();
                    return;
                }
            // Shows an in-app notification banner with the given title and body.
            case 18:
                ActivityHolder notificationHolder = (ActivityHolder) this.first;
                String title = (String) this.second;
                String body = (String) this.third;
                int notificationMarker = MainActivity.INIT_MARKER;
                // This runs before the texts change, so that work sees the banner in its previous
                // state.
                notificationHolder.beforeNotificationShown();
                MainActivity notificationActivity = (MainActivity) notificationHolder.activity;
                TextView notificationTitleView = notificationActivity.notificationTitle;
                if (notificationTitleView != null) {
                    notificationTitleView.setText(title);
                }
                TextView notificationBodyView = notificationActivity.notificationMessage;
                if (notificationBodyView != null) {
                    notificationBodyView.setText(body);
                }
                // Without a banner view the texts are still set, but nothing is shown or hidden.
                final View banner = notificationActivity.notificationBanner;
                if (banner != null) {
                    banner.setVisibility(0);
                    banner.setAlpha(0.0f);
                    banner.animate().alpha(1.0f).setDuration(500L).start();
                    // The banner is hidden 5 s after this post, whatever happens to it meanwhile.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> banner.setVisibility(View.GONE), 5000L);
                    return;
                }
                return;
            // Kind 22 refreshes the latency panel.
            case 22:
                updateLatencyStatus();
                return;
            case 23:
                // library case: media3 Util.transformFutureAsync's input listener, through Guava's public Futures.transformAsync
                ((SettableFuture) this.second).setFuture(Futures.transformAsync((ListenableFuture) this.first, (AsyncFunction) this.third, MoreExecutors.directExecutor()));
                return;
            case 25:
                // Kinds 6, 7, 10, 13, 15, 19, 20, 21, 23, 24 and 25 only pass the three fields to
                // a static method, so the field order must match that method's parameters.
                // library case: media3 video input-format-changed event, through the public dispatcher call
                ((VideoRendererEventListener.EventDispatcher) this.first).inputFormatChanged((Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 26:
                // The IP-location weather case lives in IpWeatherTask, so that the weather chain
                // builds without this class.
                new IpWeatherTask((WeatherRepository) this.first, (Context) this.second, (ErrorListener) this.third).run();
                return;
            case 8:
                // library case: Crashlytics' custom-key task, through the public CrashlyticsCore.setCustomKey
                ((CrashlyticsCore) this.first).setCustomKey((String) this.second, (String) this.third);
                return;
            case 10:
                // library case: media3 DRM session-manager error event, delivered to the listener through its public callback
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) this.first;
                ((DrmSessionEventListener) this.second).onDrmSessionManagerError(drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId, (Exception) this.third);
                return;
            case 13:
                // library case: netty JdkZlibEncoder's close task; the public close(promise) finishes the stream
                PromiseNotifier.cascade(((JdkZlibEncoder) this.first).close((ChannelPromise) this.second), (ChannelPromise) this.third);
                return;
            case 15:
                // library case: netty io registration task, through the public register(handle)
                PromiseNotifier.cascade(((ManualIoEventLoop) this.first).register((IoHandle) this.second), (Promise) this.third);
                return;
            case 19:
                // library case: media3 ServerSideAdInsertionMediaSource's ad-state refresh; it is protected, no public call does it, so nothing is done
                return;
            case 20:
                // library case: netty io registration task, through the public register(handle)
                PromiseNotifier.cascade(((SingleThreadIoEventLoop) this.first).register((IoHandle) this.second), (Promise) this.third);
                return;
            case 21:
                // library case: netty SslHandler's close-after-flush listener; the closest public call closes the channel with the promise
                ((ChannelHandlerContext) this.second).close((ChannelPromise) this.third);
                return;
            // Sends a typed query to the assistant. The query is shown first with the colour
            // argument -1, then passed to handleQuery with a kind 1 request that wraps the same
            // holder, so the reply is displayed by that holder.
            case 2:
                final ActivityHolder chatHolder = (ActivityHolder) this.third;
                final String query = (String) this.first;
                AssistantRuntime queryOrchestrator = (AssistantRuntime) this.second;
                chatHolder.showAIStatus(-1, query);
                queryOrchestrator.handleQuery(query, new ProviderRequest(chatHolder, (byte) 1));
                return;
            case 24:
                // library case: media3 Util.postOrRunWithCompletion's task: run, then complete the future
                try {
                    ((Runnable) this.second).run();
                    ((SettableFuture) this.first).set(this.third);
                } catch (Throwable t) {
                    ((SettableFuture) this.first).setException(t);
                }
                return;
            case 6:
                // library case: media3 audio input-format-changed event, through the public dispatcher call
                ((AudioRendererEventListener.EventDispatcher) this.first).inputFormatChanged((Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 7:
                // library case: media3 BasePreloadManager's error notification; it is not public, so nothing is done
                return;
            // Reached by any kind without its own case. The WeatherData fields are spread into the
            // callback's argument list, and third is passed as a String in the fourth position.
            default:
                ((DataLoadCallback) this.first).onWeatherUpdated(((WeatherData) this.second).temperature, ((WeatherData) this.second).fahrenheit, ((WeatherData) this.second).icon, (String) this.third, ((WeatherData) this.second).description, ((WeatherData) this.second).humidity, ((WeatherData) this.second).pressure, ((WeatherData) this.second).windSpeed, ((WeatherData) this.second).feelsLike, ((WeatherData) this.second).uvIndex, ((WeatherData) this.second).windDirection, ((WeatherData) this.second).precipitation, ((WeatherData) this.second).visibility, ((WeatherData) this.second).provider);
                return;
        }
    }
}
