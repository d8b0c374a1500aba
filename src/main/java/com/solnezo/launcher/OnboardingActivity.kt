package com.solnezo.launcher

import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import unnamed.OnboardingNotificationAction

/**
 * First-run permissions screen. One button opens the system settings (250 ms later) with a hint
 * naming where the accessibility service is switched on; the other opens the
 * notification-listener settings, or the system settings where that screen is missing
 * (OnboardingNotificationAction kinds 0 and 1).
 */
class OnboardingActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        findViewById<Button>(R.id.btnOpenAccessibility).setOnClickListener {
            OnboardingNotificationAction(this, 0.toByte()).invoke()
        }
        findViewById<Button>(R.id.btnOpenNotificationAccess).setOnClickListener {
            OnboardingNotificationAction(this, 1.toByte()).invoke()
        }
        findViewById<Button>(R.id.btnOnboardingDone).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnOpenAccessibility).requestFocus()
    }

    companion object {
        /** Read by the onboarding actions before they use the activity as a Context. */
        @JvmField
        var stable = 0
    }
}
