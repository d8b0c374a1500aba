package com.solnezo.launcher

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.BillingManager
import unnamed.PremiumManager

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    @Test
    fun premiumScreenShowsThePriceStateAndAnUnpaidUserStaysUnpaid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PremiumFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val premium = PremiumManager.getInstance(activity)

        // No store answers here: the label keeps the product's price text and the buy button shows.
        assertFalse(premium.isPremium())
        assertEquals(activity.getString(R.string.premium_price_label), root.findViewById<TextView>(R.id.txtPriceLabel).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<Button>(R.id.btnPurchase).visibility)

        // Buying tries to reach Play Billing, which is not there; nothing is granted.
        root.findViewById<Button>(R.id.btnPurchase).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(premium.isPremium())

        // A cancelled flow says so; a pending purchase is not a paid one.
        val manager = BillingManager.instance!!
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null)
        assertEquals("Ödeme iptal edildi.", ShadowToast.getTextOfLatestToast())
        val pending = Purchase("{\"productId\":\"solnezo_lifetime\",\"purchaseToken\":\"t\",\"purchaseState\":4,\"acknowledged\":false}", "sig")
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(pending))
        assertFalse(premium.isPremium())

        // The verified-purchase call itself refuses an unacknowledged purchase or another product.
        val paid = Purchase("{\"productId\":\"other\",\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", "sig")
        premium.onVerifiedPurchase(paid, "solnezo_lifetime", true)
        premium.onVerifiedPurchase(pending, "solnezo_lifetime", false)
        fragment.updatePremiumStatus()
        assertFalse(premium.isPremium())
        assertEquals(View.VISIBLE, root.findViewById<Button>(R.id.btnPurchase).visibility)
    }

    @Test
    fun anUnsignedPurchaseReplyIsRefusedAndReportedWithoutACrash() {
        startManifestProviders()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PremiumFragment()).commitNow()
        // A purchased reply whose signature can't be checked: BillingManager reports it through Crashlytics and drops it.
        val unsigned = Purchase("{\"productId\":\"solnezo_lifetime\",\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", "")
        BillingManager.instance!!.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(unsigned))
        assertFalse(PremiumManager.getInstance(activity).isPremium())
    }
}
