/*
 * Robolectric test that clicks each OnboardingActivity button and checks the Settings intents
 * started through the shadow application. The accessibility button starts its intent only after a
 * delay and shows a toast built from two string resources. The done button finishes the activity.
 */
package com.solnezo.launcher

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OnboardingTest {

    @Test
    fun theOnboardingButtonsOpenTheSystemSettingsWithTheAccessibilityHintAndTheNotificationAccessScreen() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())

        activity.findViewById<View>(R.id.btnOpenAccessibility).performClick()
        // Nothing is started at click time. Advancing the shadow clock by 250 ms runs the delayed
        // start, which opens general Settings, not the accessibility screen.
        assertNull(shadowApp.nextStartedActivity)
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        assertEquals("android.settings.SETTINGS", shadowApp.nextStartedActivity.action)
        val path = activity.getString(R.string.accessibility_path_system)
        // The toast is the accessibility_hint string formatted with the accessibility_path_system
        // string, so editing either resource changes the expected text.
        assertEquals(activity.getString(R.string.accessibility_hint, path), ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.btnOpenNotificationAccess).performClick()
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowApp.nextStartedActivity.action)

        activity.findViewById<View>(R.id.btnOnboardingDone).performClick()
        assertTrue(activity.isFinishing)
    }
}
