/*
 * Edits the time-protection window: an on/off box plus hour, minute and AM/PM pickers for the
 * start and end, stored in "solnezo_prefs". The pickers are shown in 12-hour or 24-hour form,
 * depending on the clock_format preference or the system setting. The views are also kept in
 * public fields, so that the key, switch and save listeners (which get this fragment) and
 * onProtectionToggled can reach them. The box's state decides whether the pickers can be edited.
 */
package com.solnezo.launcher

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.ActionClickListener
import unnamed.ClickDispatcher
import unnamed.KeyNavigationListener
import unnamed.SettingsSwitchListener

/**
 * Time protection: the hours from start to end in which an app coming to the front asks for the PIN
 * (tp_enabled, tp_start_hour/min, tp_end_hour/min, hours stored 0..23; read by
 * SolnezoAccessibilityService). Pickers follow the clock format (12 h with AM/PM).
 */
class TimeProtectionSettingsFragment : Fragment() {

    /**
     * Set in onCreateView and null until then. onProtectionToggled treats a null box as off.
     */
    @JvmField var activeCheckBox: CheckBox? = null
    @JvmField var startHourPicker: NumberPicker? = null
    @JvmField var startMinutePicker: NumberPicker? = null
    @JvmField var startAmPmPicker: NumberPicker? = null
    @JvmField var endHourPicker: NumberPicker? = null
    @JvmField var endMinutePicker: NumberPicker? = null
    @JvmField var endAmPmPicker: NumberPicker? = null
    @JvmField var saveButton: View? = null
    /**
     * Decides the hour picker ranges and whether the AM/PM pickers are shown; set at the start of
     * onCreateView.
     */
    @JvmField var use12HourFormat = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_time_protection_settings, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        // "12h" and "24h" force a format. Any other value, including the default "auto", follows
        // the system 24-hour setting.
        use12HourFormat = when (prefs.getString("clock_format", "auto")) {
            "12h" -> true
            "24h" -> false
            else -> !DateFormat.is24HourFormat(requireContext())
        }

        val cbActive = view.findViewById<CheckBox>(R.id.cbTimeProtectionActive)
        activeCheckBox = cbActive
        val npStartHour = view.findViewById<NumberPicker>(R.id.npStartHour)
        val npStartMin = view.findViewById<NumberPicker>(R.id.npStartMin)
        val npStartAmPm = view.findViewById<NumberPicker>(R.id.npStartAmPm)
        val npEndHour = view.findViewById<NumberPicker>(R.id.npEndHour)
        val npEndMin = view.findViewById<NumberPicker>(R.id.npEndMin)
        val npEndAmPm = view.findViewById<NumberPicker>(R.id.npEndAmPm)
        startHourPicker = npStartHour; startMinutePicker = npStartMin; startAmPmPicker = npStartAmPm
        endHourPicker = npEndHour; endMinutePicker = npEndMin; endAmPmPicker = npEndAmPm
        val btnSave = view.findViewById<TextView>(R.id.btnSave)
        saveButton = btnSave

        // Stored hours are in 24-hour form. Defaults are 08:00 to 22:00, the same defaults the
        // accessibility service uses.
        setUpHour(npStartHour, npStartAmPm, prefs.getInt("tp_start_hour", 8))
        setUpHour(npEndHour, npEndAmPm, prefs.getInt("tp_end_hour", 22))
        setUpMinute(npStartMin, prefs.getInt("tp_start_min", 0))
        setUpMinute(npEndMin, prefs.getInt("tp_end_min", 0))

        // A single key listener instance is shared by all six pickers.
        val keyListener = KeyNavigationListener(this)
        for (picker in listOf(npStartHour, npStartMin, npStartAmPm, npEndHour, npEndMin, npEndAmPm)) {
            picker.setOnKeyListener(keyListener)
        }

        val pickers: List<View> = listOf(npStartHour, npStartMin, npStartAmPm, npEndHour, npEndMin, npEndAmPm)
        cbActive.isChecked = prefs.getBoolean("tp_enabled", false)
        // The listener is attached after the box is restored, so setting isChecked here does not
        // call it.
        cbActive.setOnCheckedChangeListener(SettingsSwitchListener(this, pickers, (1).toByte()))
        // Applies the initial enabled state by hand, because the listener was not called for the
        // restored value.
        onProtectionToggled(this, pickers)

        btnSave.setOnClickListener(ClickDispatcher(this, prefs, (13).toByte()))
        view.findViewById<TextView>(R.id.btnBack).setOnClickListener(ActionClickListener(this, (19).toByte()))

        view.post { cbActive.requestFocus() }
        return view
    }

    private fun setUpHour(hourPicker: NumberPicker, amPmPicker: NumberPicker, hour24: Int) {
        if (use12HourFormat) {
            hourPicker.minValue = 1
            hourPicker.maxValue = 12
            // Converts a 24-hour value for display. For example, 22 shows as 10 with PM, 0 shows
            // as 12 with AM, and 12 shows as 12 with PM.
            hourPicker.value = if (hour24 % 12 == 0) 12 else hour24 % 12
            amPmPicker.minValue = 0
            amPmPicker.maxValue = 1
            amPmPicker.displayedValues = arrayOf("AM", "PM")
            amPmPicker.value = if (hour24 >= 12) 1 else 0
            amPmPicker.visibility = View.VISIBLE
        } else {
            hourPicker.minValue = 0
            hourPicker.maxValue = 23
            // In 24-hour mode the stored hour is used as it is, within the range 0..23.
            hourPicker.value = hour24
            amPmPicker.visibility = View.GONE
        }
        // Pads to two digits, so 7 shows as "07"; the picker's value stays the plain number.
        hourPicker.setFormatter { String.format("%02d", it) }
    }

    private fun setUpMinute(picker: NumberPicker, minute: Int) {
        picker.minValue = 0
        picker.maxValue = 59
        picker.value = minute
        picker.setFormatter { String.format("%02d", it) }
    }

    companion object {
        /** The pickers are editable only while protection is switched on. */
        @JvmStatic
        fun onProtectionToggled(fragment: TimeProtectionSettingsFragment, views: List<*>) {
            val enabled = fragment.activeCheckBox?.isChecked ?: false
            for (v in views) {
                (v as? View)?.let {
                    it.isEnabled = enabled
                    it.alpha = if (enabled) 1f else 0.5f
                }
            }
        }
    }
}
