/*
 * Edits the Reddit wallpaper settings: activation, whether and how often the image cycles, and
 * which subreddit from RedditSubreddits.APPROVED_LIST is used. Unlike the Pixabay screen, the
 * activate and cycle rows only toggle their checkboxes. Every value, including bg_type, is written
 * by Save, which then broadcasts so the home screen reapplies the background. selectedSubreddit
 * carries the choice from the picker dialog to Save.
 */
package com.solnezo.launcher

import android.app.AlertDialog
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
import com.solnezo.launcher.model.RedditSubreddits

class RedditBackgroundFragment : Fragment() {

    var selectedSubreddit: String = "EarthPorn"

    /**
     * Uses the same index + 1 rule as the Pixabay screen, so index 4 reads as 5 minutes.
     */
    fun updateCycleLabel(textView: TextView, index: Int) {
        textView.text = "${getString(R.string.label_cycle_duration)}: ${getString(R.string.duration_minutes, index + 1)}"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reddit_background, container, false)
        val sharedPref = requireContext().getSharedPreferences("solnezo_prefs", android.content.Context.MODE_PRIVATE)

        val cbActivate = view.findViewById<CheckBox>(R.id.cbActivateReddit)
        val layoutActivate = view.findViewById<android.view.View>(R.id.layoutActivateReddit)

        val cbCycleEnabled = view.findViewById<CheckBox>(R.id.cbRedditCycleEnabled)
        val layoutCycleEnabled = view.findViewById<android.view.View>(R.id.layoutRedditCycleEnabled)
        val sbCycleDuration = view.findViewById<SeekBar>(R.id.sbRedditCycleDuration)
        val txtLabelDuration = view.findViewById<TextView>(R.id.txtRedditCycleDuration)

        val tvSubreddit = view.findViewById<TextView>(R.id.btnSelectSubreddit)

        val btnBack = view.findViewById<TextView>(R.id.btnBack)
        val btnSave = view.findViewById<TextView>(R.id.btnSaveReddit)

        // Load existing values
        cbActivate.isChecked = (sharedPref.getString("bg_type", "default") == "reddit")
        cbCycleEnabled.isChecked = sharedPref.getBoolean("bg_reddit_cycle_enabled", true)

        val savedIndex = sharedPref.getInt("bg_reddit_cycle_duration_index", 0)
        sbCycleDuration.progress = savedIndex
        updateCycleLabel(txtLabelDuration, savedIndex)

        // A saved subreddit that is not in the approved list is kept and shown by its raw name,
        // because updateSubredditLabel falls back to it.
        selectedSubreddit = sharedPref.getString("bg_reddit_subreddit", "EarthPorn") ?: "EarthPorn"
        // A local function so that the dialog callback below can refresh the label after it
        // changes selectedSubreddit.
        fun updateSubredditLabel() {
            val info = RedditSubreddits.APPROVED_LIST.firstOrNull { it.name == selectedSubreddit }
            tvSubreddit.text = if (info != null) {
                "${info.icon} ${getString(info.titleRes)}"
            } else selectedSubreddit
        }
        updateSubredditLabel()

        // Toggling changes only the checkbox, so leaving with Back discards the change.
        layoutActivate.setOnClickListener { cbActivate.isChecked = !cbActivate.isChecked }
        layoutCycleEnabled.setOnClickListener { cbCycleEnabled.isChecked = !cbCycleEnabled.isChecked }
        // Green text marks focus; index 2 of compoundDrawablesRelative is the end drawable, which
        // is retinted white on every focus change and once at startup.
        tvSubreddit.setOnFocusChangeListener { _, hasFocus ->
            tvSubreddit.setTextColor(if (hasFocus) android.graphics.Color.parseColor("#4CAF50") else android.graphics.Color.WHITE)
            tvSubreddit.compoundDrawablesRelative[2]?.setTint(android.graphics.Color.WHITE)
        }
        tvSubreddit.compoundDrawablesRelative[2]?.setTint(android.graphics.Color.WHITE)
        // The dialog items follow APPROVED_LIST order, so which indexes straight into the list.
        tvSubreddit.setOnClickListener {
            val subreddits = RedditSubreddits.APPROVED_LIST
            val labels = subreddits.map { "${it.icon} ${getString(it.titleRes)}" }.toTypedArray<CharSequence>()
            AlertDialog.Builder(requireContext())
                .setItems(labels) { _, which ->
                    selectedSubreddit = subreddits[which].name
                    updateSubredditLabel()
                }
                .show()
        }

        sbCycleDuration.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateCycleLabel(txtLabelDuration, progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        btnSave.setOnClickListener {
            sharedPref.edit().apply {
                // Unchecking writes "default", which also switches off any other background type
                // that was active, because the box starts unchecked whenever bg_type is not
                // "reddit".
                putString("bg_type", if (cbActivate.isChecked) "reddit" else "default")
                putBoolean("bg_reddit_cycle_enabled", cbCycleEnabled.isChecked)
                putString("bg_reddit_subreddit", selectedSubreddit)
                putInt("bg_reddit_cycle_duration_index", sbCycleDuration.progress)
            }.apply()
            // The home screen applies the new type (BackgroundController.applyBackgroundType).
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
            Toast.makeText(requireContext(), getString(R.string.toast_success), Toast.LENGTH_SHORT).show()
            parentFragmentManager.popBackStack()
        }

        // Back discards unsaved changes, including a subreddit picked in the dialog.
        btnBack.setOnClickListener { parentFragmentManager.popBackStack() }

        return view
    }
}
