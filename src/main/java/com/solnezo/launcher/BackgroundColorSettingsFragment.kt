/*
 * Builds the screen for choosing a solid or two-colour gradient background. onViewCreated loads
 * the saved values from "solnezo_prefs" into the mutable fields, then creates two swatch grids, a
 * brightness bar and angle buttons. Each control changes a field and calls updatePreview, which
 * reads only those fields and paints previewView. Nothing is stored until OK, which writes the
 * fields, adjusts bg_type, broadcasts an update and pops the back stack. The lateinit views are
 * assigned in onViewCreated, so updatePreview and the handlers must not run before it.
 */
package com.solnezo.launcher

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import unnamed.ActivityHolder
import unnamed.DrawableUtils
import unnamed.WindowUtils

/**
 * Edits the launcher's background color. Changes stay in the fields below until OK writes them to
 * "solnezo_prefs". Cancel leaves the stored settings as they were.
 */
class BackgroundColorSettingsFragment : Fragment() {

    /**
     * Working copies of the settings. These initial values are replaced by the stored ones in
     * onViewCreated before any view reads them.
     */
    var colorActive = false
    var color1 = Color.BLACK
    var color2 = Color.BLACK
    /**
     * Percentage multiplier applied to the HSV value (V) in updatePreview and calculateShade. The
     * seek listener keeps it at 1 or more.
     */
    var brightness = 100
    var useGradient = false
    var gradientAngle = 0
    /**
     * When true, the second gradient colour is derived from color1 rather than picked, and the
     * second grid and its label are hidden.
     */
    var mixWithShade = true

