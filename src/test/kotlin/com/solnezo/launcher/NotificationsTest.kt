package com.solnezo.launcher

import android.app.Notification
import android.content.Intent
import android.os.Process
import android.service.notification.StatusBarNotification
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationsTest {

    @Test
    fun aPostedNotificationReachesTheHomeListAndBannerAndItsRemovalLeavesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val notification = Notification.Builder(activity, "test")
            .setContentTitle("Recording done")
            .setContentText("Film saved")
            .build()
        val sbn = StatusBarNotification(
            "com.example.dvr", "com.example.dvr", 7, null, 1000, 0, notification,
            Process.myUserHandle(), null, 1234L
        )

        service.onNotificationPosted(sbn)
        ShadowLooper.idleMainLooper()

        val items = activity.controller.notifications
        assertEquals(1, items.size)
        assertEquals("Recording done", items[0].title)
        assertEquals("com.example.dvr", items[0].packageName)
        assertEquals(sbn.key, items[0].key)
        assertEquals(View.VISIBLE, activity.notificationBanner.visibility)
        assertEquals("Film saved", activity.notificationMessage.text.toString())

        service.onNotificationRemoved(sbn)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.controller.notifications.isEmpty())
        assertEquals(View.GONE, activity.notificationBanner.visibility)
    }

    @Test
    fun aTestNotificationSentToTheReceiverReachesTheSameBanner() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.sendBroadcast(
            Intent("com.solnezo.launcher.SEND_TEST_NOTIFICATION")
                .setPackage(activity.packageName)
                .putExtra("title", "Hello")
                .putExtra("text", "From adb")
        )
        ShadowLooper.idleMainLooper()

        assertEquals("Hello", activity.controller.notifications[0].title)
        assertEquals(View.VISIBLE, activity.notificationBanner.visibility)
        assertEquals("From adb", activity.notificationMessage.text.toString())
    }
}
