/*
 * Robolectric tests of the notification path into MainActivity. Notifications enter either through
 * NotificationService callbacks, called directly, or through a test broadcast; after the main
 * looper runs, the controller's notification list and the banner views are checked. The third test
 * fills the shadow service's active notifications, connects the listener, then works the panel
 * dialog. That dialog is walked by child index, so its view layout is part of what the test
 * depends on. drainHomeWork runs after every test.
 */
package com.solnezo.launcher

import android.app.Dialog
import android.app.Notification
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.content.Intent
import android.os.Process
import android.service.notification.StatusBarNotification
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationsTest {
    @After
    fun drain() = drainHomeWork()


    @Test
    fun aPostedNotificationReachesTheHomeListAndBannerAndItsRemovalLeavesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val notification = Notification.Builder(activity, "test")
            .setContentTitle("Recording done")
            .setContentText("Film saved")
            .build()
        // The arguments are package, op package, id 7, null tag, uid 1000, initial pid 0, the
        // notification, the current user, a null group key and post time 1234. The
        // StatusBarNotification key is built from the user, package, id, tag and uid, and the home
        // list must carry that same key.
        val sbn = StatusBarNotification(
            "com.example.dvr", "com.example.dvr", 7, null, 1000, 0, notification,
            Process.myUserHandle(), null, 1234L
        )

        // Called directly on the service object, so no system binding is involved; the looper run
        // then delivers whatever the service posted to the activity.
        service.onNotificationPosted(sbn)
        ShadowLooper.idleMainLooper()

        val items = activity.controller.notifications
        assertEquals(1, items.size)
        assertEquals("Recording done", items[0].title)
        assertEquals("com.example.dvr", items[0].packageName)
        assertEquals(sbn.key, items[0].key)
        assertEquals(View.VISIBLE, activity.notificationBanner.visibility)
        assertEquals("Film saved", activity.notificationMessage.text.toString())

        // Removing the same notification must empty the list and hide the banner, not leave the
        // last message showing.
        service.onNotificationRemoved(sbn)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.controller.notifications.isEmpty())
        assertEquals(View.GONE, activity.notificationBanner.visibility)
    }

    @Test
    fun aTestNotificationSentToTheReceiverReachesTheSameBanner() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Sent explicitly to the app's own package with title and text extras. The result must
        // land in the same list and banner as a posted notification.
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

    @Test
    fun theBannerOpensThePanelWhoseRowsOpenTheirAppAndWhoseButtonsClearOneOrAll() {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        val info = ApplicationInfo().apply { packageName = "com.example.dvr" }
        pm.installPackage(PackageInfo().apply { packageName = "com.example.dvr"; applicationInfo = info })
        pm.addActivityIfNotPresent(ComponentName("com.example.dvr", "com.example.dvr.Main"))
        pm.addIntentFilterForActivity(ComponentName("com.example.dvr", "com.example.dvr.Main"),
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets start-up work on the main looper and other threads finish before the service is
        // created, using the same idle-and-sleep passes as MediaCardTest but with ten rounds.
        repeat(10) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20) }
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // Adds a notification to the shadow's active list without calling onNotificationPosted.
        // These reach the controller only when onListenerConnected reads the active list, as the
        // assertion after it shows. The post time differs per id.
        fun post(id: Int, title: String) = shadowOf(service).addActiveNotification(StatusBarNotification(
            "com.example.dvr", "com.example.dvr", id, null, 1000, 0,
            Notification.Builder(activity, "test").setContentTitle(title).setContentText("t").build(),
            Process.myUserHandle(), null, 1234L + id))
        post(1, "One"); post(2, "Two")
        service.onListenerConnected()
        ShadowLooper.idleMainLooper()
        assertEquals(2, activity.controller.notifications.size)

        activity.notificationBanner.performClick()
        val panel: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(panel.isShowing)
        // The panel is found by position. The content's first child holds the clear-all button at
        // index 0 and a ScrollView at index 1, which wraps one LinearLayout with a row per
        // notification. In each row, child 1 is the close button. Reordering the panel's views
        // breaks these casts.
        val root = panel.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val clearAll = root.getChildAt(0) as Button
        val rows = ((root.getChildAt(1) as ScrollView).getChildAt(0) as LinearLayout)
        assertEquals(2, rows.childCount)

        // One row's close button: that notification is cancelled, the panel stays.
        ((rows.getChildAt(0) as ViewGroup).getChildAt(1) as ImageButton).performClick()
        ShadowLooper.idleMainLooper()
        // Closing one row cancels it in the service, so the shadow's active list drops from two to
        // one, while the dialog stays open.
        assertEquals(1, service.activeNotifications.size)
        assertTrue(panel.isShowing)

        // A row opens the notification's app and closes the panel.
        while (shadowOf(app).nextStartedActivity != null) { /* earlier intents */ }
        rows.getChildAt(1).performClick()
        assertEquals("com.example.dvr", shadowOf(app).nextStartedActivity.component?.packageName)
        assertTrue(!panel.isShowing)

        activity.notificationBanner.performClick()
        val panel2: Dialog = ShadowDialog.getLatestDialog()
        ((panel2.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as Button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, service.activeNotifications.size)
        assertTrue(!panel2.isShowing)
    }
}