    /**
     * All of these are assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var previewView: View
    lateinit var primaryGrid: GridLayout
    lateinit var secondaryGrid: GridLayout
    lateinit var activateSwitch: Switch
    lateinit var gradientSwitch: Switch
    lateinit var mixShadeSwitch: Switch
    lateinit var gradientOptionsView: View
    lateinit var angleButtonsContainer: LinearLayout
    lateinit var angleLabel: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_background_color_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each key is read once with its own default. Later edits live only in the fields until OK
        // writes them back.
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        colorActive = prefs.getBoolean("bg_color_active", false)
        color1 = prefs.getInt("bg_color_1", Color.parseColor("#121212"))
        color2 = prefs.getInt("bg_color_2", Color.parseColor("#1A237E"))
        brightness = prefs.getInt("bg_color_brightness", 100)
        useGradient = prefs.getBoolean("bg_color_use_gradient", false)
        mixWithShade = prefs.getBoolean("bg_color_mix_shade", true)
        gradientAngle = prefs.getInt("bg_color_angle", 0)

        previewView = view.findViewById(R.id.bgPreview)
        primaryGrid = view.findViewById(R.id.colorGrid1)
        secondaryGrid = view.findViewById(R.id.colorGrid2)
        activateSwitch = view.findViewById(R.id.swActivateBgColor)
        gradientSwitch = view.findViewById(R.id.swUseGradient)
        mixShadeSwitch = view.findViewById(R.id.swMixWithShade)
        gradientOptionsView = view.findViewById(R.id.gradientOptions)
        angleButtonsContainer = view.findViewById(R.id.angleButtonsContainer)
        angleLabel = view.findViewById(R.id.angle_label)

        // The switches use click listeners, not change listeners, so these programmatic isChecked
        // assignments do not trigger them.
        activateSwitch.isChecked = colorActive
        gradientSwitch.isChecked = useGradient
        mixShadeSwitch.isChecked = mixWithShade
        gradientOptionsView.visibility = if (useGradient) View.VISIBLE else View.GONE
        // color2_label and secondaryGrid are always hidden or shown together; the mix-shade
        // listener below applies the same rule.
        view.findViewById<View>(R.id.color2_label).visibility = if (mixWithShade) View.GONE else View.VISIBLE
        secondaryGrid.visibility = if (mixWithShade) View.GONE else View.VISIBLE

        activateSwitch.setOnClickListener {
            colorActive = activateSwitch.isChecked
            updatePreview()
        }
        gradientSwitch.setOnClickListener {
            useGradient = gradientSwitch.isChecked
            gradientOptionsView.visibility = if (useGradient) View.VISIBLE else View.GONE
            updatePreview()
        }
        mixShadeSwitch.setOnClickListener {
            mixWithShade = mixShadeSwitch.isChecked
            view.findViewById<View>(R.id.color2_label).visibility = if (mixWithShade) View.GONE else View.VISIBLE
            secondaryGrid.visibility = if (mixWithShade) View.GONE else View.VISIBLE
            updatePreview()
        }

        // Palette shared by both grids. The click handlers repaint child i with colors[i], which
        // only holds because each grid gets exactly one swatch per entry, in array order.
        val colors = intArrayOf(
            Color.WHITE, Color.parseColor("#E0E0E0"), Color.LTGRAY, Color.GRAY, Color.DKGRAY,
            Color.parseColor("#212121"), Color.parseColor("#111111"), Color.BLACK, Color.parseColor("#121212"), Color.parseColor("#1A1A1A"),
            Color.parseColor("#1C1C1E"), Color.parseColor("#2C2C2E"), Color.parseColor("#232D3F"), Color.parseColor("#001C30"), Color.parseColor("#176B87"), Color.parseColor("#053B50"),
            Color.parseColor("#FFEBEE"), Color.parseColor("#FFCDD2"), Color.parseColor("#EF9A9A"), Color.parseColor("#E57373"), Color.parseColor("#F44336"), Color.parseColor("#D32F2F"), Color.parseColor("#C62828"), Color.parseColor("#B71C1C"),
            Color.parseColor("#FCE4EC"), Color.parseColor("#F8BBD0"), Color.parseColor("#F48FB1"), Color.parseColor("#F06292"), Color.parseColor("#EC407A"), Color.parseColor("#E91E63"), Color.parseColor("#C2185B"), Color.parseColor("#880E4F"),
            Color.parseColor("#F3E5F5"), Color.parseColor("#E1BEE7"), Color.parseColor("#CE93D8"), Color.parseColor("#BA68C8"), Color.parseColor("#9C27B0"), Color.parseColor("#7B1FA2"), Color.parseColor("#6A1B9A"), Color.parseColor("#4A148C"),
            Color.parseColor("#EDE7F6"), Color.parseColor("#D1C4E9"), Color.parseColor("#B39DDB"), Color.parseColor("#9575CD"), Color.parseColor("#7E57C2"), Color.parseColor("#673AB7"), Color.parseColor("#512DA8"), Color.parseColor("#311B92"),
            Color.parseColor("#E3F2FD"), Color.parseColor("#BBDEFB"), Color.parseColor("#90CAF9"), Color.parseColor("#64B5F6"), Color.parseColor("#2196F3"), Color.parseColor("#1976D2"), Color.parseColor("#1565C0"), Color.parseColor("#0D47A1"),
            Color.parseColor("#E8EAF6"), Color.parseColor("#C5CAE9"), Color.parseColor("#9FA8DA"), Color.parseColor("#7986CB"), Color.parseColor("#5C6BC0"), Color.parseColor("#3F51B5"), Color.parseColor("#303F9F"), Color.parseColor("#1A237E"),
            Color.parseColor("#E0F7FA"), Color.parseColor("#B2EBF2"), Color.parseColor("#80DEEA"), Color.parseColor("#4DD0E1"), Color.parseColor("#00BCD4"), Color.parseColor("#00ACC1"), Color.parseColor("#00838F"), Color.parseColor("#006064"),
            Color.parseColor("#E0F2F1"), Color.parseColor("#B2DFDB"), Color.parseColor("#80CBC4"), Color.parseColor("#4DB6AC"), Color.parseColor("#26A69A"), Color.parseColor("#009688"), Color.parseColor("#00796B"), Color.parseColor("#004D40"),
            Color.parseColor("#E8F5E9"), Color.parseColor("#C8E6C9"), Color.parseColor("#A5D6A7"), Color.parseColor("#81C784"), Color.parseColor("#4CAF50"), Color.parseColor("#388E3C"), Color.parseColor("#2E7D32"), Color.parseColor("#1B5E20"),
            Color.parseColor("#F1F8E9"), Color.parseColor("#DCEDC8"), Color.parseColor("#C5E1A5"), Color.parseColor("#AED581"), Color.parseColor("#9CCC65"), Color.parseColor("#8BC34A"), Color.parseColor("#689F38"), Color.parseColor("#33691E"),
            Color.parseColor("#FFFDE7"), Color.parseColor("#FFF9C4"), Color.parseColor("#FFF176"), Color.parseColor("#FFEB3B"), Color.parseColor("#FBC02D"), Color.parseColor("#F9A825"), Color.parseColor("#F57F17"), Color.parseColor("#AFB42B"),
            Color.parseColor("#FFF8E1"), Color.parseColor("#FFECB3"), Color.parseColor("#FFE082"), Color.parseColor("#FFD54F"), Color.parseColor("#FFCA28"), Color.parseColor("#FFC107"), Color.parseColor("#FF8F00"), Color.parseColor("#FF6F00"),
            Color.parseColor("#FFF3E0"), Color.parseColor("#FFE0B2"), Color.parseColor("#FFCC80"), Color.parseColor("#FFB74D"), Color.parseColor("#FFA726"), Color.parseColor("#FF9800"), Color.parseColor("#EF6C00"), Color.parseColor("#E65100"),
            Color.parseColor("#FBE9E7"), Color.parseColor("#FFCCBC"), Color.parseColor("#FFAB91"), Color.parseColor("#FF8A65"), Color.parseColor("#FF5722"), Color.parseColor("#D84315"), Color.parseColor("#BF360C"), Color.parseColor("#3E2723")
        )

        val density = resources.displayMetrics.density
        // Converts dp to pixels; for example, at density 2.0 the swatch is 64 px and the margin 8
        // px.
        val swatchSize = (32 * density).toInt()
        val margin = (4 * density).toInt()

        val btnIds1 = mutableListOf<View>()
        for (color in colors) {
            val swatch = View(context)
            swatch.id = View.generateViewId()
            val lp = GridLayout.LayoutParams()
            lp.width = swatchSize
            lp.height = swatchSize
            lp.setMargins(margin, margin, margin, margin)
            swatch.layoutParams = lp
            swatch.isFocusable = true
            swatch.isClickable = true
            // Marked selected by exact colour equality. If a stored colour is not in the palette,
            // no swatch gets the ring; if it appears more than once, every matching swatch does.
            applySwatchBackground(swatch, color, color == color1)
            swatch.setOnClickListener {
                color1 = color
                // In mix mode color2 follows color1, so the hidden second grid's highlight keeps
                // up; the value actually saved for the second colour is calculateShade(color1).
                if (mixWithShade) color2 = color
                // Repaints every swatch so the selection ring moves to the clicked colour and
                // leaves the old one.
                for (i in 0 until primaryGrid.childCount) {
                    applySwatchBackground(primaryGrid.getChildAt(i), colors[i], colors[i] == color1)
                }
                if (mixWithShade) {
                    for (i in 0 until secondaryGrid.childCount) {
                        applySwatchBackground(secondaryGrid.getChildAt(i), colors[i], colors[i] == color2)
                    }
                }
                updatePreview()
            }
            // Focused swatches are scaled by 1.2 and raised to elevation 20 so the D-pad position
            // is visible; losing focus restores scale 1 and elevation 0.
            swatch.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) { v.scaleX = 1.2f; v.scaleY = 1.2f; v.elevation = 20f }
                else { v.scaleX = 1.0f; v.scaleY = 1.0f; v.elevation = 0f }
            }
            primaryGrid.addView(swatch)
            btnIds1.add(swatch)
        }
        linkFocusNeighbors(btnIds1)

        val btnIds2 = mutableListOf<View>()
        for (color in colors) {
            val swatch = View(context)
            swatch.id = View.generateViewId()
            val lp = GridLayout.LayoutParams()
            lp.width = swatchSize
            lp.height = swatchSize
            lp.setMargins(margin, margin, margin, margin)
            swatch.layoutParams = lp
            swatch.isFocusable = true
            swatch.isClickable = true
            // The second grid only marks and sets color2; it is visible only when mixWithShade is
            // off.
            applySwatchBackground(swatch, color, color == color2)
            swatch.setOnClickListener {
                color2 = color
                for (i in 0 until secondaryGrid.childCount) {
                    applySwatchBackground(secondaryGrid.getChildAt(i), colors[i], colors[i] == color2)
                }
                updatePreview()
            }
            swatch.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) { v.scaleX = 1.2f; v.scaleY = 1.2f; v.elevation = 20f }
                else { v.scaleX = 1.0f; v.scaleY = 1.0f; v.elevation = 0f }
            }
            secondaryGrid.addView(swatch)
            btnIds2.add(swatch)
        }
        linkFocusNeighbors(btnIds2)

        val seek = view.findViewById<SeekBar>(R.id.sbBrightness)
        seek.progress = brightness
        seek.keyProgressIncrement = 1
        
        // D-pad left/right move the bar by exactly one and clamp it to [1, max]; for example, at
        // progress 1 a left press stays at 1. Returning true consumes the key, so the SeekBar does
        // not also apply its own step.
        seek.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                val current = seek.progress
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        seek.progress = if (current > 1) current - 1 else 1
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        seek.progress = if (current < seek.max) current + 1 else seek.max
                        true
                    }
                    else -> false
                }
            } else false
        }

        seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(s: SeekBar?, p: Int, user: Boolean) {
                // Progress 0 is stored as 1, so brightness never scales V to zero. Preview
                // refreshes only on user changes; the initial progress at 184 is set before this
                // listener exists.
                brightness = if (p < 1) 1 else p
                if (user) updatePreview()
            }
            override fun onStartTrackingTouch(s: SeekBar?) {}
            override fun onStopTrackingTouch(s: SeekBar?) {}
        })

        // These eight values are the only ones updatePreview maps to a specific orientation.
        val angles = intArrayOf(0, 45, 90, 135, 180, 225, 270, 315)
        val btnWidth = (60 * density).toInt()
        val btnHeight = (40 * density).toInt()

        // Clears the container so its children are exactly these buttons in angles order, which
        // the click loop's index lookup relies on.
        angleButtonsContainer.removeAllViews()
        for (a in angles) {
            val btn = TextView(context)
            val lp = LinearLayout.LayoutParams(btnWidth, btnHeight)
            lp.setMargins(margin, 0, margin, 0)
            btn.layoutParams = lp
            btn.text = "${a}°"
            btn.textSize = 12f
            btn.gravity = Gravity.CENTER
            btn.isFocusable = true
            btn.isClickable = true
            
            // Each button gets its own selector drawable from the settings_item_selector resource.
            btn.background = DrawableUtils.stateSelector(requireContext(), R.drawable.settings_item_selector)
            // The stored angle starts in the selected text colour; the others start white.
            applyTextColor(btn, a == gradientAngle, btn.hasFocus())
            
            btn.setOnFocusChangeListener { v, hasFocus ->
                applyTextColor(v as TextView, a == gradientAngle, hasFocus)
            }
            
            // Repaints every button as unfocused, so only the new angle shows as selected, then
            // updates the label and the preview.
            btn.setOnClickListener {
                gradientAngle = a
                for (i in 0 until angleButtonsContainer.childCount) {
                    val child = angleButtonsContainer.getChildAt(i) as TextView
                    val val_a = angles[i]
                    applyTextColor(child, val_a == gradientAngle, false)
                }
                angleLabel.text = getString(R.string.label_gradient_angle, gradientAngle)
                updatePreview()
            }
            angleButtonsContainer.addView(btn)
        }
        angleLabel.text = getString(R.string.label_gradient_angle, gradientAngle)

        val btnOk = view.findViewById<TextView>(R.id.btnOk)
        btnOk.setOnFocusChangeListener { _, hasFocus ->
            btnOk.setTextColor(if (hasFocus) Color.BLACK else Color.WHITE)
        }
        btnOk.setOnClickListener {
            // The core-ktx edit block commits asynchronously once it ends. In mix mode bg_color_2
            // stores the computed shade, brightness already applied, rather than the picked
            // color2.
            prefs.edit {
                putBoolean("bg_color_active", activateSwitch.isChecked)
                putInt("bg_color_1", color1)
                putInt("bg_color_2", if (mixWithShade) calculateShade(color1) else color2)
                putInt("bg_color_brightness", brightness)
                putBoolean("bg_color_use_gradient", gradientSwitch.isChecked)
                putBoolean("bg_color_mix_shade", mixShadeSwitch.isChecked)
                putInt("bg_color_angle", gradientAngle)
            }
            // As BackgroundColorClickListener's save: an active colour becomes the background type
            // (standby off), an inactive one falls back to the default, and the home is told.
            if (activateSwitch.isChecked) {
                prefs.edit().putString("bg_type", "color").putInt("standby_timeout", 0).apply()
            } else if (prefs.getString("bg_type", "default") == "color") {
                prefs.edit().putString("bg_type", "default").apply()
            }
            // Sent after both preference writes, so the receiver reads the new values.
            WindowUtils.sendLocalBroadcast("com.solnezo.launcher.UPDATE_BACKGROUND", ActivityHolder.getInstance(requireContext()))
            // Closes the screen; Cancel below does the same without writing anything.
            parentFragmentManager.popBackStack()
        }

        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        btnCancel.setOnFocusChangeListener { _, hasFocus ->
            btnCancel.setTextColor(if (hasFocus) Color.BLACK else Color.WHITE)
        }
        btnCancel.setOnClickListener { 
            parentFragmentManager.popBackStack() 
        }

        // First paint, using the loaded values.
        updatePreview()
        
        // Posting defers the focus request until the view is attached and laid out, so focus
        // starts on OK.
        view.post {
            btnOk.requestFocus()
        }
    }

    /**
     * Black when focused; otherwise green for the selected angle and white for the rest. For
     * example, a focused selected button is black, and it turns green when focus leaves.
     */
    fun applyTextColor(view: TextView, isSelected: Boolean, hasFocus: Boolean) {
        if (hasFocus) {
            view.setTextColor(Color.BLACK)
        } else {
            view.setTextColor(if (isSelected) Color.parseColor("#4CAF50") else Color.WHITE)
        }
    }

