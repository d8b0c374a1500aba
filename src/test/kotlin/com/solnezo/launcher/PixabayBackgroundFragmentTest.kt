/*
 * Robolectric test that drives PixabayBackgroundFragment's views and checks what each action
 * writes to solnezo_prefs. Activating sets the background type at once. The query, media type and
 * cycle interval are written only when save is clicked.
 */
package com.solnezo.launcher

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PixabayBackgroundFragmentTest {

    @Test
    fun activatesPixabayAndSavesQueryTypeAndInterval() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment: Fragment = PixabayBackgroundFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val prefs = activity.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        root.findViewById<View>(R.id.layoutActivatePixabay).performClick()
        assertEquals("pixabay", prefs.getString("bg_type", null))

        // Padded and mixed case on purpose; the saved query is expected trimmed and lower-cased, "
        // Ocean Waves " becoming "ocean waves".
        root.findViewById<EditText>(R.id.etPixabayQuery).setText("  Ocean Waves ")
        root.findViewById<RadioButton>(R.id.rbPixabayVideo).isChecked = true
        val seek = root.findViewById<SeekBar>(R.id.sbPixabayCycleDuration)
        // Two right-key presses are expected to land the bar on index 2. The label shows that
        // index as 3 min, and the index itself, not the minutes, is what gets saved.
        seek.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        seek.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals("Change every: 3 min", root.findViewById<TextView>(R.id.txtPixabayCycleDuration).text.toString())
        root.findViewById<View>(R.id.btnSavePixabay).performClick()

        assertEquals("ocean waves", prefs.getString("pixabay_query", null))
        assertEquals("video", prefs.getString("pixabay_media_type", null))
        assertEquals(2, prefs.getInt("bg_pixabay_cycle_duration_index", -1))
    }
}
