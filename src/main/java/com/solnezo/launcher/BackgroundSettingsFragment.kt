/*
 * Acts as the background hub. Each source option opens its own fragment through open(), while
 * atmosphere and reset write the prefs here and broadcast UPDATE_BACKGROUND. refreshPreview reads
 * "bg_type", "bg_uri" and the colour keys to draw the preview and marks the matching option. It
 * runs on create and again in onResume. The nested BackgroundRotationService steps currentIndex
 * through the enabled items of "bg_rotating_items" and broadcasts each uri with an is_video flag.
 * Its main-looper handler holds the single pending tick, which stop and destroy remove.
 */
package com.solnezo.launcher

import android.app.AlertDialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import org.json.JSONArray

/**
 * The background hub (sidebar "appearance"): a preview of the current background, one entry per
 * background source that opens its own screen, the atmosphere sky (chosen here directly) and a
 * reset to the default background.
 */
class BackgroundSettingsFragment : Fragment() {

    /** Which option stands for which "bg_type". */
    val optionTypes = linkedMapOf(
        R.id.optColor to "color", R.id.optLocal to "local", R.id.optAdvanced to "advanced",
        R.id.optRotating to "rotating", R.id.optPixabay to "pixabay", R.id.optPexels to "pexels",
        R.id.optReddit to "reddit", R.id.optFanart to "fanart", R.id.optWallhaven to "wallhaven",
        R.id.optUnsplash to "unsplash", R.id.optAerial to "aerial", R.id.optAtmosphere to "atmosphere"
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_background_settings, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        // Each fragment is built only when its option is clicked, so every visit pushes a fresh
        // instance.
        open(view, R.id.optColor) { BackgroundColorSettingsFragment() }
        open(view, R.id.optLocal) { LocalBackgroundFragment() }
        open(view, R.id.optAdvanced) { AdvancedBackgroundFragment() }
        open(view, R.id.optRotating) { RotatingBackgroundFragment() }
        open(view, R.id.optPixabay) { PixabayBackgroundFragment() }
        open(view, R.id.optPexels) { PexelsBackgroundFragment() }
        open(view, R.id.optReddit) { RedditBackgroundFragment() }
        open(view, R.id.optFanart) { FanartBackgroundFragment() }
        open(view, R.id.optWallhaven) { WallhavenBackgroundFragment() }
        open(view, R.id.optUnsplash) { UnsplashBackgroundFragment() }
        open(view, R.id.optAerial) { AerialBackgroundFragment() }

        // Atmosphere has no screen of its own: the type is saved and previewed here, and
        // SETTINGS_UPDATED is sent alongside UPDATE_BACKGROUND.
        view.findViewById<View>(R.id.optAtmosphere).setOnClickListener {
            prefs.edit().putString("bg_type", "atmosphere").apply()
            refreshPreview(view)
            val broadcasts = LocalBroadcastManager.getInstance(requireContext())
            broadcasts.sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
            broadcasts.sendBroadcast(Intent("com.solnezo.launcher.SETTINGS_UPDATED"))
            Toast.makeText(context, getString(R.string.toast_atmosphere_enabled), Toast.LENGTH_SHORT).show()
        }

        // The keys are removed, not overwritten, so every reader falls back to its default.
        view.findViewById<View>(R.id.optReset).setOnClickListener {
            AlertDialog.Builder(requireContext(), R.style.Theme_Solnezo_Settings_Dialog)
                .setTitle(R.string.dialog_reset_bg_title)
                .setMessage(R.string.dialog_reset_bg_msg)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    prefs.edit().remove("bg_type").remove("bg_uri").remove("bg_color_active").apply()
                    // With the keys gone, the type reads as "default", so the preview shows the
                    // dark fallback and no option stays selected.
                    refreshPreview(view)
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
                    Toast.makeText(context, getString(R.string.toast_default_reset), Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        view.findViewById<View>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }

        refreshPreview(view)
        // Posted so the first option gets focus once the view is attached.
        view.post { view.findViewById<View>(R.id.optColor).requestFocus() }
        return view
    }

    // A source screen returns here with Back, so the preview follows what it changed.
    override fun onResume() {
        super.onResume()
        view?.let { refreshPreview(it) }
    }

    /**
     * Replaces this fragment's own container id rather than a fixed id, so the source screen takes
     * its place and Back returns here.
     */
    fun open(root: View, optionId: Int, create: () -> Fragment) {
        root.findViewById<View>(optionId).setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(id, create())
                .addToBackStack(null)
                .commit()
        }
    }

    /** Marks the option of the current "bg_type" as selected and every other one as not. */
    fun updateSelectionState(root: View) {
        // "default", or any type missing from optionTypes, leaves every option unselected.
        val type = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
            .getString("bg_type", "default")
        for ((optionId, optionType) in optionTypes) {
            root.findViewById<View>(optionId)?.isSelected = optionType == type
        }
    }

