/*
 * Turns a SEND_TEST_NOTIFICATION broadcast into a NOTIFICATION_POSTED broadcast that carries
 * title, text, package and key, filling each missing extra with a default and sending it through
 * ActivityHolder.
 */
package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.ActivityHolder

/**
 * Sistem bildirimlerini simüle etmek için kullanılan Receiver.
 */
class TestNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Any other action is ignored.
        if (action == "com.solnezo.launcher.SEND_TEST_NOTIFICATION") {
            val title = intent.getStringExtra("title") ?: "Sistem Mesajı"
            val text = intent.getStringExtra("text") ?: "Solnezo Launcher başarıyla güncellendi."
            val pkg = intent.getStringExtra("package") ?: "com.solnezo.launcher"
            // The default key appends the current time in milliseconds, so test notifications sent
            // without a key get distinct keys unless two arrive in the same millisecond.
            val key = intent.getStringExtra("key") ?: "test_notification_${System.currentTimeMillis()}"
            
            val notifyIntent = Intent("com.solnezo.launcher.NOTIFICATION_POSTED")
            notifyIntent.putExtra("title", title)
            notifyIntent.putExtra("text", text)
            notifyIntent.putExtra("package", pkg)
            notifyIntent.putExtra("key", key)
            
            // Yerel yayın ile bildirim dinleyicilerine gönder
            ActivityHolder.getInstance(context).sendBroadcast(notifyIntent)
        }
    }
}
