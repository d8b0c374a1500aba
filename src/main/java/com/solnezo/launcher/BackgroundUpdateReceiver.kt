/*
 * Handles background-update broadcasts for a BackgroundController, reading bg_type from the
 * activity's launcher preferences. An "action" extra of "next" sends ACTION_NEXT to the rotation
 * service that matches the stored type. Otherwise a "uri" extra is applied directly, and without
 * one the controller re-applies the stored background type.
 */
package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

class BackgroundUpdateReceiver(val controller: BackgroundController) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val activity = controller.activity
        val prefs = activity.getLauncherPreferences()
        val type = prefs.getString("bg_type", "default")
        
        // Types with no branch here, such as "default" or "color", make a "next" request do
        // nothing. The return stops a "next" broadcast from also reaching the uri handling.
        if (intent?.getStringExtra("action") == "next") {
             when(type) {
                 "rotating" -> {
                     val i = Intent(activity, BackgroundSettingsFragment.BackgroundRotationService::class.java).apply { action = "ACTION_NEXT" }
                     activity.startService(i)
                 }
                 "aerial" -> {
                     val i = Intent(activity, AerialRotationService::class.java).apply { action = "ACTION_NEXT" }
                     activity.startService(i)
                 }
                 "pixabay" -> {
                     val i = Intent(activity, PixabayRotationService::class.java).apply { action = "ACTION_NEXT" }
                     activity.startService(i)
                 }
                 "pexels" -> {
                     val i = Intent(activity, PexelsRotationService::class.java).apply { action = "ACTION_NEXT" }
                     activity.startService(i)
                 }
                 "advanced" -> {
                     val i = Intent(activity, AdvancedRotationService::class.java).apply { action = "ACTION_NEXT" }
                     activity.startService(i)
                 }
                 "reddit" -> activity.startService(Intent(activity, RedditRotationService::class.java).apply { action = "ACTION_NEXT" })
                 "fanart" -> activity.startService(Intent(activity, FanartTvRotationService::class.java).apply { action = "ACTION_NEXT" })
                 "wallhaven" -> activity.startService(Intent(activity, WallhavenRotationService::class.java).apply { action = "ACTION_NEXT" })
                 "unsplash" -> activity.startService(Intent(activity, UnsplashRotationService::class.java).apply { action = "ACTION_NEXT" })
             }
             return
        }

        val uriStr = intent?.getStringExtra("uri")
        // Three states: null when the sender gave no is_video extra, otherwise its boolean value,
        // which is passed to applyBackground unchanged.
        val isVideoImmed = if (intent != null && intent.hasExtra("is_video")) intent.getBooleanExtra("is_video", false) else null

        if (uriStr != null) {
            val uri = Uri.parse(uriStr)
            controller.applyBackground(uri, isVideoImmed)
        } else {
            // With no uri, the controller rebuilds the background from the stored type, for
            // example after the colour screen's OK broadcast.
            controller.applyBackgroundType()
        }
    }
}
