/*
 * Checks that CelestialArcView turns a progress value into a point on its arc, clamps progress
 * above the range, and paints at that point. It draws into a real bitmap under native graphics so
 * pixels can be inspected.
 */
package com.solnezo.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CelestialArcViewTest {

    @Test
    fun drawsTheArcAndPlacesTheSunOnIt() {
        val view = CelestialArcView(RuntimeEnvironment.getApplication())
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 100)
        // Twelve dp converted to pixels; near the end of the arc, the sun's x may sit up to 5 px
        // inside this margin.
        val margin = 12f * view.resources.displayMetrics.density

        // Half progress lands at the horizontal centre of the 200 px view, 30 px from its top.
        view.setCelestialProgress(0.5f)
        val top = view.celestialCoordinates
        assertEquals(100f, top.first as Float, 0.01f)
        assertEquals(30f, top.second as Float, 0.01f)

        // Past the end it stays at the end of the arc (350 degrees), on the right.
        view.setCelestialProgress(3f)
        assertEquals(1f, view.celestialProgress, 0f)
        assertTrue((view.celestialCoordinates.first as Float) > 200f - margin - 5f)

        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The sun's position must be painted, while a point 50 px below it stays fully
        // transparent.
        assertTrue(Color.alpha(bitmap.getPixel(100, 30)) > 0)
        assertEquals(0, Color.alpha(bitmap.getPixel(100, 80)))
    }
}