    // Wires D-pad focus between swatches laid out in rows of eight.
    fun linkFocusNeighbors(ids: List<View>) {
        // Row-major indexing with eight columns. For example, i = 9 gets left 8, right 10, up 1
        // and down 17 if that index exists. Index 7 gets no right link and index 8 no left link,
        // so focus does not wrap between rows, and a partial last row has no down links.
        val columns = 8
        for (i in ids.indices) {
            if (i % columns != 0) ids[i].nextFocusLeftId = ids[i - 1].id
            if (i % columns != columns - 1 && i + 1 < ids.size) ids[i].nextFocusRightId = ids[i + 1].id
            if (i >= columns) ids[i].nextFocusUpId = ids[i - columns].id
            if (i + columns < ids.size) ids[i].nextFocusDownId = ids[i + columns].id
        }
    }

    /**
     * Builds a new drawable on each call. Selected swatches get a 3 dp yellow stroke, the others a
     * 1 dp translucent one, both with 4 dp rounded corners.
     */
    fun applySwatchBackground(view: View, color: Int, isSelected: Boolean) {
        val drawable = GradientDrawable().apply {
            setColor(color)
            cornerRadius = 4 * resources.displayMetrics.density
            if (isSelected) setStroke((3 * resources.displayMetrics.density).toInt(), Color.YELLOW)
            else setStroke((1 * resources.displayMetrics.density).toInt(), Color.parseColor("#44FFFFFF"))
        }
        view.background = drawable
    }

