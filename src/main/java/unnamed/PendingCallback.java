/*
 * Runs one of many deferred actions, chosen by the kind byte, on the target and argument given to
 * the constructor. Each kind casts both objects to the types it expects, so a kind paired with the
 * wrong objects throws ClassCastException when run. Several kinds post an exception message or a
 * list to a UiUpdater. Others forward work to an activity's UI thread or call library objects.
 * Kind 15 runs a whole speed test and, along the way, posts kinds 16 and 17 back through the
 * tester's main handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.solnezo.launcher.SolnezoAccessibilityService;
import com.solnezo.launcher.R;

import io.ktor.server.netty.http2.NettyHttp2ApplicationResponse;
import io.ktor.server.response.ResponsePushBuilder;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.ssl.ReferenceCountedOpenSslEngine;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.concurrent.Promise;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runnable that dispatches one of several deferred callbacks, selected by {@code kind}. */
public final class PendingCallback implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 28 falls to the default branch.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;
    
    public PendingCallback(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target; 
        this.argument = argument;
    }

    @Override
    public final void run() {
        byte k = this.kind;
        Object tgt = this.target;
        Object payload = this.argument;

        switch (k) {
            case 0: {
                UiUpdater host = (UiUpdater) tgt;
                String msg = ((Exception) payload).getMessage();
                // A null exception message is replaced by fixed text, so the host is never given
                // null.
                host.postText((msg != null) ? msg : "Unknown error");
                break;
            }
            case 1: {
                ((UiUpdater) tgt).postList((List) payload);
                break;
            }
            case 2: {
                UiUpdater host = (UiUpdater) tgt;
                String msg = ((Exception) payload).getMessage();
                host.postText((msg != null) ? msg : "Oscar fetch failed");
                break;
            }
            case 3: {
                ((UiUpdater) tgt).postList((ArrayList) payload);
                break;
            }
            case 4: {
                UiUpdater host = (UiUpdater) tgt;
                String msg = ((Exception) payload).getMessage();
                host.postText((msg != null) ? msg : "Unknown error");
                break;
            }
            case 5: {
                ((NettyHttp2ApplicationResponse) tgt).push((ResponsePushBuilder) payload); // library case: ktor's HTTP/2 push promise
                break;
            }
            case 6: {
                ((NetworkTypeObserver.Listener) payload).onNetworkTypeChanged(((NetworkTypeObserver) tgt).getNetworkType()); // library case: media3's first network type report
                break;
            }
            case 7: {
                SolnezoAccessibilityService s = (SolnezoAccessibilityService) tgt;
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) payload;
                
                // This static instance is read but not used by this branch.
                SolnezoAccessibilityService statInst = SolnezoAccessibilityService.instance;
                try {
                    ViewManager wm = s.windowManager;
                    if (wm != null) {
                        wm.updateViewLayout(s.cursorView, params);
                    }
                } catch(Exception e) {}
                break;
            }
            case 8: {
                // library case: media3 OfflineLicenseHelper's internal handler-thread step; no public call does it
                break;
            }
            case 9: {
                // library case: media3 PlayerView's image-output step; no public call does it
                break;
            }
            case 10: {
                // library case: media3 PreloadMediaSource's timeline-refreshed step; no public call does it
                break;
            }
            case 11: {
                ((Runnable) payload).run(); // library case: netty OpenSSL engine's delegated task (public part: running it)
                break;
            }
            case 12: {
                // library case: transport-runtime's forced upload of a transport context at the highest priority
                TransportContext transportContext = (TransportContext) tgt;
                CountDownLatch latch = (CountDownLatch) payload;
                try {
                    TransportContext fetcher = transportContext.withPriority(Priority.HIGHEST);
                    // Forces an upload attempt for the context copied at the highest priority.
                    TransportRuntime.getInstance().getUploader().logAndUpdateState(fetcher, 1);
                } catch(Exception e) {
                }
                // The latch is counted down after the attempt whether or not it threw, so a thread
                // waiting on it is always released.
                latch.countDown();
                break;
            }
            case 13: {
                ((androidx.core.content.res.ResourcesCompat.FontCallback) tgt).onFontRetrieved((Typeface) payload); // library case: androidx.core FontCallback's async success
                break;
            }
            case 14: {
                // library case: media3 SimpleBasePlayer's internal state update; no public call does it
                break;
            }
            case 15: {
                SpeedTester tester = (SpeedTester) tgt;
                Handler h = tester.mainHandler;
                AtomicBoolean cancelRef = tester.cancelled;
                DataLoadCallback cb = (DataLoadCallback) payload;

                try {
                    // Cancellation is checked before the server list is fetched and again after
                    // each measurement. The byte given to SpeedTestCompletion, 0, 1 or 2, records
                    // how far the test got.
                    if (cancelRef.get()) {
                        h.post(new SpeedTestCompletion(cb, (byte) 0));
                    } else {
                        List servers = SpeedTester.fetchServerList();
                        // An empty list becomes an exception, so the catch below posts the failure
                        // instead of measuring with no server.
                        if (servers.isEmpty()) throw new Exception("No speedtest servers found");

                        AliasEntry winner = tester.selectFastestServer(servers);
                        if (winner == null) throw new Exception("Could not connect to any server");

                        // The chosen server's URL is stored on the tester before measuring, since
                        // measureSpeed reads from the tester.
                        tester.serverUrl = (String) winner.first;
                        // Reports the chosen server to the callback through kind 16 before any
                        // speed is measured.
                        h.post(new PendingCallback(cb, winner, (byte)16));

                        // Download is measured first and its result posted before the upload
                        // starts, so the two results arrive in that order.
                        double dl = tester.measureSpeed(true, cb);
                        if (cancelRef.get()) h.post(new SpeedTestCompletion(cb, (byte) 1));
                        else {
                            h.post(new UiPostRunnable(cb, dl, (byte) 0));
                            double ul = tester.measureSpeed(false, cb);
                            if (cancelRef.get()) h.post(new SpeedTestCompletion(cb, (byte) 2));
                            else h.post(new UiPostRunnable(cb, ul, (byte) 1));
                        }
                    }
                } catch (Exception e) {
                    Log.e("SpeedTest", "Critical Error: " + e.getMessage());
                    // A failure is posted as kind 17 only when the test was not cancelled, so a
                    // cancelled test does not show an error.
                    if (!cancelRef.get()) h.post(new PendingCallback(cb, e, (byte) 17));
                } finally {
                    // Runs on every path, whether the test succeeded, failed or was cancelled.
                    tester.cancelAll();
                }
                break;
            }
            case 16: {
                DataLoadCallback cb = (DataLoadCallback) tgt;
                // The entry's second value can be any Number, and longValue truncates it, so 42.7
                // becomes 42.
                long rttMs = ((Number) ((AliasEntry) payload).second).longValue();
                ToolboxManager th = cb.host;
                th.activity.runOnUiThread(new DispatchTask(th, rttMs, (byte) 2));
                break;
            }
            case 17: {
                DataLoadCallback cb = (DataLoadCallback) tgt;
                String msg = ((Exception)payload).getMessage();
                ToolboxManager th = cb.host;
                th.activity.runOnUiThread(new StatusUpdateTask(th, (byte) 10));
                break;
            }
            case 18: {
                // library case: media3 SphericalGLSurfaceView's surface-texture step; no public call does it
                break;
            }
            case 19: {
                ((SslHandler) tgt).renegotiate((Promise) payload); // library case: netty SslHandler's renegotiation
                break;
            }
            case 20: {
                ((ChannelHandlerContext) tgt).fireChannelRead((ByteBuf) payload); // library case: netty SslHandler's deferred channel read
                break;
            }
            case 21: {
                ((SslHandler) tgt).closeOutbound((ChannelPromise) payload); // library case: netty SslHandler's outbound close
                break;
            }
            case 22: {
                ToolboxManager th = (ToolboxManager) tgt;
                // Unboxing the payload throws NullPointerException if it is null.
                int resId = (Integer) payload;
                View v = th.activity.findViewById(resId);
                if (v != null) v.requestFocus();
                break;
            }
            case 23: {
                Button button = (Button) tgt;
                View selector = (View) payload;
                button.setVisibility(View.GONE);
                // The button is always hidden; the selector is hidden only when one was given.
                if (selector != null) selector.setVisibility(View.GONE);
                break;
            }
            case 24: {
                String slotId = (String) tgt;
                View ctx = (View) payload;
                // Focus the selector that belongs to the given slot id.
                int selId = R.id.slot_1_selector;
                // A null or unknown slot id keeps the first selector, so "toolbox_slot_9" focuses
                // slot 1's selector.
                if (slotId != null) {
                    switch (slotId) {
                        case "toolbox_slot_1": selId = R.id.slot_1_selector; break;
                        case "toolbox_slot_2": selId = R.id.slot_2_selector; break;
                        case "toolbox_slot_3": selId = R.id.slot_3_selector; break;
                    }
                }
                View selector = ctx.findViewById(selId);
                if (selector != null) selector.requestFocus();
                break;
            }
            case 25: {
                UiUpdater host = (UiUpdater) tgt;
                ArrayList refs = (ArrayList) payload;
                ToolboxManager th = host.activity;
                // The list is passed with the host's views to a task that runs on the activity's
                // UI thread.
                th.activity.runOnUiThread(new MainTaskRunnable(host.textView, refs, host.container, th, host.view, (byte) 1));
                break;
            }
            case 26: {
                UiUpdater host = (UiUpdater) tgt;
                String msg = ((Exception)payload).getMessage();
                String finalMsg = (msg != null) ? msg : "Unknown error";
                ToolboxManager th = host.activity;
                // Falls back to fixed text as cases 0 and 4 do, but the text is set on the UI
                // thread.
                th.activity.runOnUiThread(new ErrorMessageUpdater(host.textView, finalMsg, (byte) 2));
                break;
            }
            case 27: {
                ((ProductListener) tgt).onWeatherResult((ProductInfo) payload);
                break;
            }
            case 28: {
                ProductListener listener = (ProductListener) tgt;
                String msg = ((Exception)payload).getMessage();
                listener.onError(msg != null ? msg : "Unknown error");
                break;
            }
            default: {
                // Any kind not matched above lands here, so it must carry a TvDataListener and a
                // Flow whose value is a String.
                TvDataListener data = (TvDataListener) tgt;
                String cls = (String) ((Flow) payload).value;
                ToolboxManager toolbox = (ToolboxManager) data.manager;
                toolbox.activity.runOnUiThread(new ViewUpdater(
                    (Button) data.button,
                    (View) data.selector,
                    (ImageView) data.icon,
                    (View) data.panel,
                    (TextView) data.titleView,
                    (TextView) data.detailView,
                    (WebView) data.webView,
                    cls,
                    toolbox
                ));
                break;
            }
        }
    }
}
