/*
 * Edits the card colour drawn behind custom icons. A grid of swatch views picks the base colour,
 * two seek bars set brightness and alpha, and refreshPreview repaints the preview view from all
 * three. The values load from solnezo_prefs when the view is created and live in this fragment's
 * fields while editing. They reach storage only when Save is pressed, which also sends
 * SETTINGS_UPDATED with icon_update_only set.
 */
package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import unnamed.ActivityHolder
import unnamed.DispatchRunnable
import unnamed.SeekBarChangeHandler

/**
 * Card colour behind custom icons: base colour (swatch grid), brightness 0..100 (first slider) and
 * alpha 0..255 (second slider), stored as card_base_color, card_brightness and card_alpha, which
 * the home rows read.
 */
class IconBackgroundSettingsFragment : Fragment() {

    @JvmField var colorGrid: ViewGroup? = null
    /**
     * Brightness is 0..100 and alpha is 0..255. Save writes these fields rather than reading the
     * seek bars, so a slider move is saved only by way of these fields.
     */
    @JvmField var firstSliderProgress = 100
    @JvmField var secondSliderProgress = 255
    /**
     * Only a swatch click changes it and only Save stores it. Leaving without saving loses the
     * choice, since the next view reloads from prefs.
     */
    private var baseColor = Color.WHITE
    private var preview: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_icon_background_settings, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        baseColor = prefs.getInt("card_base_color", Color.WHITE)
        firstSliderProgress = prefs.getInt("card_brightness", 100)
        secondSliderProgress = prefs.getInt("card_alpha", 255)
        preview = view.findViewById(R.id.viewCardPreview)

        val grid = view.findViewById<ViewGroup>(R.id.iconColorGrid)
        colorGrid = grid
        val density = resources.displayMetrics.density
        for (color in SWATCHES) {
            val swatch = View(requireContext())
            // Each swatch is a 36 dp square (108 px at density 3). The margins of 6 are raw
            // pixels, not scaled by density.
            swatch.layoutParams = ViewGroup.MarginLayoutParams((36 * density).toInt(), (36 * density).toInt())
                .apply { setMargins(6, 6, 6, 6) }
            swatch.background = GradientDrawable().apply {
                setColor(color)
                cornerRadius = 6 * density
            }
            swatch.isFocusable = true
            // The focused swatch grows to 120% so the D-pad position is visible. scaleY copies
            // scaleX.
            swatch.setOnFocusChangeListener { v, hasFocus -> v.scaleX = if (hasFocus) 1.2f else 1f; v.scaleY = v.scaleX }
            swatch.setOnClickListener {
                baseColor = color
                refreshPreview()
            }
            grid.addView(swatch)
        }

        val seekBrightness = view.findViewById<SeekBar>(R.id.seekCardBrightness)
        seekBrightness.max = 100
        seekBrightness.progress = firstSliderProgress
        seekBrightness.setOnSeekBarChangeListener(SeekBarChangeHandler(this, (0).toByte()))
        val seekAlpha = view.findViewById<SeekBar>(R.id.seekCardAlpha)
        // The max is raised to 255 before the progress is set. Under the default max of 100, a
        // stored alpha of 255 would be clamped to 100.
        seekAlpha.max = 255
        seekAlpha.progress = secondSliderProgress
        seekAlpha.setOnSeekBarChangeListener(SeekBarChangeHandler(this, (1).toByte()))

        view.findViewById<TextView>(R.id.btnSave).setOnClickListener {
            prefs.edit()
                .putInt("card_base_color", baseColor)
                .putInt("card_brightness", firstSliderProgress)
                .putInt("card_alpha", secondSliderProgress)
                .apply()
            val intent = Intent("com.solnezo.launcher.SETTINGS_UPDATED")
            intent.putExtra("icon_update_only", true)
            ActivityHolder.getInstance(requireContext()).sendBroadcast(intent)
            Toast.makeText(context, getString(R.string.toast_saved), Toast.LENGTH_SHORT).show()
        }
        view.findViewById<TextView>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }

        // Paints the preview once from the loaded values, before any input.
        refreshPreview()
        view.post(DispatchRunnable(this, (23).toByte()))
        return view
    }

    /** Same colour rule as the home rows: brightness replaces the HSV value, alpha as is. */
    fun refreshPreview() {
        val hsv = FloatArray(3)
        Color.colorToHSV(baseColor, hsv)
        // Brightness replaces the HSV value: white at 50 becomes mid grey (value 0.5), and 0 gives
        // black for every hue.
        hsv[2] = firstSliderProgress / 100f
        val color = Color.HSVToColor(secondSliderProgress, hsv)
        preview?.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = 12 * resources.displayMetrics.density
        }
    }

    companion object {
        private val SWATCHES = intArrayOf(
            Color.WHITE, Color.parseColor("#9E9E9E"), Color.parseColor("#F44336"), Color.parseColor("#FF9800"),
            Color.parseColor("#FFEB3B"), Color.parseColor("#4CAF50"), Color.parseColor("#009688"),
            Color.parseColor("#2196F3"), Color.parseColor("#3F51B5"), Color.parseColor("#9C27B0"),
            Color.parseColor("#E91E63"), Color.parseColor("#795548")
        )
    }
}