    // Lightens dark colors and darkens light ones, then applies the brightness.
    private fun calculateShade(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // V above 0.5 drops by 0.3, otherwise it rises by 0.3; then brightness scales it. For
        // example, V 0.8 becomes 0.5 and V 0.2 becomes 0.5, and at brightness 50 both end at 0.25.
        if (hsv[2] > 0.5f) hsv[2] -= 0.3f else hsv[2] += 0.3f
        hsv[2] *= (brightness / 100f)
        return Color.HSVToColor(hsv)
    }

    /**
     * Builds the preview from the fields: color1 with its V scaled by brightness, plus a second
     * colour when the gradient is on. In mix mode the second colour repeats calculateShade's steps
     * inline, so the preview matches the bg_color_2 that OK stores.
     */
    fun updatePreview() {
        var hsv1 = FloatArray(3)
        Color.colorToHSV(color1, hsv1)
        hsv1[2] = hsv1[2] * (brightness / 100f)
        val adjusted1 = Color.HSVToColor(hsv1)

        if (useGradient) {
            val adjusted2: Int = if (mixWithShade) {
                hsv1 = FloatArray(3)
                Color.colorToHSV(color1, hsv1)
                if (hsv1[2] > 0.5f) hsv1[2] -= 0.3f else hsv1[2] += 0.3f
                hsv1[2] = hsv1[2] * (brightness / 100f)
                Color.HSVToColor(hsv1)
            } else {
                val hsv2 = FloatArray(3)
                Color.colorToHSV(color2, hsv2)
                hsv2[2] = hsv2[2] * (brightness / 100f)
                Color.HSVToColor(hsv2)
            }

            // Maps the chosen angle to a GradientDrawable orientation; for example, 90 gives
            // LEFT_RIGHT and 180 gives TOP_BOTTOM. Any other stored value falls back to
            // BOTTOM_TOP, the same as 0.
            val orientation = when (gradientAngle) {
                0 -> GradientDrawable.Orientation.BOTTOM_TOP
                45 -> GradientDrawable.Orientation.BL_TR
                90 -> GradientDrawable.Orientation.LEFT_RIGHT
                135 -> GradientDrawable.Orientation.TL_BR
                180 -> GradientDrawable.Orientation.TOP_BOTTOM
                225 -> GradientDrawable.Orientation.TR_BL
                270 -> GradientDrawable.Orientation.RIGHT_LEFT
                315 -> GradientDrawable.Orientation.BR_TL
                else -> GradientDrawable.Orientation.BOTTOM_TOP
            }
            previewView.background = GradientDrawable(orientation, intArrayOf(adjusted1, adjusted2))
        } else {
            previewView.setBackgroundColor(adjusted1)
        }
        // An inactive colour still previews, but at 40% opacity to show it will not be used.
        previewView.alpha = if (colorActive) 1.0f else 0.4f
    }
}
