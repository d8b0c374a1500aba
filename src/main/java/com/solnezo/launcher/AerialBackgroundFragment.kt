/*
 * Builds the aerial-background settings screen from "solnezo_prefs". The activate row writes
 * "bg_type" at once and broadcasts UPDATE_BACKGROUND so the home screen redraws. The cycle
 * checkbox and the duration slider are written only by Save. Unchecking the activation stops
 * AerialRotationService, but checking it does not start the service; only Save does that, with
 * ACTION_START. The slider index is shared with AerialRotationService through
 * "bg_aerial_cycle_duration_index", whose default of 2 reads as three minutes.
 */
package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Apple TV aerial background: activation and the change interval (default three minutes). */
class AerialBackgroundFragment : Fragment() {

    /** Seek index n reads as n + 1 minutes (0..59 gives 1 to 60). */
    fun formatDurationLabel(index: Int): String =
        "${getString(R.string.label_cycle_duration)}: ${getString(R.string.duration_minutes, index + 1)}"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_aerial_background, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        val cbActivate = view.findViewById<CheckBox>(R.id.cbActivateAerial)
        val layoutActivate = view.findViewById<View>(R.id.layoutActivateAerial)
        val cbCycleEnabled = view.findViewById<CheckBox>(R.id.cbAerialCycleEnabled)
        val layoutCycle = view.findViewById<View>(R.id.layoutAerialCycle)
        val txtDuration = view.findViewById<TextView>(R.id.txtAerialCycleDuration)
        val sbDuration = view.findViewById<SeekBar>(R.id.sbAerialCycleDuration)

        // The box starts checked only when aerials are the active type; any other "bg_type",
        // including a missing key read as "default", leaves it unchecked.
        cbActivate.isChecked = prefs.getString("bg_type", "default") == "aerial"
        cbCycleEnabled.isChecked = prefs.getBoolean("bg_aerial_cycle_enabled", true)
        val savedIndex = prefs.getInt("bg_aerial_cycle_duration_index", 2)
        // The slider gets the saved index and the label formatter; with the default index 2 the
        // label shows three minutes.
        bindCycleDurationSlider(sbDuration, txtDuration, savedIndex, ::formatDurationLabel)

        layoutActivate.setOnClickListener {
            // The row flips the box itself, so the branch below reads the state after the toggle.
            cbActivate.toggle()
            if (cbActivate.isChecked) {
                // Choosing aerials also clears "bg_color_active", because that flag takes
                // precedence over the type, as refreshPreview in BackgroundSettingsFragment shows.
                prefs.edit().putString("bg_type", "aerial").putBoolean("bg_color_active", false).apply()
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
                Toast.makeText(context, getString(R.string.aerial_toast_active), Toast.LENGTH_SHORT).show()
            } else if (prefs.getString("bg_type", "default") == "aerial") {
                // Reached only when aerials were still the active type, so unchecking never
                // overwrites a source chosen elsewhere; the rotation service is stopped and the
                // default background redrawn.
                prefs.edit().putString("bg_type", "default").apply()
                requireActivity().stopService(Intent(requireContext(), AerialRotationService::class.java))
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
            }
        }
        // This only flips the checkbox; the value is stored on Save.
        layoutCycle.setOnClickListener { cbCycleEnabled.toggle() }

        // The settings are always saved; the rotation starts only when aerials are active, and
        // leaving them inactive never stops a running service here.
        view.findViewById<View>(R.id.btnSaveAerial).setOnClickListener {
            // Progress is stored as the index itself, so progress 0 is saved as 0 and read back as
            // one minute.
            prefs.edit()
                .putBoolean("bg_aerial_cycle_enabled", cbCycleEnabled.isChecked)
                .putInt("bg_aerial_cycle_duration_index", sbDuration.progress)
                .apply()
            Toast.makeText(context, getString(R.string.toast_saved), Toast.LENGTH_SHORT).show()
            if (cbActivate.isChecked) {
                // apply() has already updated the in-memory prefs, so the service started here
                // reads the values just saved.
                requireActivity().startService(Intent(requireContext(), AerialRotationService::class.java).setAction("ACTION_START"))
            }
        }
        view.findViewById<View>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }

        // Posted so the focus request runs once the view is laid out and attached.
        view.post { layoutActivate.requestFocus() }
        return view
    }
}
