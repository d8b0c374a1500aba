/*
 * Edits the Unsplash background settings stored in "solnezo_prefs". Turning the activation row on
 * or off saves the background type at once and starts or stops UnsplashRotationService. Topics are
 * chosen in a multi-choice dialog and saved on OK. The key, the cycle flag and the cycle interval
 * are saved only by the Save button. selectedTopics holds the chosen topics while the view exists
 * and is shared by the topic dialog and the label.
 */
package com.solnezo.launcher

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.AliasEntry

/**
 * Unsplash background: activation, the user's own access key, the topics (multi-choice) and the
 * change interval.
 */
class UnsplashBackgroundFragment : Fragment() {

    /** Each topic: its search word (first) and the string resource of its label (second). */
    val topics: List<AliasEntry<String, Int>> = listOf(
        AliasEntry("nature", R.string.unsplash_topic_nature),
        AliasEntry("wallpapers", R.string.unsplash_topic_wallpapers),
        AliasEntry("travel", R.string.unsplash_topic_travel),
        AliasEntry("architecture", R.string.unsplash_topic_architecture),
        AliasEntry("textures", R.string.unsplash_topic_textures),
        AliasEntry("animals", R.string.unsplash_topic_animals),
        AliasEntry("film", R.string.unsplash_topic_film),
        AliasEntry("experimental", R.string.unsplash_topic_experimental)
    )

    /** Seek index n reads as n + 1 minutes (0..59 gives 1 to 60). */
    fun formatDurationLabel(index: Int): String =
        "${getString(R.string.label_cycle_duration)}: ${getString(R.string.duration_minutes, index + 1)}"

    /**
     * Keeps the order of the topics list, not the stored order, and drops stored words that are
     * not in the list. For example, ["travel", "nature"] gives the labels for nature and then
     * travel.
     */
    fun topicLabels(selected: List<String>): String =
        topics.filter { it.first in selected }.joinToString(", ") { getString(it.second) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_unsplash_background, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        val cbActivate = view.findViewById<CheckBox>(R.id.cbActivateUnsplash)
        val layoutActivate = view.findViewById<View>(R.id.layoutActivateUnsplash)
        val etKey = view.findViewById<EditText>(R.id.etUnsplashKey)
        val txtTopics = view.findViewById<TextView>(R.id.txtUnsplashTopics)
        val cbCycleEnabled = view.findViewById<CheckBox>(R.id.cbUnsplashCycleEnabled)
        val layoutCycle = view.findViewById<View>(R.id.layoutUnsplashCycle)
        val txtDuration = view.findViewById<TextView>(R.id.txtUnsplashCycleDuration)
        val sbDuration = view.findViewById<SeekBar>(R.id.sbUnsplashCycleDuration)

        // Empty parts are dropped, so "nature,,film" gives [nature, film]. A stored empty string
        // gives an empty list and a blank label.
        val selectedTopics = ArrayList((prefs.getString("unsplash_topics", "nature") ?: "nature").split(",").filter { it.isNotBlank() })
        cbActivate.isChecked = prefs.getString("bg_type", "default") == "unsplash"
        etKey.setText(prefs.getString("unsplash_custom_key", ""))
        txtTopics.text = topicLabels(selectedTopics)
        cbCycleEnabled.isChecked = prefs.getBoolean("bg_unsplash_cycle_enabled", true)
        // The default index 0 means a 1-minute interval.
        val savedIndex = prefs.getInt("bg_unsplash_cycle_duration_index", 0)
        bindCycleDurationSlider(sbDuration, txtDuration, savedIndex, ::formatDurationLabel)

        layoutActivate.setOnClickListener {
            // The row toggles the box itself, so the code below sees the new state.
            cbActivate.toggle()
            if (cbActivate.isChecked) {
                // Choosing Unsplash also turns off the solid color background before the refresh
                // broadcast.
                prefs.edit().putString("bg_type", "unsplash").putBoolean("bg_color_active", false).apply()
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
                Toast.makeText(context, getString(R.string.unsplash_toast_active), Toast.LENGTH_SHORT).show()
                requireActivity().startService(Intent(requireContext(), UnsplashRotationService::class.java).setAction("ACTION_START"))
            } else if (prefs.getString("bg_type", "default") == "unsplash") {
                prefs.edit().putString("bg_type", "default").apply()
                requireActivity().stopService(Intent(requireContext(), UnsplashRotationService::class.java))
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
            }
        }
        // Only changes the box; the cycle flag is stored when Save is pressed.
        layoutCycle.setOnClickListener { cbCycleEnabled.toggle() }

        // The picker edits a copy of the flags; OK stores the topics (at least one stays chosen).
        view.findViewById<View>(R.id.btnUnsplashTopics).setOnClickListener {
            val labels = topics.map { getString(it.second) }.toTypedArray()
            // A copy of the selected flags; Cancel throws away the changes made to it.
            val checked = BooleanArray(topics.size) { selectedTopics.contains(topics[it].first) }
            AlertDialog.Builder(requireContext(), R.style.Theme_Solnezo_Settings_Dialog)
                .setTitle(R.string.unsplash_topic_label)
                .setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val chosen = topics.filterIndexed { i, _ -> checked[i] }.map { it.first }
                    selectedTopics.clear()
                    // An empty choice falls back to the first topic, "nature".
                    selectedTopics.addAll(if (chosen.isEmpty()) listOf(topics[0].first) else chosen)
                    prefs.edit().putString("unsplash_topics", selectedTopics.joinToString(",")).apply()
                    txtTopics.text = topicLabels(selectedTopics)
                    if (cbActivate.isChecked) {
                        // The new topics are only sent to the service while Unsplash is active.
                        requireActivity().startService(Intent(requireContext(), UnsplashRotationService::class.java).setAction("ACTION_NEXT"))
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        // The key is stored trimmed (an empty key too). The service restarts only when active.
        view.findViewById<View>(R.id.btnSaveUnsplash).setOnClickListener {
            // The interval is stored as the seek bar index, not in minutes.
            prefs.edit()
                .putString("unsplash_custom_key", etKey.text.toString().trim())
                .putBoolean("bg_unsplash_cycle_enabled", cbCycleEnabled.isChecked)
                .putInt("bg_unsplash_cycle_duration_index", sbDuration.progress)
                .apply()
            Toast.makeText(context, getString(R.string.toast_saved), Toast.LENGTH_SHORT).show()
            if (cbActivate.isChecked) {
                // The service is stopped and then started again, so it restarts with the saved
                // values.
                requireActivity().stopService(Intent(requireContext(), UnsplashRotationService::class.java))
                requireActivity().startService(Intent(requireContext(), UnsplashRotationService::class.java).setAction("ACTION_START"))
            }
        }
        // Returns to the page that opened this one.
        view.findViewById<View>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }

        view.post { layoutActivate.requestFocus() }
        return view
    }
}
