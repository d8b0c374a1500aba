package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

/**
 * Handles Google Play Billing product detail and purchase query responses.
 */
public final class BillingResponseListener implements ProductDetailsResponseListener, PurchasesResponseListener {
    
    public final BillingManager viewModel;

    public BillingResponseListener(BillingManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult data) {
        // Each getClass() call throws NullPointerException on a null input before any work is
        // done.
        result.getClass();
        data.getClass();
        List<ProductDetails> details = data.getProductDetailsList();
        details.getClass();

        // 0 is BillingResponseCode.OK. Other codes or an empty list leave the price unchanged.
        boolean isOk = result.getResponseCode() == 0;
        boolean hasDetails = !details.isEmpty();

        if (isOk && hasDetails) {
            // Only the first product detail is used. A missing one-time offer or price skips the
            // update.
            ProductDetails d = details.get(0);
            ProductDetails.OneTimePurchaseOfferDetails offer = d.getOneTimePurchaseOfferDetails();
            String formattedPrice = offer != null ? offer.getFormattedPrice() : null;

            if (formattedPrice != null) {
                BillingManager vm = this.viewModel;
                ScopeImpl scope = vm.scope;
                DispatcherProvider provider = DispatcherProvider.INSTANCE;
                AssistantHelpers.launch(scope, DispatcherSet.dispatcher, new AiToolSuspendLambda(vm, formattedPrice, null, (byte) 5), 2);
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        result.getClass();
        purchases.getClass();

        // A non-OK response launches nothing and acknowledges nothing.
        if (result.getResponseCode() == 0) {
            boolean hasActive = false;
            if (!purchases.isEmpty()) {
                for (Purchase p : purchases) {
                    // A purchase counts as active only if it covers productId, is PURCHASED and
                    // its signature verifies. The first such purchase ends the search.
                    if (!p.getProducts().contains(this.viewModel.productId)) continue;
                    if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;

                    String json = p.getOriginalJson();
                    json.getClass();
                    String sig = p.getSignature();
                    sig.getClass();

                    if (!PinVerifier.verify(json, sig)) {
                        CommonUtils.logError("Restoration signature failed for token: ", p.getPurchaseToken(), "Billing");
                        continue;
                    }
                    hasActive = true;
                    break;
                }
            }

            ScopeImpl scope = this.viewModel.scope;
            DispatcherProvider provider = DispatcherProvider.INSTANCE;
            // Launched on every OK response, with false when no purchase qualifies.
            AssistantHelpers.launch(scope, DispatcherSet.dispatcher, new RestorePurchasesAction(hasActive, this.viewModel, null), 2);

            // This loop covers every purchase in the list, not only the matched one, and
            // acknowledges each that is purchased and not yet acknowledged.
            for (Purchase p : purchases) {
                if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                if (p.isAcknowledged()) continue;
                
                this.viewModel.acknowledge(p);
            }
        }
    }
}
