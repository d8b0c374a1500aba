/*
 * Multi-role adapter that implements ten interfaces and picks its behaviour from the kind byte.
 * Each method casts the two untyped slots, first and second, to the types it expects. It covers
 * traced result mapping and app-info strings, media3 listener dispatch and track-info factories,
 * batched event loading with SQLite metadata, event deletion and drop counting, chained flow
 * listeners, and Play Billing callbacks. No state changes between calls, since all three fields
 * are final. An instance is only correct for the method and kind it was built for; a mismatched
 * kind or slot type fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.firebase.FirebaseCommonRegistrar;
import com.solnezo.launcher.PremiumFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class DispatchAdapter
        implements ResultMapper,
                ListenerSet.Event,
                ListenerSet.IterationFinishedEvent,
                DefaultTrackSelector.TrackInfo.Factory,
                ProductDetailsResponseListener,
                AcknowledgePurchaseResponseListener,
                Consumer,
                FlowListener,
                SettingsListener,
                DataListener {
    /**
     * Selects the branch inside methods that serve several cases, such as map, create, execute and
     * the single-argument invoke; methods with no switch ignore it.
     */
    public final byte kind;
    public final Object first, second;

    public DispatchAdapter(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes the kind at 13 and stores parameters in second and the string in first, the layout
     * that the default branch of create reads back.
     */
    public DispatchAdapter(DefaultTrackSelector.Parameters parameters, String str) {
        this.kind = 13;
        this.second = parameters;
        this.first = str;
    }

    @Override // unnamed.ResultMapper
    public final Object map(LaunchContext args) {
        Object applicationInfo;
        switch (this.kind) {
            // Kind 0 wraps a nested mapper in a trace section named by first; the finally block
            // ends the section even when the mapper throws, keeping begin and end paired.
            case 0:
                TaskWrapper taskWrapper = (TaskWrapper) this.second;
                String str = (String) this.first;
                try {
                    Trace.beginSection(str);
                    return taskWrapper.mapper.map(args);
                } finally {
                    Trace.endSection();
                }
            // Every other kind builds a ResultValue2 pairing first with a string read from the
            // Context; the string stays "" when no case below produces a value.
            default:
                TargetConfig targetConfig = (TargetConfig) this.second;
                Object component = args.get(Context.class);
                Context context = (Context) component;
                String installerPackageName = "";
                switch (targetConfig.kind) {
                    // Kind 12 of the config gives targetSdkVersion as a decimal string; a null
                    // ApplicationInfo leaves "".
                    case 12:
                        applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            installerPackageName = String.valueOf(((ApplicationInfo) applicationInfo).targetSdkVersion);
                        }
                        break;
                    // Kind 13 does the same with minSdkVersion.
                    case 13:
                        applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            installerPackageName = String.valueOf(((ApplicationInfo) applicationInfo).minSdkVersion);
                        }
                        break;
                    // Device type checks run in this order, so the first matching feature wins; a
                    // device with none of the four features yields "".
                    case 14:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            installerPackageName = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            installerPackageName = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            installerPackageName = "auto";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            installerPackageName = "embedded";
                        }
                        break;
                    // Any other config kind uses the installer package name, passed through
                    // FirebaseCommonRegistrar.a; a null installer leaves "".
                    default:
                        String installerPackageName2 = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName2 != null) {
                            installerPackageName = FirebaseCommonRegistrar.a(installerPackageName2);
                        }
                        break;
                }
                return new ResultValue2((String) this.first, installerPackageName);
        }
    }

    /**
     * Forwards a downstream-format change to one listener, using the window index and media period
     * id held by the dispatcher in first and the load data in second.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
        // library case: media3 event dispatcher's downstream format report
        ((MediaSourceEventListener) obj).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, (MediaLoadData) this.second);
    }

    /**
     * Loads up to limits.batchSize events, attaches their stored metadata and returns the list.
     */
    @Override
    public final Object apply(Object obj) {
        ContentFetcher contentFetcher;
        EventDatabase eventDatabase = (EventDatabase) this.first;
        ContentFetcher fetcher = (ContentFetcher) this.second;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        Limits limits = eventDatabase.limits;
        int i = 0;
        // The fetcher's own source is read first with the full batch size.
        ArrayList events = eventDatabase.loadEvents(db, fetcher, limits.batchSize);
        EventSource[] values = EventSource.values();
        int length = values.length;
        // The remaining sources are tried in EventSource declaration order, each asked only for
        // the room left. For example, with a batch size of 100 and 60 events loaded, the next
        // source is asked for 40. Once the list is full, size drops to 0 and the loop stops.
        while (i < length) {
            EventSource eventSource = values[i];
            if (eventSource != fetcher.source) {
                int size = limits.batchSize - events.size();
                if (size <= 0) {
                    break;
                }
                contentFetcher = fetcher.withSource(eventSource);
                events.addAll(eventDatabase.loadEvents(db, contentFetcher, size));
            }
            i++;
        }
        HashMap map = new HashMap();
        // Builds the id list for the metadata query, e.g. ids 5, 8 and 9 give "event_id IN
        // (5,8,9)", with commas only between entries.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i2 = 0; i2 < events.size(); i2++) {
            sb.append(((EventRecord) events.get(i2)).id);
            if (i2 < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Only event_id, name and value are read, and each row is grouped under its event id.
        Cursor cursor = db.query(
                "event_metadata",
                new String[] {"event_id", "name", "value"},
                sb.toString(),
                null,
                null,
                null,
                null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // The long id is boxed to Long both here and in the lookup below, so the keys
                // match.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    map.put(eventId, set);
                }
                set.add(new EventAttribute(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        // Records that have metadata are replaced in place through the iterator, so the list keeps
        // its order and records without metadata are left as loaded.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) listIterator.next();
            long id = eventRecord.id;
            if (map.containsKey(id)) {
                MetadataBuilder metadataBuilder = eventRecord.payload.toBuilder();
                for (EventAttribute eventAttribute : (Set<EventAttribute>) map.get(id)) {
                    metadataBuilder.addMetadata(eventAttribute.name, eventAttribute.value);
                }
                // The new record keeps the same id and fetcher; only its payload gains the
                // collected name/value pairs.
                listIterator.set(new EventRecord(id, eventRecord.fetcher, metadataBuilder.build()));
            }
        }
        return events;
    }

    /**
     * Calls the listener in first and then the one in second with the same provider; if the first
     * throws, the second is not reached.
     */
    @Override // unnamed.FlowListener
    public final void handle(Provider3 provider) {
        FlowListener firstListener = (FlowListener) this.first;
        FlowListener secondListener = (FlowListener) this.second;
        firstListener.handle(provider);
        secondListener.handle(provider);
    }

    /**
     * Builds track infos for one track group through a static DefaultTrackSelector helper; the
     * kind decides which helper runs and how the slots are read.
     */
    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        switch (this.kind) {
            // Kind 12 reads first as the parameters and second as an int array.
            case 12:
                return DefaultTrackSelector.d(
                        (DefaultTrackSelector.Parameters) this.first,
                        (int[]) this.second,
                        i,
                        trackGroup,
                        iArr);
            // Any other kind, including the 13 set by the two-argument constructor, reads second
            // as the parameters and first as a string.
            default:
                return DefaultTrackSelector.b(
                        (DefaultTrackSelector.Parameters) this.second,
                        (String) this.first,
                        i,
                        trackGroup,
                        iArr);
        }
    }

    /**
     * Runs a store operation for the uploader in first and always returns null.
     */
    @Override
    public final Object execute() {
        EventUploader uploader = (EventUploader) this.first;
        switch (this.kind) {
            case 20:
                Iterable iterable = (Iterable) this.second;
                EventDatabase eventStore = (EventDatabase) uploader.eventStore;
                // An empty id collection skips the statement entirely, so no SQL with an empty id
                // list is compiled.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventDatabase.toIdList(iterable));
                    eventStore.getDatabase().compileStatement(sql).execute();
                }
                return null;
            // Any other kind treats second as a map from a key to an Integer count and records
            // each count as dropped with reason INVALID_PAYLOD in the uploader's metrics store.
            default:
                HashMap map = (HashMap) this.second;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    EventDatabase eventDatabase = (EventDatabase) uploader.metricsStore;
                    // The Integer count is widened to long for recordDropped, e.g. a map entry
                    // with value 3 records a drop count of 3.
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    eventDatabase.recordDropped(count, DropReason.INVALID_PAYLOD, key);
                }
                return null;
        }
    }

    /**
     * Delivers one analytics event to a listener, with first as the event time and second as the
     * payload whose type the kind selects.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 3 and any other unlisted kind fall through to the default, the
        // track-selection-parameters event.
        switch (this.kind) {
            case 1:
                ((AnalyticsListener) obj).onPlaybackParametersChanged( // library case: media3 analytics collector event
                        (AnalyticsListener.EventTime) this.first,
                        (PlaybackParameters) this.second);
                break;
            case 2:
                ((AnalyticsListener) obj).onAvailableCommandsChanged( // library case: media3 analytics collector event
                        (AnalyticsListener.EventTime) this.first,
                        (Player.Commands) this.second);
                break;
            case 4:
                ((AnalyticsListener) obj).onAudioAttributesChanged( // library case: media3 analytics collector event
                        (AnalyticsListener.EventTime) this.first,
                        (AudioAttributes) this.second);
                break;
            case 5:
                ((AnalyticsListener) obj).onMetadata( // library case: media3 analytics collector event
                        (AnalyticsListener.EventTime) this.first,
                        (Metadata) this.second);
                break;
            case 6:
                ((AnalyticsListener) obj).onTracksChanged( // library case: media3 analytics collector event
                        (AnalyticsListener.EventTime) this.first,
                        (Tracks) this.second);
                break;
            // Kinds 7 and 10 both call onCues: 7 with a plain list, 10 with a CueGroup.
            case 7:
                ((AnalyticsListener) obj).onCues( // library case: media3 analytics collector event
                        (AnalyticsListener.EventTime) this.first,
                        (List) this.second);
                break;
            case 8:
                ((AnalyticsListener) obj).onDeviceInfoChanged( // library case: media3 analytics collector event
                        (AnalyticsListener.EventTime) this.first,
                        (DeviceInfo) this.second);
                break;
            case 9:
                ((AnalyticsListener) obj).onVideoSizeChanged( // library case: media3 analytics collector event
                        (AnalyticsListener.EventTime) this.first,
                        (VideoSize) this.second);
                break;
            case 10:
                ((AnalyticsListener) obj).onCues( // library case: media3 analytics collector event
                        (AnalyticsListener.EventTime) this.first,
                        (CueGroup) this.second);
                break;
            default:
                ((AnalyticsListener) obj).onTrackSelectionParametersChanged( // library case: media3 analytics collector event
                        (AnalyticsListener.EventTime) this.first,
                        (TrackSelectionParameters) this.second);
                break;
        }
    }

    /**
     * Sends the batched onEvents call with the player in second and the given flags, paired with
     * an empty event-time array.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // library case: media3 analytics collector's events flush (its event times are private)
        ((AnalyticsListener) obj).onEvents(
                (Player) this.second,
                new AnalyticsListener.Events(flagSet, new android.util.SparseArray<>()));
    }

    /**
     * Completes a purchase acknowledgement, using the purchase in first and the billing manager in
     * second.
     */
    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Purchase purchase = (Purchase) this.first;
        BillingManager billingHolder = (BillingManager) this.second;
        // A response code of 0 is the Play Billing OK code. On success the purchase is logged,
        // marked verified for the manager's product, and a PurchaseAckJob is launched in the
        // manager's scope; the early return keeps the failure handling below from running.
        if (billingResult.getResponseCode() == 0) {
            CrashReporter.getInstance().log("Billing Success: " + purchase.getPurchaseToken());
            PremiumManager.getInstance(billingHolder.context).onVerifiedPurchase(purchase, billingHolder.productId, true);
            AssistantHelpers.launchCoroutineWithDefaults(
                    billingHolder.scope,
                    DispatcherSet.dispatcher,
                    new PurchaseAckJob(billingHolder, null, (byte) 0),
                    2);
            return;
        }
        // On any non-zero code the code and debug message are written to the error log, stored as
        // two crash-report keys on the reporter's worker, and recorded as an exception.
        Log.e(
                "Billing",
                "ERROR: Acknowledgment failed! Code: "
                        + billingResult.getResponseCode()
                        + ", Msg: "
                        + billingResult.getDebugMessage());
        CrashReporter crashReporter = CrashReporter.getInstance();
        CrashCore core = crashReporter.core;
        String code = Integer.toString(billingResult.getResponseCode());
        ((TaskWorker) core.workers.worker).submit(new CoreTask(core, "billing_error_code", code, (byte) 8));
        String debugMessage = billingResult.getDebugMessage();
        ((TaskWorker) core.workers.worker).submit(new CoreTask(core, "billing_error_msg", debugMessage, (byte) 8));
        crashReporter.recordException(
                new Exception(
                        FragmentTransactions.concat(
                                "Acknowledgment failed: ", billingResult.getDebugMessage())));
        // The user-facing toast is shown only while the manager still holds a fragment; with none
        // set, the failure is reported but not shown.
        PremiumFragment premiumFragment = billingHolder.premiumFragment;
        if (premiumFragment != null) {
            premiumFragment.showToast(
                    "Ödeme onaylanamadı, lütfen desteğe ulaşın.");
        }
    }

    /**
     * Receives queried product details and hands them to the UI thread; the activity in first
     * supplies that thread and the manager in second goes along.
     */
    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(
            BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        Activity activity = (FragmentActivity) this.first;
        BillingManager billingHolder = (BillingManager) this.second;
        List<ProductDetails> productDetailsList =
                (List) queryProductDetailsResult.getProductDetailsList();
        // Whatever BackgroundTask kind 2 does with the result and list runs on the UI thread, not
        // on the thread that delivered this callback.
        activity.runOnUiThread(
                new BackgroundTask(activity, billingResult, productDetailsList, billingHolder, (byte) 2));
    }
}
