/*
 * Builds the About settings screen from fragment_about_settings. It fills in the installed version
 * name, then labels and dims the premium button from PremiumManager's state at view creation. The
 * premium, help and update buttons share SettingsClickListener3 and are told apart by index 0–2.
 * The developer-settings button is always hidden.
 */
package com.solnezo.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import unnamed.SettingsClickListener3
import unnamed.PremiumManager

class AboutSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(com.solnezo.launcher.R.layout.fragment_about_settings, container, false)
        val txtVersionInfo = view.findViewById<TextView>(com.solnezo.launcher.R.id.txtVersionInfo)
        val btnBuyPremium = view.findViewById<TextView>(com.solnezo.launcher.R.id.btnBuyPremium)
        val btnHelp = view.findViewById<TextView>(com.solnezo.launcher.R.id.btnHelp)
        val btnCheckUpdate = view.findViewById<TextView>(com.solnezo.launcher.R.id.btnCheckUpdate)
        val btnDeveloperSettings = view.findViewById<TextView>(com.solnezo.launcher.R.id.btnDeveloperSettings)

        // Dynamic versioning
        try {
            // Looks up this app's own package. On any failure the version text keeps whatever the
            // layout inflated.
            val pInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val versionName = pInfo.versionName
            txtVersionInfo?.text = getString(com.solnezo.launcher.R.string.app_version_info, versionName)
        } catch (e: Exception) { /* ignore */ }

        // Premium status state
        val isPremium = PremiumManager.getInstance(requireContext()).isPremium()
        // Premium state is read once per onCreateView, so the label only refreshes when the view
        // is recreated.
        if (isPremium) {
            btnBuyPremium?.text = getString(com.solnezo.launcher.R.string.premium_status_active)
            btnBuyPremium?.alpha = 0.7f
        } else {
            btnBuyPremium?.text = getString(com.solnezo.launcher.R.string.btn_get_premium)
            btnBuyPremium?.alpha = 1.0f
        }

        // The index is the only thing distinguishing the three buttons' listeners; keep them in
        // step with SettingsClickListener3.
        btnBuyPremium?.setOnClickListener(SettingsClickListener3(this, 0))

        btnHelp?.setOnClickListener(SettingsClickListener3(this, 1))
        btnCheckUpdate?.setOnClickListener(SettingsClickListener3(this, 2))
        btnDeveloperSettings?.visibility = View.GONE

        // Request focus on Premium button by default when entering the section
        view.post {
            // Posting defers the request until the view is attached to a window, where focus can
            // actually be taken.
            btnBuyPremium?.requestFocus()
        }

        return view
    }
}
