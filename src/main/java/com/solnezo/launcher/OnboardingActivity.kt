package com.solnezo.launcher

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

/**
 * First-run permissions screen. One button opens the system settings (250 ms later) with a hint
 * naming where the accessibility service is switched on; the other opens the
 * notification-listener settings, or the system settings where that screen is missing.
 */
class OnboardingActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        findViewById<Button>(R.id.btnOpenAccessibility).setOnClickListener {
            Handler(Looper.getMainLooper()).postDelayed({ openAccessibilitySettings() }, 250L)
        }
        findViewById<Button>(R.id.btnOpenNotificationAccess).setOnClickListener {
            openNotificationListenerSettings()
        }
        findViewById<Button>(R.id.btnOnboardingDone).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnOpenAccessibility).requestFocus()
    }

    /** System settings, then a long toast with the accessibility path for this Android version. */
    fun openAccessibilitySettings() {
        try {
            startActivity(Intent("android.settings.SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.toast_error_system_settings), Toast.LENGTH_SHORT).show()
        }
        val path = if (Build.VERSION.SDK_INT >= 31) {
            getString(R.string.accessibility_path_system)
        } else {
            getString(R.string.accessibility_path_default)
        }
        Toast.makeText(this, getString(R.string.accessibility_hint, path), Toast.LENGTH_LONG).show()
    }

    fun openNotificationListenerSettings() {
        try {
            startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            startActivity(Intent("android.settings.SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        /** Read by the onboarding actions before they use the activity as a Context. */
        @JvmField
        var stable = 0
    }
}
