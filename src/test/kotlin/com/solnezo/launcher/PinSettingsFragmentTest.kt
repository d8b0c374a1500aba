/*
 * Robolectric test for PinSettingsFragment, hosted in a bare FragmentActivity. pick() sets the
 * four digit pickers, and the saved PIN is read back from the solnezo_prefs file. Saving stores
 * the PIN and hides the pickers. Pressing save again opens a confirmation dialog with its own
 * pickers, and only the current PIN clears the stored one.
 */
package com.solnezo.launcher

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PinSettingsFragmentTest {

    private fun open(): Pair<FragmentActivity, PinSettingsFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PinSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /**
     * Sets np1 to np4 from the first four digits in order, so at least four must be given; fewer
     * throws an index error.
     */
    private fun pick(root: View, vararg digits: Int) {
        listOf(R.id.np1, R.id.np2, R.id.np3, R.id.np4).forEachIndexed { i, id ->
            root.findViewById<NumberPicker>(id).value = digits[i]
        }
    }

    private fun prefs(activity: FragmentActivity) =
        activity.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    @Test
    fun savesTheFourPickedDigitsAndChangeAsksForThemFirst() {
        val (activity, fragment) = open()
        val root = fragment.requireView()
        pick(root, 0, 4, 0, 7)
        root.findViewById<Button>(R.id.btnSavePin).performClick()
        // Stored as a four-character string, so the leading zero of 0 4 0 7 is kept.
        assertEquals("0407", prefs(activity).getString("app_lock_pin", null))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btnRemovePin).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.pinPickerContainer).visibility)

        // Change: a wrong PIN keeps it, the right one clears it for new digits.
        root.findViewById<Button>(R.id.btnSavePin).performClick()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // The dialog's pickers share the np1 to np4 ids, so pick works on its decor view the same
        // way as on the fragment.
        pick(dialog.window!!.decorView, 1, 1, 1, 1)
        dialog.findViewById<Button>(R.id.btnConfirm).performClick()
        // A wrong PIN leaves the stored value unchanged.
        assertEquals("0407", prefs(activity).getString("app_lock_pin", null))
        pick(dialog.window!!.decorView, 0, 4, 0, 7)
        dialog.findViewById<Button>(R.id.btnConfirm).performClick()
        ShadowLooper.idleMainLooper()
        // The correct PIN clears the entry to an empty string rather than removing the key, and
        // the pickers show again for new digits.
        assertEquals("", prefs(activity).getString("app_lock_pin", null))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.pinPickerContainer).visibility)
    }
}
