/*
 * Checks under Robolectric that focusing the home screen's remote button shows a tooltip whose
 * image is a QR code of the phone-remote URL, and that moving focus away hides it again. The test
 * builds MainActivity, lets the main looper run, moves focus, and decodes the rendered bitmap with
 * ZXing to compare it with the machine's local address.
 */
package com.solnezo.launcher

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.HttpClientFactory

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RemoteQrTest {
    @After
    fun drain() = drainHomeWork()

    @Test
    fun focusingTheRemoteButtonShowsTheQrCodeOfThePhoneRemotesAddress() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Alternates 100 ms of main-looper time with a 20 ms real sleep, twenty times, so delayed
        // main-thread tasks and work on other threads can both progress before the views are read.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        val remote = activity.findViewById<View>(R.id.remoteButton)
        val tooltip = activity.findViewById<View>(R.id.remoteQrTooltip)
        val image = activity.findViewById<ImageView>(R.id.remoteQrImage)
        assertEquals(View.GONE, tooltip.visibility)

        assertTrue(remote.requestFocus())
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, tooltip.visibility)
        assertEquals(View.VISIBLE, image.visibility)
        val address = HttpClientFactory.getLocalIpAddress()
        if (address == null) {
            // No network address on this machine: the warning icon stands in for the code.
            assertEquals(android.R.drawable.stat_sys_warning, shadowOf(image.drawable).createdFromResId)
        } else {
            // The drawable's pixels are copied into one row-major array of width*height ints, the
            // form RGBLuminanceSource takes, and HybridBinarizer thresholds it for the reader.
            val bitmap = (image.drawable as BitmapDrawable).bitmap
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            assertEquals("http://$address:8889/choice", text)
        }

        // The tooltip goes once the focus leaves the remote button.
        assertTrue(activity.findViewById<View>(R.id.settingsButton).requestFocus())
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, tooltip.visibility)
    }
}
