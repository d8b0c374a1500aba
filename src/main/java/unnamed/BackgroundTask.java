/*
 * Bundles four untyped arguments and a type code into a Runnable, so that different small jobs can
 * be posted as one class. run() casts each argument to whatever the selected case expects, so the
 * caller must pass objects of matching types in matching positions, or a ClassCastException
 * follows. The live cases do these jobs: release an AudioTrack and notify its listener, launch a
 * Play Billing purchase flow, reset the player album art, swap a WebView for fallback views, fill
 * two text views, and populate an earthquake list. Several codes do nothing at all.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.PremiumFragment;
import com.solnezo.launcher.R;

import io.ktor.server.netty.http1.NettyHttp1ApplicationCall;
import io.ktor.server.netty.http1.NettyHttp1Handler;
import io.ktor.server.netty.http2.NettyHttp2ApplicationCall;
import io.ktor.server.netty.http2.NettyHttp2Handler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import kotlin.jvm.internal.Ref;

public final class BackgroundTask implements Runnable {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Values 0 to 8 have their own cases. Any other value goes to the default case, which returns
     * at once.
     */
    public final byte taskType;

    public BackgroundTask(Object arg0, Object arg1, Object arg2, Object arg3, byte taskType) {
        this.taskType = taskType;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    // Runs one of several small tasks selected by taskType.
    @Override
    public final void run() {
        byte taskType = this.taskType;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object arg0 = this.arg0;
        switch (taskType) {
            case 0:
                // library case: DefaultAudioSink's async track release, through the public AudioTrack and
                // listener calls: the track is released, then the listener is told on its handler.
                AudioTrack releasedTrack = (AudioTrack) arg0;
                try {
                    releasedTrack.flush();
                    releasedTrack.release();
                } finally {
                    // This runs in finally, so the listener is still notified if flush or release
                    // throws, and the exception then keeps propagating. Posting is skipped when
                    // there is no listener or when the handler's looper thread has died, because a
                    // post to a dead looper would never be delivered.
                    if (arg1 != null && ((Handler) arg2).getLooper().getThread().isAlive()) {
                        ((Handler) arg2).post(() -> ((AudioSink.Listener) arg1).onAudioTrackReleased((AudioSink.AudioTrackConfig) arg3));
                    }
                }
                return;
            case 1:
                // library case: datatransport's scheduler task (look up the backend, encode and
                // schedule the event); its classes are not public, so nothing is done here.
                return;
            case 2:
                // Case 2 expects the activity, the result of a product-details query, the list of
                // product details, and the BillingManager, in that order.
                FragmentActivity fragmentActivity = (FragmentActivity) arg0;
                BillingResult billingResult = (BillingResult) arg1;
                List list = (List) arg2;
                BillingManager billingHolder = (BillingManager) arg3;
                // A finishing or destroyed activity can't host the purchase UI, so the task
                // quietly stops.
                if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
                    return;
                }
                // Response code 0 is Play Billing's OK. Only the first product in the list is
                // bought.
                if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
                    ProductDetails productDetails = (ProductDetails) list.get(0);
                    // Without one-time offer details the product can't be bought as a one-time
                    // purchase. The task logs the problem and, if a PremiumFragment is attached,
                    // shows a toast.
                    if (productDetails.getOneTimePurchaseOfferDetails() == null) {
                        Log.e("Billing", "Product details found but no one-time purchase offer details available.");
                        PremiumFragment premiumFragment = billingHolder.premiumFragment;
                        if (premiumFragment != null) {
                            premiumFragment.showToast("Ürün satın alınabilir durumda değil (Teklif detayı eksik).");
                            return;
                        }
                        return;
                    }
                    BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
                    BillingFlowParams.ProductDetailsParams productDetailsParams = productDetailsParamsBuilder.build();
                    BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder().setProductDetailsParamsList(CollectionUtils.listOf(productDetailsParams));
                    BillingFlowParams billingFlowParams = flowParamsBuilder.build();
                    try {
                        BillingClient billingClient = billingHolder.billingClient;
                        // A missing billing client gives a null result, which the next check logs
                        // as "null" instead of a numeric code.
                        BillingResult launchBillingFlow = billingClient != null ? billingClient.launchBillingFlow(fragmentActivity, billingFlowParams) : null;
                        if (launchBillingFlow == null || launchBillingFlow.getResponseCode() != 0) {
                            StringBuilder sb = new StringBuilder("Launch Billing Flow failed with code: ");
                            Object responseCode = launchBillingFlow != null ? Integer.valueOf(launchBillingFlow.getResponseCode()) : "null";
                            sb.append(responseCode);
                            Log.e("Billing", sb.toString());
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        Log.e("Billing", "CRASH ISOLATION: launchBillingFlow threw an exception", e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        PremiumFragment premiumFragment = billingHolder.premiumFragment;
                        if (premiumFragment != null) {
                            premiumFragment.showToast("Satın alma ekranı başlatılırken bir hata oluştu. Play Store güncel olmayabilir.");
                            return;
                        }
                        return;
                    }
                }
                // This point is reached when the query response is not OK or the list is empty.
                // The billing debug message goes into both the log and the toast.
                String errorMessage = "Ürün bilgileri alınamadı: " + billingResult.getDebugMessage();
                Log.e("Billing", errorMessage);
                PremiumFragment premiumFragment = billingHolder.premiumFragment;
                if (premiumFragment != null) {
                    premiumFragment.showToast(errorMessage);
                    return;
                }
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) arg0;
                Ref.ObjectRef iconHolder = (Ref.ObjectRef) arg1;
                WeatherSource weatherSource = (WeatherSource) arg2;
                Ref.ObjectRef otherIconHolder = (Ref.ObjectRef) arg3;
                int initMarker = MainActivity.INIT_MARKER;
                ((RequestBuilder) Glide.with(mainActivity).load(Integer.valueOf(R.drawable.audioicon)).circleCrop()).into(mainActivity.getPlayerAlbumArt());
                // Moves the weather source's data into the first holder and clears the second
                // holder.
                iconHolder.element = weatherSource.data;
                otherIconHolder.element = null;
                return;
            case 4:
                // library case: ktor's Netty HTTP/1 call-handling task; not public, nothing is done here.
                return;
            case 5:
                // library case: ktor's Netty HTTP/2 call-handling task; not public, nothing is done here.
                return;
            case 6:
                WebView webView = (WebView) arg0;
                ImageView imageView = (ImageView) arg1;
                View view = (View) arg2;
                TextView textView = (TextView) arg3;
                // 8 is View.GONE and 0 is View.VISIBLE, so the WebView disappears and the image
                // and text take its place.
                webView.setVisibility(8);
                imageView.setVisibility(0);
                // The third view may be absent, and when it is, the case shows only the image and
                // text.
                if (view != null) {
                    view.setVisibility(0);
                }
                textView.setVisibility(0);
                return;
            case 7:
                ((TextView) arg0).setText((String) arg1);
                ((TextView) arg2).setText((String) arg3);
                return;
            case 8:
                View targetView = (View) arg0;
                ToolboxManager toolboxManager = (ToolboxManager) arg1;
                LinearLayout linearLayout = (LinearLayout) arg2;
                List earthquakes = (List) arg3;
                // When no target view is given, the LinearLayout itself is passed as the third
                // argument.
                if (targetView != null) {
                    toolboxManager.populateEarthquakes(linearLayout, earthquakes, targetView);
                    return;
                } else {
                    toolboxManager.populateEarthquakes(linearLayout, earthquakes, linearLayout);
                    return;
                }
            default:
                // library case: Crashlytics' task that writes the session's user id, custom keys and
                // rollouts state; its file store is not public, so nothing is done here.
                return;
        }
    }
}
