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

/** Wallhaven background: activation, search words, random or top-list order, and the change interval. */
class WallhavenBackgroundFragment : Fragment() {

    /** Seek index n reads as n + 1 minutes (0..59 gives 1 to 60). */
    fun formatDurationLabel(index: Int): String =
        "${getString(R.string.label_cycle_duration)}: ${getString(R.string.duration_minutes, index + 1)}"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_wallhaven_background, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        val cbActivate = view.findViewById<CheckBox>(R.id.cbActivateWallhaven)
        val layoutActivate = view.findViewById<View>(R.id.layoutActivateWallhaven)
        val etQuery = view.findViewById<EditText>(R.id.etWallhavenQuery)
        val rbRandom = view.findViewById<RadioButton>(R.id.rbWallhavenRandom)
        val rbToplist = view.findViewById<RadioButton>(R.id.rbWallhavenToplist)
        val cbCycleEnabled = view.findViewById<CheckBox>(R.id.cbWallhavenCycleEnabled)
        val layoutCycle = view.findViewById<View>(R.id.layoutWallhavenCycle)
        val txtDuration = view.findViewById<TextView>(R.id.txtWallhavenCycleDuration)
        val sbDuration = view.findViewById<SeekBar>(R.id.sbWallhavenCycleDuration)

        cbActivate.isChecked = prefs.getString("bg_type", "default") == "wallhaven"
        etQuery.setText(prefs.getString("wallhaven_query", "nature"))
        if (prefs.getString("wallhaven_sort_mode", "random") == "toplist") rbToplist.isChecked = true else rbRandom.isChecked = true
        cbCycleEnabled.isChecked = prefs.getBoolean("bg_wallhaven_cycle_enabled", true)
        val savedIndex = prefs.getInt("bg_wallhaven_cycle_duration_index", 0)
        bindCycleDurationSlider(sbDuration, txtDuration, savedIndex, ::formatDurationLabel)

        // Checking makes Wallhaven the background (and clears the colour flag); unchecking falls
        // back to the default background only when Wallhaven was the current one.
        layoutActivate.setOnClickListener {
            cbActivate.toggle()
            if (cbActivate.isChecked) {
                prefs.edit().putString("bg_type", "wallhaven").putBoolean("bg_color_active", false).apply()
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
                Toast.makeText(context, getString(R.string.wallhaven_toast_active), Toast.LENGTH_SHORT).show()
                requireActivity().startService(Intent(requireContext(), WallhavenRotationService::class.java).setAction("ACTION_START"))
            } else if (prefs.getString("bg_type", "default") == "wallhaven") {
                prefs.edit().putString("bg_type", "default").apply()
                requireActivity().stopService(Intent(requireContext(), WallhavenRotationService::class.java))
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
            }
        }
        // The cycle flag is saved at once; turning it on while Wallhaven is active starts the rotation.
        layoutCycle.setOnClickListener {
            cbCycleEnabled.toggle()
            prefs.edit().putBoolean("bg_wallhaven_cycle_enabled", cbCycleEnabled.isChecked).apply()
            if (cbCycleEnabled.isChecked && cbActivate.isChecked) {
                requireActivity().startService(Intent(requireContext(), WallhavenRotationService::class.java).setAction("ACTION_START"))
            }
        }

        // An empty query saves nothing. The service is (re)started only when Wallhaven is active.
        view.findViewById<View>(R.id.btnSaveWallhaven).setOnClickListener {
            val query = etQuery.text.toString().trim()
            if (query.isNotEmpty()) {
                prefs.edit()
                    .putString("wallhaven_query", query)
                    .putString("wallhaven_sort_mode", if (rbRandom.isChecked) "random" else "toplist")
                    .putBoolean("bg_wallhaven_cycle_enabled", cbCycleEnabled.isChecked)
                    .putInt("bg_wallhaven_cycle_duration_index", sbDuration.progress)
                    .apply()
                Toast.makeText(context, getString(R.string.toast_saved), Toast.LENGTH_SHORT).show()
                // Stopped on every save, so the new words and order apply at the next start.
                requireActivity().stopService(Intent(requireContext(), WallhavenRotationService::class.java))
                if (cbActivate.isChecked) {
                    requireActivity().startService(Intent(requireContext(), WallhavenRotationService::class.java).setAction("ACTION_START"))
                }
            }
        }
        view.findViewById<View>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }

        view.post { layoutActivate.requestFocus() }
        return view
    }
}
