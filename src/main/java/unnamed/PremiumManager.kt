package unnamed

import android.content.Context
import com.android.billingclient.api.Purchase

/**
 * The premium (lifetime purchase) state. Unpaid by default; only BillingManager's purchase
 * handling turns it on, for a purchase whose signature it verified and that Play reports as
 * purchased and acknowledged. Nothing is persisted: each process learns it again from Play.
 */
class PremiumManager private constructor() {

    @Volatile
    private var premium = false

    fun isPremium(): Boolean = premium

    /**
     * Called by BillingManager after the signature check. The purchase must cover productId, be in
     * the PURCHASED state and be acknowledged (acknowledged is true for a purchase Play already
     * acknowledged, or after a successful acknowledgement of this one).
     */
    fun onVerifiedPurchase(purchase: Purchase, productId: String, acknowledged: Boolean) {
        if (acknowledged &&
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
            purchase.products.contains(productId)
        ) {
            premium = true
        }
    }

    companion object {
        private val INSTANCE = PremiumManager()

        @JvmStatic
        fun getInstance(context: Context): PremiumManager = INSTANCE
    }
}
