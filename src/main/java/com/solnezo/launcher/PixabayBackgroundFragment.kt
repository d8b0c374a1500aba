/*
 * Edits the Pixabay wallpaper settings in "solnezo_prefs": whether it is the active background,
 * the search query, photo or video, and whether and how often it cycles. The activate and
 * cycle-enable rows write their values as soon as they are toggled, and activation also sends a
 * local broadcast so the home screen reapplies the background. Query, media type and duration are
 * written only by Save. The cycle duration is kept as a 0–59 index and shown as index + 1 minutes.
 */
package com.solnezo.launcher

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class PixabayBackgroundFragment : Fragment() {

    /**
     * Index 0 reads as 1 minute and index 59 as 60 minutes; PixabayRotationService uses the same
     * index + 1 rule for its delay.
     */
    fun formatDurationLabel(index: Int): String =
        "${getString(R.string.label_cycle_duration)}: ${getString(R.string.duration_minutes, index + 1)}"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pixabay_background, container, false)
        val sharedPref = requireContext().getSharedPreferences("solnezo_prefs", android.content.Context.MODE_PRIVATE)

        val cbActivate = view.findViewById<CheckBox>(R.id.cbActivatePixabay)
        val layoutActivate = view.findViewById<android.view.View>(R.id.layoutActivatePixabay)

        val cbCycleEnabled = view.findViewById<CheckBox>(R.id.cbPixabayCycleEnabled)
        val layoutCycleEnabled = view.findViewById<android.view.View>(R.id.layoutPixabayCycle)
        val sbCycleDuration = view.findViewById<SeekBar>(R.id.sbPixabayCycleDuration)
        val txtLabelDuration = view.findViewById<TextView>(R.id.txtPixabayCycleDuration)

        val etQuery = view.findViewById<EditText>(R.id.etPixabayQuery)
        val rgMediaType = view.findViewById<RadioGroup>(R.id.rgPixabayMediaType)
        val rbPhoto = view.findViewById<RadioButton>(R.id.rbPixabayPhoto)
        val rbVideo = view.findViewById<RadioButton>(R.id.rbPixabayVideo)

        val btnSave = view.findViewById<TextView>(R.id.btnSavePixabay)
        val btnBack = view.findViewById<TextView>(R.id.btnBack)

        // Load existing values
        val currentType = sharedPref.getString("bg_type", "default")
        // Only the exact value "pixabay" checks the box; any other background type, including the
        // "default" fallback, leaves it clear.
        cbActivate.isChecked = (currentType == "pixabay")
        etQuery.setText(sharedPref.getString("pixabay_query", "nature"))
        cbCycleEnabled.isChecked = sharedPref.getBoolean("bg_pixabay_cycle_enabled", true)

        val savedMediaType = sharedPref.getString("pixabay_media_type", "photo")
        // Any stored value other than "video" selects Photo, which matches the "photo" fallback.
        if (savedMediaType == "video") {
            rbVideo.isChecked = true
        } else {
            rbPhoto.isChecked = true
        }

        val savedIndex = sharedPref.getInt("bg_pixabay_cycle_duration_index", 0)
        // A range of 0–59 with a key step of 1 gives one-minute steps from 1 to 60 minutes.
        sbCycleDuration.max = 59
        sbCycleDuration.progress = savedIndex
        sbCycleDuration.keyProgressIncrement = 1
        txtLabelDuration.text = formatDurationLabel(savedIndex)

        layoutActivate.setOnClickListener {
            cbActivate.isChecked = !cbActivate.isChecked
            // Written at once rather than on Save, so leaving with Back still keeps the new
            // activation state.
            sharedPref.edit().putString("bg_type", if (cbActivate.isChecked) "pixabay" else "default").apply()
            // The home screen applies the new type (BackgroundController.applyBackgroundType).
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
        }

        layoutCycleEnabled.setOnClickListener {
            cbCycleEnabled.isChecked = !cbCycleEnabled.isChecked
            sharedPref.edit().putBoolean("bg_pixabay_cycle_enabled", cbCycleEnabled.isChecked).apply()
        }

        // D-pad Left and Right move one step per press, and SeekBar clamps progress to 0–59, so
        // Left at 0 stays at 0. The label is refreshed here as well as by the change listener
        // below.
        sbCycleDuration.setOnKeyListener { _, keyCode, event ->
            if (event?.action != android.view.KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            when (keyCode) {
                android.view.KeyEvent.KEYCODE_DPAD_LEFT -> {
                    sbCycleDuration.progress = sbCycleDuration.progress - 1
                    txtLabelDuration.text = formatDurationLabel(sbCycleDuration.progress)
                    true
                }
                android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    sbCycleDuration.progress = sbCycleDuration.progress + 1
                    txtLabelDuration.text = formatDurationLabel(sbCycleDuration.progress)
                    true
                }
                else -> false
            }
        }

        sbCycleDuration.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                txtLabelDuration.text = formatDurationLabel(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // A blank query falls back to "nature"; any other query is trimmed and lowercased, so "
        // Ocean Waves " becomes "ocean waves", and the rotation service URL-encodes it later.
        btnSave.setOnClickListener {
            val rawQuery = etQuery.text.toString().trim()
            val cleanQuery = if (rawQuery.isEmpty()) "nature" else rawQuery.lowercase()
            val selectedMediaType = if (rbVideo.isChecked) "video" else "photo"

            sharedPref.edit().apply {
                putString("pixabay_query", cleanQuery)
                putBoolean("bg_pixabay_cycle_enabled", cbCycleEnabled.isChecked)
                putString("pixabay_media_type", selectedMediaType)
                putInt("bg_pixabay_cycle_duration_index", sbCycleDuration.progress)
            }.apply()

            Toast.makeText(requireContext(), getString(R.string.toast_success), Toast.LENGTH_SHORT).show()
            parentFragmentManager.popBackStack()
        }

        btnBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Focus starts on the activate checkbox once the view is laid out.
        view.post { cbActivate.requestFocus() }

        return view
    }
}
