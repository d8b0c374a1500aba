/*
 * Receives Play Billing answers for product details and for existing purchases, and passes the
 * results to the BillingManager it was built with. A product-details answer yields the first
 * product's one-time price, which is handed to the manager on the main dispatcher. A
 * purchase-query answer decides whether the manager's product is owned and has a valid signature.
 * It reports that flag on the main dispatcher, then hands every purchased item to the manager's
 * own purchase handling. Both callbacks do nothing when the response code is not 0.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Handles Google Play Billing product detail and purchase query responses.
 */
public final class BillingResponseListener implements ProductDetailsResponseListener, PurchasesResponseListener {
    
    /**
     * Supplies the coroutine scope both callbacks launch into, and the product id that restoration
     * looks for.
     */
    public final BillingManager viewModel;

    public BillingResponseListener(BillingManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult data) {
        // The getClass calls work as null checks: a null argument throws NullPointerException
        // here, before any work starts.
        result.getClass();
        data.getClass();
        List<ProductDetails> details = data.getProductDetailsList();
        details.getClass();

        // Code 0 is the billing OK code; only an OK answer with at least one product goes on.
        boolean isOk = result.getResponseCode() == 0;
        boolean hasDetails = !details.isEmpty();

        if (isOk && hasDetails) {
            // Only the first product is read, so any extra products in the answer are ignored.
            ProductDetails d = details.get(0);
            ProductDetails.OneTimePurchaseOfferDetails offer = d.getOneTimePurchaseOfferDetails();
            String formattedPrice = offer != null ? offer.getFormattedPrice() : null;

            if (formattedPrice != null) {
                BillingManager vm = this.viewModel;
                CoroutineScope scope = vm.scope;
                Dispatchers provider = Dispatchers.INSTANCE;
                // The price is set through a coroutine on the main dispatcher, so the manager's
                // UI-facing state is changed off the billing callback thread.
                CoroutineUtils.launch(scope, Dispatchers.getMain(), new PurchaseCoroutine(vm, formattedPrice, (byte) 5), 2);
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        result.getClass();
        purchases.getClass();

        // On a non-OK code nothing is launched, so the restored-purchase state is left as it was.
        if (result.getResponseCode() == 0) {
            boolean hasActive = false;
            if (!purchases.isEmpty()) {
                for (Purchase p : purchases) {
                    // A purchase counts only if it contains the manager's product and is in the
                    // PURCHASED state; pending purchases are skipped.
                    if (!p.getProducts().contains(this.viewModel.productId)) continue;
                    if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;

                    String json = p.getOriginalJson();
                    json.getClass();
                    String sig = p.getSignature();
                    sig.getClass();

                    if (!StringUtils.isSignatureValid(json, sig)) {
                        Log.e("Billing", "Restoration signature failed for token: " + p.getPurchaseToken());
                        continue;
                    }
                    // The first purchase that passes the signature check settles the result, so
                    // later matches are not checked.
                    hasActive = true;
                    break;
                }
            }

            CoroutineScope scope = this.viewModel.scope;
            Dispatchers provider = Dispatchers.INSTANCE;
            // The flag is reported even when the list is empty, which tells the manager that
            // nothing is owned.
            CoroutineUtils.launch(scope, Dispatchers.getMain(), new RestorePurchasesAction(hasActive, this.viewModel, null), 2);

            // This loop covers every purchase in the list, not only the matched one, and hands
            // each purchased one to the verified purchase handling (signature check, then
            // acknowledgement if still needed).
            for (Purchase p : purchases) {
                if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                
                this.viewModel.handlePurchase(p);
            }
        }
    }
}
