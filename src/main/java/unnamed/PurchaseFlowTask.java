/*
 * Runs on the UI thread after a product details query and starts the Play purchase flow for the
 * first returned product, through the billing client held by the BillingManager. The activity must
 * still be alive, and the query must have succeeded with a non-empty list. Each failure is logged
 * under the "Billing" tag. Missing offer details, an exception from the launch, or a failed query
 * also show a toast on the manager's premium fragment when one is set.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solnezo.launcher.PremiumFragment;

import java.util.List;

/**
 * Starts the Play purchase flow for the first product of a details query, on the UI thread (the
 * same steps as BackgroundTask's billing case, which does not build yet).
 */
public final class PurchaseFlowTask implements Runnable {
    public final FragmentActivity activity;
    public final BillingResult billingResult;
    public final List<ProductDetails> productDetailsList;
    public final BillingManager billingHolder;

    public PurchaseFlowTask(FragmentActivity activity, BillingResult billingResult, List<ProductDetails> productDetailsList, BillingManager billingHolder) {
        this.activity = activity;
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
        this.billingHolder = billingHolder;
    }

    @Override
    public final void run() {
        FragmentActivity fragmentActivity = this.activity;
        BillingManager billingHolder = this.billingHolder;
        List<ProductDetails> list = this.productDetailsList;
        // A finishing or destroyed activity cannot host the billing flow, so the task ends without
        // logging or a toast.
        if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
            return;
        }
        // Response code 0 is the billing library's OK. Only the first product of the list is used
        // and any others are ignored.
        if (this.billingResult.getResponseCode() == 0 && !list.isEmpty()) {
            ProductDetails productDetails = list.get(0);
            // A product with no one-time offer details cannot be sold through this flow, so the
            // user is told and nothing is launched.
            if (productDetails.getOneTimePurchaseOfferDetails() == null) {
                Log.e("Billing", "Product details found but no one-time purchase offer details available.");
                PremiumFragment premiumFragment = billingHolder.premiumFragment;
                if (premiumFragment != null) {
                    premiumFragment.showToast("Ürün satın alınabilir durumda değil (Teklif detayı eksik).");
                }
                return;
            }
            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build();
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(ListUtils.listOf(productDetailsParams)).build();
            try {
                BillingClient billingClient = billingHolder.billingClient;
                // A missing billing client gives a null result, which the next check treats like a
                // failed launch and logs with the code "null".
                BillingResult launchBillingFlow = billingClient != null ? billingClient.launchBillingFlow(fragmentActivity, billingFlowParams) : null;
                // A non-OK launch result is only logged; unlike the other failures, the user sees
                // no toast here.
                if (launchBillingFlow == null || launchBillingFlow.getResponseCode() != 0) {
                    Object responseCode = launchBillingFlow != null ? Integer.valueOf(launchBillingFlow.getResponseCode()) : "null";
                    Log.e("Billing", "Launch Billing Flow failed with code: " + responseCode);
                }
                return;
            } catch (Exception e) {
                // Exceptions from launchBillingFlow are recorded to Crashlytics and turned into a
                // toast, so they do not escape run.
                Log.e("Billing", "CRASH ISOLATION: launchBillingFlow threw an exception", e);
                FirebaseCrashlytics.getInstance().recordException(e);
                PremiumFragment premiumFragment = billingHolder.premiumFragment;
                if (premiumFragment != null) {
                    premiumFragment.showToast("Satın alma ekranı başlatılırken bir hata oluştu. Play Store güncel olmayabilir.");
                }
                return;
            }
        }
        // Reached only when the query's code was not OK or it returned no products, because every
        // path inside the block above returns. The toast then repeats the query's debug message.
        String errorMessage = "Ürün bilgileri alınamadı: " + this.billingResult.getDebugMessage();
        Log.e("Billing", errorMessage);
        PremiumFragment premiumFragment = billingHolder.premiumFragment;
        if (premiumFragment != null) {
            premiumFragment.showToast(errorMessage);
        }
    }
}
