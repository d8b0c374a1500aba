/*
 * Icon settings menu: one entry opens the corner radius page, and a switch shows the saved
 * show_app_names value (default false) and passes changes to a listener holding the prefs. The
 * corner entry and the back button share one click listener class, told apart by a kind byte.
 */
package com.solnezo.launcher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.SettingsClickListener5
import unnamed.SettingsSwitchListener

/** Icon options: corner radius page and the "show app names" switch. */
class IconEditSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_icon_edit_settings, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        val btnCornerRadius = view.findViewById<TextView>(R.id.btnCornerRadius)
        btnCornerRadius.setOnClickListener(SettingsClickListener5(this, (0).toByte()))

        val swShowAppNames = view.findViewById<CompoundButton>(R.id.swShowAppNames)
        swShowAppNames.isChecked = prefs.getBoolean("show_app_names", false)
        swShowAppNames.setOnCheckedChangeListener(SettingsSwitchListener(prefs, this, (0).toByte()))

        view.findViewById<TextView>(R.id.btnBack).setOnClickListener(SettingsClickListener5(this, (1).toByte()))

        // Focus is requested after the view is attached, so a D-pad user starts on the corner
        // radius entry.
        view.post { btnCornerRadius.requestFocus() }
        return view
    }
}
