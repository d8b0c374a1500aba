/*
 * Sells a single one-time product through Google Play Billing and turns the purchases it reports
 * into premium status. Purchases reported to onPurchasesUpdated go through handlePurchase. It
 * checks each signature, then either acknowledges the purchase or, if it is already acknowledged,
 * reports it to PremiumManager and launches the purchase coroutine. Any operation that needs a
 * ready BillingClient instead calls connect, passing a callback object that carries its arguments.
 * Toasts go to premiumFragment only while that field is set.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solnezo.launcher.PremiumFragment;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class BillingManager implements PurchasesUpdatedListener {
    public final BillingClient billingClient;
    public final Context context;
    public final CoroutineScope scope;
    public final String productId;

    public BillingManager(Context context) {
        this.context = context;
        Dispatchers registry = Dispatchers.INSTANCE;
        // Main-dispatcher scope used to launch the purchase coroutine; its extra context element
        // comes from ActionResult.create().
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(ActionResult.create()));

        // The only product this manager queries, buys and reports to PremiumManager.
        this.productId = "solnezo_lifetime";

        // Play Billing requires pending purchases to be enabled before build(); one-time products
        // are the only kind enabled here.
        PendingPurchasesParams pendingParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();

        // This instance is the PurchasesUpdatedListener, so purchase results come back to
        // onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(pendingParams)
                .enableAutoServiceReconnection()
                .build();
    }

    public static volatile BillingManager instance;
    public static final Object LOCK = new Object();
    /**
     * Receives the cancel and error toasts from onPurchasesUpdated; while it is null those
     * messages are dropped.
     */
    public PremiumFragment premiumFragment;
    public Function0 onAcknowledgementSuccess;

    /**
     * Run by the purchase coroutine once a verified purchase is acknowledged.
     */
    public final void setOnAcknowledgementSuccess(Function0 callback) {
        this.onAcknowledgementSuccess = callback;
    }

    /**
     * Acts only on purchases in the PURCHASED state; pending or other states get no handling here.
     */
    public final void handlePurchase(Purchase purchase) {
        // 1 = PURCHASED
        if (purchase.getPurchaseState() == 1) {
            String signedData = purchase.getOriginalJson();
            String signature = purchase.getSignature();
            // A failed check stops here: the purchase is neither acknowledged nor reported, and
            // its token goes to the log and to Crashlytics.
            if (!StringUtils.isSignatureValid(signedData, signature)) {
                Log.e("Billing", "WARNING: Purchase signature verification failed! Token: " + purchase.getPurchaseToken());
                FirebaseCrashlytics analytics = FirebaseCrashlytics.getInstance();
                String purchaseToken = purchase.getPurchaseToken();
                analytics.setCustomKey("purchase_token", purchaseToken);
                analytics.log("WARNING: In-App Purchase Signature Verification Failed");
                return;
            }
            BillingClient client = this.billingClient;
            // Both branches below run only on a ready client; otherwise the purchase is captured
            // and handed to connect.
            if (client != null && client.isReady()) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    // Unacknowledged purchases are acknowledged first, and the PremiumCallback
                    // built with this purchase receives the acknowledgement result.
                    client.acknowledgePurchase(params, new PremiumCallback(purchase, this, (byte) 15));
                    return;
                }
                // An already acknowledged purchase goes straight to the purchase coroutine on the
                // main dispatcher.
                PremiumManager.getInstance(this.context).onVerifiedPurchase(purchase, this.productId, true);
                Dispatchers registry = Dispatchers.INSTANCE;
                CoroutineDispatcher mainContext = Dispatchers.getMain();
                CoroutineUtils.launch(this.scope, mainContext, new PurchaseCoroutine(this, null, (byte) 1), 2);
                return;
            }
            Log.w("Billing", "BillingClient not ready, reconnecting before acknowledgment...");
            // The purchase is captured in the RetryAction passed to connect.
            this.connect(new RetryAction(this, purchase, (byte) 2));
            return;
        }
        purchase.getPurchaseState();
    }

    /**
     * Queries the details of productId as an in-app product; the PremiumCallback holding the
     * activity receives the result.
     */
    public final void launchPurchaseFlow(FragmentActivity fragmentActivity) {
        // A finishing or destroyed activity cannot host the purchase screen, so the flow stops
        // before any billing call.
        if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
            Log.e("Billing", "Activity is finishing or destroyed. Aborting purchase flow.");
            return;
        }
        BillingClient client = this.billingClient;
        if (client != null && client.isReady()) {
            String product = this.productId;
            List list = ListUtils.listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("inapp").build());
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(list).build();
            client.queryProductDetailsAsync(params, new PremiumCallback(fragmentActivity, this, (byte) 14));
            return;
        }
        // Not connected: the activity is captured in a RetryAction passed to connect.
        this.connect(new RetryAction(this, fragmentActivity, (byte) 1));
    }

    /**
     * Starts a billing connection whose ConnectionListener is given the action; with a null client
     * nothing happens and the action is not used.
     */
    public final void connect(Function0 connectionAction) {
        BillingClient client = this.billingClient;
        if (client != null) {
            client.startConnection(new ConnectionListener(connectionAction, this, (byte) 2));
        }
    }

    public final void queryPurchases() {
        BillingClient client = this.billingClient;
        if (client != null && client.isReady()) {
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
            // Owned in-app purchases are reported to BillingResponseListener, not to
            // onPurchasesUpdated.
            client.queryPurchasesAsync(params, new BillingResponseListener(this));
            return;
        }
        // Not ready: connect is called with a PrefsEditor built from this manager.
        this.connect(new PrefsEditor(this, (byte) 17));
    }

    /**
     * OK hands every purchase to handlePurchase in list order and ignores a null list.
     * Cancellation shows a cancel toast. Any other code shows "Hata: " followed by the debug
     * message.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Iterator iterator;
        PremiumFragment fragment;
        switch (billingResult.getResponseCode()) {
            // OK
            case 0: {
                if (list == null) {
                    return;
                }
                iterator = list.iterator();
                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase) iterator.next();
                    this.handlePurchase(purchase);
                }
                return;
            }
            // USER_CANCELED
            case 1: {
                fragment = this.premiumFragment;
                if (fragment == null) return;
                fragment.showToast("Ödeme iptal edildi.");
                return;
            }
        }
        fragment = this.premiumFragment;
        if (fragment == null) return;
        fragment.showToast("Hata: " + billingResult.getDebugMessage());
    }
}
