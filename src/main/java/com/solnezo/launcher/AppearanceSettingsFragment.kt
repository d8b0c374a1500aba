/*
 * Builds the appearance page. The display and background buttons hand clicks to
 * SettingsNavClickListener with tags 0 and 1, and the icon pages open directly through open(). The
 * standby slider is seeded from "standby_timeout". Its changes go to StandbyTimeoutSeekListener,
 * which gets the prefs, this fragment, the label and the premium state. That premium state is read
 * once, when the view is created.
 */
package com.solnezo.launcher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.PremiumManager
import unnamed.SettingsNavClickListener
import unnamed.StandbyTimeoutSeekListener

/**
 * Sidebar page "appearance": display and background sub-pages, icon edit and icon background
 * pages, and the standby timeout slider (values above 1 are premium).
 */
class AppearanceSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_appearance_settings, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        val isPremium = PremiumManager.getInstance(requireContext()).isPremium()

        val btnDisplay = view.findViewById<TextView>(R.id.btnDisplaySettings)
        btnDisplay.setOnClickListener(SettingsNavClickListener(this, (0).toByte()))
        view.findViewById<TextView>(R.id.btnBackgroundSettings)
            .setOnClickListener(SettingsNavClickListener(this, (1).toByte()))
        view.findViewById<TextView>(R.id.btnIconEdit).setOnClickListener { open(IconEditSettingsFragment()) }
        view.findViewById<TextView>(R.id.btnIconBackground).setOnClickListener { open(IconBackgroundSettingsFragment()) }

        val txtStandby = view.findViewById<TextView>(R.id.txtStandbyTimeout)
        val seekStandby = view.findViewById<SeekBar>(R.id.seekStandbyTimeout)
        // The stored value is a number of minutes; 0, the default, means standby is off.
        val current = prefs.getInt("standby_timeout", 0)
        seekStandby.max = STANDBY_MAX
        seekStandby.progress = current
        updateTimeoutLabel(txtStandby, current)
        // isPremium is a snapshot taken in onCreateView and is not re-read while the page is open.
        seekStandby.setOnSeekBarChangeListener(StandbyTimeoutSeekListener(prefs, this, isPremium, txtStandby))

        // Posted so the first button gets focus once the view is attached.
        view.post { btnDisplay.requestFocus() }
        return view
    }

    /** 0 is off; any other value is a number of minutes. */
    fun updateTimeoutLabel(label: TextView, minutes: Int) {
        // Zero and negatives read as off; for example 5 gives standby_minutes with 5.
        label.text = if (minutes <= 0) getString(R.string.standby_off)
        else getString(R.string.standby_minutes, minutes)
    }

    /**
     * Replaces the settings container content, tagged "appearance", and adds it to the back stack
     * so Back returns to this page.
     */
    private fun open(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.settingsContainer, fragment, "appearance")
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * Slider upper bound in minutes.
         */
        const val STANDBY_MAX = 30
    }
}
