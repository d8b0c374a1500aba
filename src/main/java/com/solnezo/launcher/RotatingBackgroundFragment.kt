package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ClickActionListener2
import unnamed.ClickHandler
import unnamed.DispatchCallable
import unnamed.RotatingBackgroundAdapter
import unnamed.RotatingBackgroundItem

/**
 * The "rotating" background: a list of chosen pictures and videos (each can be left out of the
 * rotation or removed), activation, and the change interval. The list is kept in
 * "bg_rotating_items" for BackgroundSettingsFragment.BackgroundRotationService.
 */
class RotatingBackgroundFragment : Fragment() {

    val items = ArrayList<RotatingBackgroundItem>()
    var adapter: RotatingBackgroundAdapter? = null

    // Several files at once; read access is kept across restarts.
    val pickMedia = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isNullOrEmpty()) return@registerForActivityResult
        for (uri in uris) {
            try {
                requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: SecurityException) {
            }
            items.add(RotatingBackgroundItem(uri.toString(), true))
        }
        adapter?.notifyDataSetChanged()
        showNextBackground()
    }

    /** Seek index n reads as n + 1 minutes (0..59 gives 1 to 60). */
    fun formatDurationLabel(index: Int): String =
        "${getString(R.string.label_cycle_duration)}: ${getString(R.string.duration_minutes, index + 1)}"

    fun loadItems() {
        items.clear()
        val json = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).getString("bg_rotating_items", "[]")
        try {
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                items.add(RotatingBackgroundItem(item.optString("uri", ""), item.optBoolean("enabled", true)))
            }
        } catch (e: Exception) {
        }
    }

    fun saveItems() {
        val array = JSONArray()
        for (item in items) array.put(JSONObject().put("uri", item.uri).put("enabled", item.enabled))
        requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).edit()
            .putString("bg_rotating_items", array.toString()).apply()
    }

    /** The list changed: it is saved, and a running rotation moves on to show the change. */
    fun showNextBackground() {
        saveItems()
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        if (prefs.getString("bg_type", "default") == "rotating") {
            requireActivity().startService(Intent(requireContext(), BackgroundSettingsFragment.BackgroundRotationService::class.java).setAction("ACTION_NEXT"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rotating_background, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        val cbActivate = view.findViewById<CheckBox>(R.id.cbActivateRotating)
        val cbCycleEnabled = view.findViewById<CheckBox>(R.id.cbRotatingCycleEnabled)
        val layoutCycle = view.findViewById<View>(R.id.layoutRotatingCycle)
        val txtDuration = view.findViewById<TextView>(R.id.txtRotatingCycleDuration)
        val sbDuration = view.findViewById<SeekBar>(R.id.sbRotatingCycleDuration)
        val list = view.findViewById<RecyclerView>(R.id.rvRotatingBackgrounds)

        cbActivate.isChecked = prefs.getString("bg_type", "default") == "rotating"
        cbCycleEnabled.isChecked = prefs.getBoolean("bg_cycle_enabled", true)
        val savedIndex = prefs.getInt("bg_cycle_duration_index", 0)
        bindCycleDurationSlider(sbDuration, txtDuration, savedIndex, ::formatDurationLabel)

        loadItems()
        adapter = RotatingBackgroundAdapter(this, items, DispatchCallable(this, 0.toByte()))
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        cbActivate.setOnClickListener(ClickHandler(cbActivate, prefs, this, 9.toByte()))
        layoutCycle.setOnClickListener { cbCycleEnabled.toggle() }
        view.findViewById<View>(R.id.btnAddMedia).setOnClickListener { pickMedia.launch(arrayOf("image/*", "video/*")) }

        view.findViewById<View>(R.id.btnSaveRotating).setOnClickListener(
            ClickActionListener2(prefs, cbCycleEnabled, sbDuration, this, cbActivate, 7.toByte()))
        view.findViewById<View>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }

        view.post { cbActivate.requestFocus() }
        return view
    }
}
