/*
 * Edits the home screen's dimming overlay settings in the "solnezo_prefs" preferences with an
 * on/off switch, a level seek bar and a label that shows the level. Both controls are filled from
 * the stored values before their listeners are attached, so restoring them writes nothing. Each
 * user change is saved with apply() and then passed to notifyDimming.
 */
package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.ActionClickListener
import unnamed.ActivityHolder

/**
 * Screen dimming over the home screen: "screen_dimming_active" and "screen_dimming_alpha"
 * (percent); each change sends SETTINGS_UPDATED with dimming_only.
 */
class ScreenDimmingSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_screen_dimming_settings, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        val swActive = view.findViewById<CompoundButton>(R.id.swDimmingActive)
        val txtLevel = view.findViewById<TextView>(R.id.txtDimmingLevel)
        val seekLevel = view.findViewById<SeekBar>(R.id.seekDimmingLevel)

        swActive.isChecked = prefs.getBoolean("screen_dimming_active", false)
        // The maximum is set before the progress, so a stored level above 90 is clamped to 90, not
        // kept up to the default 100.
        seekLevel.max = MAX_DIMMING
        seekLevel.progress = prefs.getInt("screen_dimming_alpha", 0)
        txtLevel.text = getString(R.string.dimming_level, seekLevel.progress)
        // The level can only be dragged while dimming is on; the switch listener below keeps this
        // in step.
        seekLevel.isEnabled = swActive.isChecked

        swActive.setOnCheckedChangeListener { _, checked ->
            prefs.edit().putBoolean("screen_dimming_active", checked).apply()
            seekLevel.isEnabled = checked
            notifyDimming()
        }
        seekLevel.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Changes made in code, not by the user, are neither saved nor broadcast.
                if (!fromUser) return
                txtLevel.text = getString(R.string.dimming_level, progress)
                prefs.edit().putInt("screen_dimming_alpha", progress).apply()
                notifyDimming()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        view.findViewById<TextView>(R.id.btnBack).setOnClickListener(ActionClickListener(this, (18).toByte()))

        // Posted so that focus is requested only after the view is attached and laid out.
        view.post { swActive.requestFocus() }
        return view
    }

    /**
     * Called after each switch or level change, once that value has been queued for saving.
     */
    private fun notifyDimming() {
        val intent = Intent("com.solnezo.launcher.SETTINGS_UPDATED")
        intent.putExtra("dimming_only", true)
        ActivityHolder.getInstance(requireContext()).sendBroadcast(intent)
    }

    companion object {
        /**
         * Upper bound of the seek bar, so the stored alpha percentage stays in 0..90.
         */
        const val MAX_DIMMING = 90
    }
}
