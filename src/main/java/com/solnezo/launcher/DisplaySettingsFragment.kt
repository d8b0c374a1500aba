/*
 * Builds the display-settings screen from the "solnezo_prefs" store and the premium flag from
 * PremiumManager. Three checkboxes take their stored booleans before their listeners are attached,
 * so loading the state does not fire those listeners. The premium flag decides whether the
 * screen-dimming button shows a gold crown, and it is also passed to that button's click listener.
 * Each listener gets the fragment and a byte code that picks its behaviour, and focus goes to the
 * first checkbox once the view is laid out.
 */
package com.solnezo.launcher

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.ActionClickListener
import unnamed.PremiumManager
import unnamed.DrawableUtils
import unnamed.PremiumClickListener
import unnamed.PreferenceToggleListener
import unnamed.RequestFocusRunnable

class DisplaySettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_display_settings, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        val resolvedConfig = PremiumManager.getInstance(requireContext())
        val isPm = resolvedConfig.isPremium()

        val cbBottomFavorites = view.findViewById<CheckBox>(R.id.cbBottomFavorites)
        val cbShowRowTitles = view.findViewById<CheckBox>(R.id.cbShowRowTitles)
        val cbHideCategories = view.findViewById<CheckBox>(R.id.cbHideCategories)
        // The safe cast gives null if the view is missing or is not a TextView, and every later
        // use checks for that.
        val btnScreenDimming = view.findViewById<View>(R.id.btnScreenDimming) as? TextView

        // Premium check for dimming button: crown icon only for non-premium users
        if (isPm && btnScreenDimming != null) {
            // Passing 0 for all four resource ids clears any drawables set in the layout.
            btnScreenDimming.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (btnScreenDimming != null) {
            val crownDrawable = DrawableUtils.getDrawable(requireContext(), R.drawable.ic_premium_crown)
            val goldColor = ColorStateList.valueOf(Color.parseColor("#FFD700"))
            btnScreenDimming.setCompoundDrawablesWithIntrinsicBounds(null, null, crownDrawable, null)
            btnScreenDimming.compoundDrawableTintList = goldColor
        }
        
        // Remove any compound drawables from the checkbox
        cbBottomFavorites.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        cbBottomFavorites.isChecked = prefs.getBoolean("bottom_favorites_mode", false)
        cbBottomFavorites.setOnCheckedChangeListener(PreferenceToggleListener(prefs, this, (0).toByte()))

        // The checkbox shows the inverse of "show_row_titles", which defaults to true, so with
        // nothing stored it starts unchecked.
        cbShowRowTitles.isChecked = !prefs.getBoolean("show_row_titles", true)
        cbShowRowTitles.setOnCheckedChangeListener(PreferenceToggleListener(prefs, this, (1).toByte()))

        cbHideCategories.isChecked = prefs.getBoolean("hide_top_categories", false)
        cbHideCategories.setOnCheckedChangeListener(PreferenceToggleListener(prefs, this, (2).toByte()))

        // The safe call skips attaching the listener when the dimming button was not found or was
        // not a TextView.
        btnScreenDimming?.setOnClickListener(PremiumClickListener(isPm, this, (2).toByte()))

        view.findViewById<TextView>(R.id.btnBack).setOnClickListener(ActionClickListener(this, (6).toByte()))

        // Posting defers the focus request to the view's message queue, so it runs after the view
        // is attached rather than during inflation.
        view.post(RequestFocusRunnable(cbBottomFavorites, (1).toByte()))

        return view
    }
}
