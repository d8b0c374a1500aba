/*
 * Builds the fanart-background settings screen from "solnezo_prefs": an activation checkbox, a
 * cycle toggle, three category checkboxes and a seek bar for cycle duration. Stored values are put
 * on the widgets first, and if all categories are off, Movies is forced on and written back, all
 * before any listener is attached. The category checkboxes share one FanartSettingsClickListener,
 * while the activation checkbox gets its own. The save button's listener receives every control
 * plus the prefs, so it can read their current state. formatTime turns the seek-bar index into the
 * label text.
 */
package com.solnezo.launcher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.ActionClickListener
import unnamed.ActionClickListener3
import unnamed.CycleDurationSeekListener
import unnamed.EmptyKeyListener
import unnamed.FanartSettingsClickListener
import unnamed.RequestFocusRunnable
import unnamed.SaveFanartClickListener

class FanartBackgroundFragment : Fragment() {

    /**
     * The index is zero-based while the minutes shown are one-based: index 0 formats as 1 minute
     * and index 59, the bar's maximum, as 60 minutes.
     */
    fun formatTime(index: Int): String {
        return "${getString(R.string.label_cycle_duration)}: ${getString(R.string.duration_minutes, index + 1)}"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_fanart_background, container, false)
        
        val cbActivateFanart = view.findViewById<CheckBox>(R.id.cbActivateFanart)
        val cbEnableCycle = view.findViewById<CheckBox>(R.id.cbFanartCycleEnabled)
        val cbFanartMovies = view.findViewById<CheckBox>(R.id.cbFanartMovies)
        val cbFanartTV = view.findViewById<CheckBox>(R.id.cbFanartTV)
        val cbFanartMusic = view.findViewById<CheckBox>(R.id.cbFanartMusic)
        val seekBarCycleDuration = view.findViewById<SeekBar>(R.id.sbFanartCycleDuration)
        val txtCycleDuration = view.findViewById<TextView>(R.id.txtFanartCycleDuration)
        val btnBack = view.findViewById<TextView>(R.id.btnBack)
        val btnSave = view.findViewById<TextView>(R.id.btnSaveFanart)
        
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        
        // Load current settings
        cbActivateFanart.isChecked = prefs.getString("bg_type", "default") == "fanart"
        cbEnableCycle.isChecked = prefs.getBoolean("bg_fanart_cycle_enabled", true)
        cbFanartMovies.isChecked = prefs.getBoolean("fanart_cat_movies", true)
        cbFanartTV.isChecked = prefs.getBoolean("fanart_cat_tv", false)
        cbFanartMusic.isChecked = prefs.getBoolean("fanart_cat_music", false)

        // Ensure at least one category is selected
        if (!cbFanartMovies.isChecked && !cbFanartTV.isChecked && !cbFanartMusic.isChecked) {
            // The fallback is persisted with apply(), which writes asynchronously, so the stored
            // categories match what the checkboxes show.
            cbFanartMovies.isChecked = true
            prefs.edit().putBoolean("fanart_cat_movies", true).apply()
        }
        
        // Category checkboxes share one click listener
        val fanartCategoryClickListener = FanartSettingsClickListener(
            cbFanartMovies, cbFanartTV, cbFanartMusic, prefs, this, cbActivateFanart)
        cbFanartMovies.setOnClickListener(fanartCategoryClickListener)
        cbFanartTV.setOnClickListener(fanartCategoryClickListener)
        cbFanartMusic.setOnClickListener(fanartCategoryClickListener)
        
        // Default index 0 means 1 minute, and SeekBar clamps any stored value above the maximum of
        // 59 when progress is set.
        var durationIdx = prefs.getInt("bg_fanart_cycle_duration_index", 0)
        val maxDuration = 59
        seekBarCycleDuration.max = maxDuration
        seekBarCycleDuration.progress = durationIdx
        // Each key step moves the bar by one index, which is one minute in the label.
        seekBarCycleDuration.keyProgressIncrement = 1
        
        txtCycleDuration.text = formatTime(durationIdx)

        // This listener takes the activation checkbox first and has no trailing checkbox, unlike
        // the shared category listener built above.
        cbActivateFanart.setOnClickListener(FanartSettingsClickListener(
            cbActivateFanart, cbFanartMovies, cbFanartTV, cbFanartMusic, prefs, this))

        // Listeners
        cbEnableCycle.setOnClickListener(ActionClickListener3(
            prefs, cbEnableCycle, cbActivateFanart, this, (7).toByte()))
        
        // Key events and progress changes get separate listeners, and both receive the fragment;
        // the key listener also gets the seek bar and the label, the change listener only the
        // label.
        seekBarCycleDuration.setOnKeyListener(EmptyKeyListener(
            seekBarCycleDuration, txtCycleDuration, this, (3).toByte()))
        
        seekBarCycleDuration.setOnSeekBarChangeListener(CycleDurationSeekListener(
            txtCycleDuration, this, (2).toByte()))
        
        btnSave.setOnClickListener(SaveFanartClickListener(
            cbFanartMovies, cbFanartTV, cbFanartMusic, this, prefs, cbEnableCycle, seekBarCycleDuration, cbActivateFanart))

        btnBack.setOnClickListener(ActionClickListener(this, (8).toByte()))

        // Focus is posted so it is requested after the view is attached, starting on the
        // activation checkbox.
        view.post(RequestFocusRunnable(cbActivateFanart, (2).toByte()))
        
        return view
    }
}
