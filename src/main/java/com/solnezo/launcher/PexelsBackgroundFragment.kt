package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Pexels background: activation, search words, photo or video, and the change interval. */
class PexelsBackgroundFragment : Fragment() {

    /** Seek index n reads as n + 1 minutes (0..59 gives 1 to 60). */
    fun formatDurationLabel(index: Int): String =
        "${getString(R.string.label_cycle_duration)}: ${getString(R.string.duration_minutes, index + 1)}"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pexels_background, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        val cbActivate = view.findViewById<CheckBox>(R.id.cbActivatePexels)
        val layoutActivate = view.findViewById<View>(R.id.layoutActivatePexels)
        val etQuery = view.findViewById<EditText>(R.id.etPexelsQuery)
        val rbPhoto = view.findViewById<RadioButton>(R.id.rbPexelsPhoto)
        val rbVideo = view.findViewById<RadioButton>(R.id.rbPexelsVideo)
        val cbCycleEnabled = view.findViewById<CheckBox>(R.id.cbPexelsCycleEnabled)
        val layoutCycle = view.findViewById<View>(R.id.layoutPexelsCycle)
        val txtDuration = view.findViewById<TextView>(R.id.txtPexelsCycleDuration)
        val sbDuration = view.findViewById<SeekBar>(R.id.sbPexelsCycleDuration)

        cbActivate.isChecked = prefs.getString("bg_type", "default") == "pexels"
        etQuery.setText(prefs.getString("pexels_query", "nature"))
        if (prefs.getString("pexels_media_type", "photo") == "video") rbVideo.isChecked = true else rbPhoto.isChecked = true
        cbCycleEnabled.isChecked = prefs.getBoolean("bg_pexels_cycle_enabled", true)
        val savedIndex = prefs.getInt("bg_pexels_cycle_duration_index", 0)
        bindCycleDurationSlider(sbDuration, txtDuration, savedIndex, ::formatDurationLabel)

        // Checking makes Pexels the background (and clears the colour flag); unchecking falls
        // back to the default background only when Pexels was the current one.
        layoutActivate.setOnClickListener {
            cbActivate.toggle()
            if (cbActivate.isChecked) {
                prefs.edit().putString("bg_type", "pexels").putBoolean("bg_color_active", false).apply()
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
                Toast.makeText(context, getString(R.string.pexels_toast_active), Toast.LENGTH_SHORT).show()
            } else if (prefs.getString("bg_type", "default") == "pexels") {
                prefs.edit().putString("bg_type", "default").apply()
            }
        }
        layoutCycle.setOnClickListener { cbCycleEnabled.toggle() }

        // An empty query saves nothing. The service is (re)started only when Pexels is active.
        view.findViewById<View>(R.id.btnSavePexels).setOnClickListener {
            val query = etQuery.text.toString().trim()
            if (query.isNotEmpty()) {
                prefs.edit()
                    .putString("pexels_query", query)
                    .putString("pexels_media_type", if (rbVideo.isChecked) "video" else "photo")
                    .putBoolean("bg_pexels_cycle_enabled", cbCycleEnabled.isChecked)
                    .putInt("bg_pexels_cycle_duration_index", sbDuration.progress)
                    .apply()
                Toast.makeText(context, getString(R.string.toast_saved), Toast.LENGTH_SHORT).show()
                if (cbActivate.isChecked) {
                    requireActivity().startService(Intent(requireContext(), PexelsRotationService::class.java).setAction("ACTION_START"))
                }
            }
        }
        view.findViewById<View>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }

        view.post { layoutActivate.requestFocus() }
        return view
    }
}
