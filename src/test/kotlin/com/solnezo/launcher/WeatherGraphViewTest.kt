/*
 * Renders WeatherGraphView into a 500 by 300 bitmap with Robolectric's native graphics and
 * inspects single pixels. The tests check for opaque points where the maximum and minimum belong,
 * for a faint fill under the line and a clear gap above the maximum's point, and for a fully
 * transparent bitmap when setData is never called.
 */
package com.solnezo.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeatherGraphViewTest {

    private fun draw(data: List<Int>?): Bitmap {
        val view = WeatherGraphView(RuntimeEnvironment.getApplication())
        if (data != null) view.setData(data)
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 500, 300)
        val bitmap = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun drawsTheHighestValueAtTheTopAndTheLowestAtTheBottomWithAFillBelow() {
        val bitmap = draw(listOf(10, 20, 15, 10, 12))
        // Slot centres are x = 50, 150, ...; 20 (the maximum) sits at y = 50, 10 at y = 280.
        assertTrue(Color.alpha(bitmap.getPixel(150, 50)) > 200)
        assertTrue(Color.alpha(bitmap.getPixel(50, 280)) > 200)
        // Between the maximum's label and its point nothing is drawn; below the line the fill is.
        assertEquals(0, Color.alpha(bitmap.getPixel(150, 40)))
        // Alpha from 1 to 0x40 separates the translucent fill from both the opaque line and the
        // untouched background.
        assertTrue(Color.alpha(bitmap.getPixel(150, 200)) in 1..0x40)
    }

    @Test
    fun drawsNothingWithoutData() {
        val bitmap = draw(null)
        // Samples every 25th pixel in each direction rather than all of them; a value of 0 means
        // fully transparent.
        for (x in 0 until 500 step 25) for (y in 0 until 300 step 25) {
            assertEquals(0, bitmap.getPixel(x, y))
        }
    }
}
