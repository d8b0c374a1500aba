/*
 * Shows the premium purchase screen: the buy button and price while the user is not premium, and
 * an active-status label once PremiumManager reports premium. onCreateView binds the views, gets
 * or creates the single shared BillingManager, registers this fragment on it and sets its
 * acknowledgement callback. It then applies the optional monochrome colors and the current status.
 * The billing manager keeps a reference to this fragment through premiumFragment.
 */
package com.solnezo.launcher

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.util.Objects
import unnamed.BillingManager
import unnamed.PremiumManager
import unnamed.SuccessCallback

class PremiumFragment : Fragment() {

    /**
     * Assigned in onCreateView, and the purchase click goes through it.
     */
    var billingManager: BillingManager? = null
    /**
     * These are lateinit, so updatePremiumStatus must not run before onCreateView has assigned
     * them.
     */
    lateinit var btnPurchase: Button
    lateinit var txtPrice: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_premium, container, false)

        btnPurchase = view.findViewById(R.id.btnPurchase)
        val btnBack = view.findViewById<TextView>(R.id.btnBack)
        txtPrice = view.findViewById(R.id.txtPriceLabel)

        val fragmentContext = requireContext()
        // Singleton com verificação dupla
        val instance = BillingManager.instance ?: synchronized(BillingManager.LOCK) {
            BillingManager.instance
                ?: BillingManager(Objects.requireNonNull(fragmentContext.applicationContext))
                    .also { BillingManager.instance = it }
        }
        billingManager = instance
        instance.apply {
            // Each newly created view replaces the fragment that the shared manager points to.
            premiumFragment = this@PremiumFragment
            setOnAcknowledgementSuccess(SuccessCallback(21.toByte()))
        }

        applyMonochromeTheme(view)
        // This runs after the monochrome theme, so the green or gold status color overrides the
        // dominant color on the price label.
        updatePremiumStatus()

        // isAdded drops clicks after the fragment is detached, where requireActivity would throw.
        btnPurchase.setOnClickListener {
            if (isAdded) {
                val activity = requireActivity()
                billingManager?.launchPurchaseFlow(activity)
            }
        }

        btnBack.setOnClickListener {
            if (isAdded) {
                parentFragmentManager.popBackStack()
            }
        }

        btnBack.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.item_focusable)
                (v as TextView).setTextColor(Color.BLACK)
            } else {
                // Fundo totalmente transparente para remover o contorno quadrado
                v.setBackgroundColor(Color.TRANSPARENT)
                (v as TextView).setTextColor(Color.WHITE)
            }
        }

        view.post {
            btnPurchase.requestFocus()
        }

        return view
    }

    fun updatePremiumStatus() {
        // Visibility, text and color are all set on every call, so running it again fully reflects
        // the current premium state.
        if (PremiumManager.getInstance(requireContext()).isPremium()) {
            btnPurchase.visibility = View.GONE
            txtPrice.text = getString(R.string.premium_status_active)
            txtPrice.setTextColor(Color.parseColor("#4CAF50")) // Green for active
        } else {
            btnPurchase.visibility = View.VISIBLE
            txtPrice.text = getString(R.string.premium_price_label)
            txtPrice.setTextColor(Color.parseColor("#FFD700")) // Gold color
        }
    }

    fun showToast(message: String) {
        if (isAdded) {
            // context is nullable, but isAdded has just been checked, so the toast gets the host's
            // context.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun applyMonochromeTheme(view: View) {
        // Nothing is colored when the fragment has no context.
        val context = context ?: return
        val prefs = context.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        val isMonochromeEnabled = prefs.getBoolean("monochrome_bg_icons", false)

        if (isMonochromeEnabled) {
            val dominantColor = prefs.getInt("current_dominant_color", Color.WHITE)

            // Colore o ícone PNG com a cor dominante
            view.findViewById<ImageView>(R.id.imgPremiumLogo)?.setColorFilter(
                dominantColor,
                PorterDuff.Mode.SRC_ATOP
            )

            // Colore o rótulo de preço
            view.findViewById<TextView>(R.id.txtPriceLabel)?.setTextColor(dominantColor)

            // Sincroniza a borda e o texto do botão Comprar
            view.findViewById<Button>(R.id.btnPurchase)?.apply {
                // The text, and a 2-px stroke when the background is a GradientDrawable, take the
                // dominant color; other backgrounds keep their border.
                setTextColor(dominantColor)
                (background as? GradientDrawable)?.setStroke(2, dominantColor)
            }
        }
    }
}
