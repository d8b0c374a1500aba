package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.NumberPicker
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import unnamed.ClickActionListener2
import unnamed.SettingsClickListener2

/**
 * Full-screen PIN check (four digit pickers or typed entry). A correct PIN finishes with success
 * stored; 10 wrong entries lock for 5 minutes and send the user home. During a lockout the
 * screen shows the lockout message and goes home at once. SolnezoAccessibilityService starts it over
 * an app that comes to the front while it is locked; finishing lets the user back to that app.
 */
class PinLockActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        val lockedUntil = prefs.getLong("pin_lockout_until", 0L)
        val now = System.currentTimeMillis()
        if (lockedUntil > now) {
            val minutes = ((lockedUntil - now) / 60000L + 1).toInt()
            Toast.makeText(this, getString(R.string.pin_lockout_msg, minutes), Toast.LENGTH_LONG).show()
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
            return
        }

        setContentView(R.layout.activity_pin_lock)
        val pickers = listOf<NumberPicker>(findViewById(R.id.np1), findViewById(R.id.np2), findViewById(R.id.np3), findViewById(R.id.np4))
        for (picker in pickers) {
            picker.minValue = 0
            picker.maxValue = 9
            picker.value = 0
        }
        val correctPin = prefs.getString("app_lock_pin", "") ?: ""
        findViewById<Button>(R.id.btnConfirm).setOnClickListener(
            SettingsClickListener2(pickers[0], pickers[1], pickers[2], pickers[3], correctPin, prefs, this)
        )
        findViewById<Button>(R.id.btnOpenKeyboard).setOnClickListener(
            ClickActionListener2(this, pickers[0], pickers[1], pickers[2], pickers[3], (5).toByte())
        )
        pickers[0].requestFocus()
    }

    companion object {
        /** Digits in the PIN. */
        @JvmField
        var pinLength = 4
    }
}
