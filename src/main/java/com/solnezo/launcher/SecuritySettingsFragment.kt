/*
 * Builds the security settings page from the "solnezo_prefs" preferences and opens its sub-pages
 * in the settings container. Whether a PIN exists is read once, when the view is created, and
 * passed to the parental-control click listener and to updateParentalControlViews.
 * updateParentalControlViews is called once at the end of onCreateView and is also handed the same
 * views and preferences, so labels, enabled state and PIN status match the stored flags. A change
 * of PIN made on the PIN page is seen only when this view is built again.
 */
package com.solnezo.launcher

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import unnamed.ClickDispatcher
import unnamed.ParentalControlClickListener

/**
 * Sidebar page "security": PIN settings, parental control on/off (needs a PIN), the locked-apps
 * list, the PIN grace period and time protection.
 */
class SecuritySettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_security_settings, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        // Parental control can only be switched on once a PIN exists.
        val pinSet = (prefs.getString("app_lock_pin", "") ?: "").isNotEmpty()

        val btnPin = view.findViewById<TextView>(R.id.btnPinSettings)
        val cbParental = view.findViewById<CheckBox>(R.id.cbParentalControl)
        val txtLocked = view.findViewById<TextView>(R.id.txtParentalOn)
        val txtUnlocked = view.findViewById<TextView>(R.id.txtParentalOff)
        val cbGrace = view.findViewById<CheckBox>(R.id.cbPinGracePeriod)
        val btnLockedApps = view.findViewById<TextView>(R.id.btnParentalApps)
        val txtStatus = view.findViewById<TextView>(R.id.txtPinStatus)

        btnPin.setOnClickListener { openPinSettings() }

        // A stored active flag without a PIN shows as off. For example, active = true with an
        // empty PIN leaves the box unchecked.
        cbParental.isChecked = pinSet && prefs.getBoolean("parental_control_active", false)
        cbParental.setOnClickListener(
            ParentalControlClickListener(pinSet, cbParental, this, prefs, txtLocked, txtUnlocked, cbGrace, btnLockedApps, txtStatus)
        )
        // Defaults to on, like the default that SolnezoAccessibilityService uses when it reads
        // this flag.
        cbGrace.isChecked = prefs.getBoolean("pin_grace_period_enabled", true)
        cbGrace.setOnCheckedChangeListener { _, checked ->
            prefs.edit().putBoolean("pin_grace_period_enabled", checked).apply()
        }
        btnLockedApps.setOnClickListener(ClickDispatcher(prefs, this, (12).toByte()))
        view.findViewById<TextView>(R.id.btnTimeProtection).setOnClickListener {
            open(TimeProtectionSettingsFragment())
        }

        // Brings the labels, the grace box and the locked-apps entry in line with the restored
        // state before the page is shown.
        updateParentalControlViews(prefs, pinSet, txtLocked, txtUnlocked, cbGrace, btnLockedApps, txtStatus)

        view.post { btnPin.requestFocus() }
        return view
    }

    /** Called when parental control is switched on before a PIN exists. */
    fun onParentalControlUnavailable() {
        // Uses the nullable context; the PIN page is opened right after the message.
        Toast.makeText(context, getString(R.string.pin_needed_msg), Toast.LENGTH_LONG).show()
        openPinSettings()
    }

    fun openPinSettings() {
        open(PinSettingsFragment())
    }

    /**
     * The new page replaces this one in settingsContainer and goes on the back stack, so Back
     * returns to this page.
     */
    private fun open(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.settingsContainer, fragment, null)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * Shows the on or off label, enables the grace-period box and the locked-apps entry only
         * while parental control is on, and states whether a PIN is set.
         */
        @JvmStatic
        fun updateParentalControlViews(
            prefs: SharedPreferences, pinSet: Boolean, lockedLabel: TextView, unlockedLabel: TextView,
            graceCheckBox: CheckBox, lockedAppsView: View, statusLabel: TextView
        ) {
            // Same rule as for the check box: with pinSet false, a stored true still counts as
            // off.
            val active = pinSet && prefs.getBoolean("parental_control_active", false)
            lockedLabel.visibility = if (active) View.VISIBLE else View.GONE
            unlockedLabel.visibility = if (active) View.GONE else View.VISIBLE
            graceCheckBox.isEnabled = active
            // Only the alpha changes here; the entry keeps its click listener either way.
            lockedAppsView.alpha = if (active) 1f else 0.5f
            statusLabel.setText(if (pinSet) R.string.pin_status_set else R.string.pin_status_none)
        }
    }
}
