/*
 * Keeps the owner's shared notification list in step with notification broadcasts and refreshes
 * the UI on the main thread. A posted notification drops earlier entries with the same package and
 * title and goes in at the front. A removed one is deleted by its key.
 */
package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.ActivityHolder
import unnamed.NotificationItem

class NotificationListener(private val owner: ActivityHolder) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // owner.activity must be a MainActivity, since this cast runs before the action is
        // checked.
        val activity = owner.activity as MainActivity
        val list = owner.notifications
        // A null intent or action returns before the list is touched.
        val action = intent?.action ?: return

        // Missing string extras become empty strings, and a missing time falls back to now.
        val title = intent.getStringExtra("title").orEmpty()
        val text = intent.getStringExtra("text").orEmpty()
        val pkg = intent.getStringExtra("package").orEmpty()
        val time = intent.getLongExtra("time", System.currentTimeMillis())
        val key = intent.getStringExtra("key").orEmpty()

        when (action) {
            "com.solnezo.launcher.NOTIFICATION_POSTED" -> {
                // Aynı paketten & başlıktan öncekileri temizle
                list.removeAll { it.packageName == pkg && it.title == title }
                // Index 0 keeps the newest first, and the removal above makes a re-post replace
                // its older copy.
                list.add(0, NotificationItem(key, pkg, title, text, time))
                activity.runOnUiThread { owner.showNotification(title, text) }
            }

            "com.solnezo.launcher.NOTIFICATION_REMOVED" -> {
                list.removeAll { it.key == key }
                activity.runOnUiThread { owner.refreshNotifications() }
            }

            "com.solnezo.launcher.CLEAR_NOTIFICATIONS" -> {
            }
        }
    }
}
