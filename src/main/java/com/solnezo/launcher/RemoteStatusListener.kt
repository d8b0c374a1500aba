/*
 * Forwards the broadcast's "connected" flag to the owner's remote status on the main thread. A
 * null intent or missing extra counts as disconnected.
 */
package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.ActivityHolder

class RemoteStatusListener(private val owner: ActivityHolder) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val connected = intent?.getBooleanExtra("connected", false) ?: false
        (owner.activity as MainActivity).runOnUiThread {
            owner.setRemoteStatus(connected)
        }
    }
}
