package com.solnezo.launcher

import android.view.KeyEvent
import android.widget.SeekBar
import android.widget.TextView

/**
 * The change-interval slider of the background screens: indexes 0..59 starting at [savedIndex],
 * one step per D-pad left/right, with [label] showing [format] of the current index.
 */
fun bindCycleDurationSlider(slider: SeekBar, label: TextView, savedIndex: Int, format: (Int) -> String) {
    slider.max = 59
    slider.progress = savedIndex
    slider.keyProgressIncrement = 1
    label.text = format(savedIndex)
    slider.setOnKeyListener { _, keyCode, event ->
        if (event?.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> { slider.progress = slider.progress - 1; true }
            KeyEvent.KEYCODE_DPAD_RIGHT -> { slider.progress = slider.progress + 1; true }
            else -> false
        }
    }
    slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            label.text = format(progress)
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })
}
