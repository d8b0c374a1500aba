/*
 * Checks under Robolectric at SDK 35 that an AI status broadcast with a message makes the home
 * screen show its status overlay with that message in white. The @After drain calls drainHomeWork
 * so queued home work does not carry into later tests.
 */
package com.solnezo.launcher

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivityHolder

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AIStatusTest {
    @After
    fun drain() = drainHomeWork()


    @Test
    fun anAiStatusUpdateBroadcastShowsItsMessageOnTheHomeScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ActivityHolder.getInstance(activity).sendBroadcast(
            Intent("com.solnezo.launcher.AI_STATUS_UPDATE").putExtra("message", "Preparing your video")
        )
        // Broadcast delivery runs on the main looper, so the views change only once it is idled.
        ShadowLooper.idleMainLooper()

        val text = activity.findViewById<TextView>(R.id.aiStatusText)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.aiStatusOverlay).visibility)
        assertEquals("Preparing your video", text.text.toString())
        // Pinning white tells this normal notice apart from the red text used for failed requests.
        assertEquals(Color.WHITE, text.currentTextColor)
    }
}
