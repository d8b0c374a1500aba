package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solnezo.launcher.PremiumFragment;

import java.util.List;

/**
 * Billing response callbacks, selected by kind. 14: product details for a purchase flow (first is
 * the activity). 15: acknowledgement of a verified purchase (first is the purchase). second is
 * the BillingManager.
 */
public final class PremiumCallback implements ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public PremiumCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * On success, logs the token, records the verified and acknowledged purchase with
     * PremiumManager and launches the purchase coroutine on the main dispatcher. On failure, logs
     * the code and message, reports both to Crashlytics and, if a fragment is set, shows a toast.
     */
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Purchase purchase = (Purchase) this.first;
        BillingManager billingHolder = (BillingManager) this.second;
        // 0 is the billing library's OK response code.
        if (billingResult.getResponseCode() == 0) {
            FirebaseCrashlytics.getInstance().log("Billing Success: " + purchase.getPurchaseToken());
            PremiumManager.getInstance(billingHolder.context).onVerifiedPurchase(purchase, billingHolder.productId, true);
            CoroutineUtils.launch(billingHolder.scope, kotlinx.coroutines.Dispatchers.getMain(),
                    new PurchaseCoroutine(billingHolder, null, (byte) 1), 2);
            return;
        }
        Log.e("Billing", "ERROR: Acknowledgment failed! Code: " + billingResult.getResponseCode()
                + ", Msg: " + billingResult.getDebugMessage());
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("billing_error_code", Integer.toString(billingResult.getResponseCode()));
        crashlytics.setCustomKey("billing_error_msg", billingResult.getDebugMessage());
        crashlytics.recordException(new Exception("Acknowledgment failed: " + billingResult.getDebugMessage()));
        // The fragment may be null; the toast is then skipped.
        PremiumFragment premiumFragment = billingHolder.premiumFragment;
        if (premiumFragment != null) {
            premiumFragment.showToast("Ödeme onaylanamadı, lütfen desteğe ulaşın.");
        }
    }

    /**
     * The product details are handed to the activity's UI thread, where PurchaseFlowTask starts
     * the purchase flow.
     */
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        Activity activity = (FragmentActivity) this.first;
        BillingManager billingHolder = (BillingManager) this.second;
        List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
        activity.runOnUiThread(new PurchaseFlowTask((FragmentActivity) activity, billingResult, productDetailsList, billingHolder));
    }
}