    /** Shows the current type, and its colour or picture in the preview. */
    fun refreshPreview(root: View) {
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        val type = prefs.getString("bg_type", "default") ?: "default"
        root.findViewById<TextView>(R.id.txtBgCurrentType)?.text = getString(R.string.bg_current_type, type)
        val preview = root.findViewById<ImageView>(R.id.bgPreview) ?: return
        val uri = prefs.getString("bg_uri", null)
        // Cleared first so an earlier Glide image does not stay on top of the new colour.
        preview.setImageDrawable(null)
        // The order matters: the colour case is checked first, so a true "bg_color_active" shows
        // bg_color_1 even when the type is "local". Local or advanced with a uri loads over a
        // #202020 backing, and every other type shows only #202020.
        when {
            type == "color" || prefs.getBoolean("bg_color_active", false) ->
                preview.setBackgroundColor(prefs.getInt("bg_color_1", Color.parseColor("#121212")))
            (type == "local" || type == "advanced") && !uri.isNullOrEmpty() -> {
                preview.setBackgroundColor(Color.parseColor("#202020"))
                Glide.with(this).load(Uri.parse(uri)).centerCrop().into(preview)
            }
            else -> preview.setBackgroundColor(Color.parseColor("#202020"))
        }
        // The selection state is refreshed with every preview, including after onResume.
        updateSelectionState(root)
    }

    /**
     * The "rotating" background: cycles through the enabled pictures and videos of the list that
     * RotatingBackgroundFragment keeps in "bg_rotating_items". ACTION_START shows the next one
     * now and schedules the cycle, ACTION_STOP cancels it, ACTION_NEXT shows the next one at once
     * and schedules again. The tick is BackgroundRotationTask, which stops the service once
     * "bg_type" is no longer "rotating".
     */
    class BackgroundRotationService : Service() {

        /**
         * All ticks run on the main thread, and this handler is what stop and destroy clear.
         */
        val handler = Handler(Looper.getMainLooper())
        val rotationTask = BackgroundRotationTask(this)
        /**
         * Starts at -1 so the first rotation shows index 0.
         */
        var currentIndex = -1

        override fun onBind(intent: Intent?): IBinder? = null

        /** The uris of the enabled list items, in list order. */
        fun enabledUris(): List<String> {
            // A missing key reads as "[]", which is an empty list.
            val json = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).getString("bg_rotating_items", "[]")
            val uris = ArrayList<String>()
            try {
                val array = JSONArray(json)
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i) ?: continue
                    val uri = item.optString("uri", "")
                    if (uri.isNotEmpty() && item.optBoolean("enabled", true)) uris.add(uri)
                }
            } catch (e: Exception) {
                // Unparsable JSON gives an empty list, so rotateBackground does nothing. Items
                // without a uri or with enabled false are skipped, and a missing "enabled" counts
                // as on.
                return emptyList()
            }
            return uris
        }

        fun rotateBackground() {
            val uris = enabledUris()
            if (uris.isEmpty()) return
            // The modulo keeps the index in range when the list changes. With 3 uris the index
            // goes -1, 0, 1, 2, 0. At index 4 with only 2 uris it becomes 5 % 2 = 1.
            currentIndex = (currentIndex + 1) % uris.size
            val uri = uris[currentIndex]
            val intent = Intent("com.solnezo.launcher.UPDATE_BACKGROUND")
            intent.putExtra("uri", uri)
            intent.putExtra("is_video", isVideo(uri))
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }

        fun isVideo(uri: String): Boolean {
            // The resolver's MIME type decides first. Without one, the extension decides
            // case-insensitively: "a.MP4" is a video, and a name without a dot gives "", which
            // counts as not a video.
            val type = contentResolver.getType(Uri.parse(uri))
            if (type != null) return type.startsWith("video/")
            return uri.substringAfterLast('.', "").lowercase() in setOf("mp4", "mkv", "webm", "mov", "avi", "3gp", "m4v")
        }

        /** The next tick after (bg_cycle_duration_index + 1) minutes, when cycling is on. */
        fun scheduleNextRotation() {
            // Removing first keeps at most one pending tick, so repeated ACTION_NEXT calls never
            // stack timers.
            handler.removeCallbacks(rotationTask)
            val prefs = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
            // With cycling off, no tick is rescheduled, so the picture stays until the next
            // ACTION_START or ACTION_NEXT.
            if (!prefs.getBoolean("bg_cycle_enabled", true)) return
            // Index 0 gives 60000 ms and index 2 gives 180000 ms.
            handler.postDelayed(rotationTask, (prefs.getInt("bg_cycle_duration_index", 0) + 1) * 60 * 1000L)
        }

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            when (intent?.action) {
                "ACTION_START" -> {
                    // Remove then post, so ACTION_START on a running service restarts the cycle
                    // now instead of leaving two ticks pending.
                    handler.removeCallbacks(rotationTask)
                    handler.post(rotationTask)
                }
                "ACTION_STOP" -> handler.removeCallbacks(rotationTask)
                "ACTION_NEXT" -> {
                    rotateBackground()
                    scheduleNextRotation()
                }
            }
            // START_STICKY may have the system recreate the service with a null intent; that
            // matches no action here, so nothing happens.
            return START_STICKY
        }

        override fun onDestroy() {
            super.onDestroy()
            // Without this, the main-looper handler would still run the tick after the service is
            // destroyed.
            handler.removeCallbacks(rotationTask)
        }
    }
}
