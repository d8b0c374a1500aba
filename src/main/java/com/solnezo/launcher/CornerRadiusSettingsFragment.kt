/*
 * Lets the user pick the icon corner radius. The stored step (0..10) from solnezo_prefs sets the
 * seek bar, the label (step times ten) and a rounded clip on a preview of this launcher's own
 * icon. Later moves go to the seek listener, which gets this fragment, the label, the preview and
 * the prefs.
 */
package com.solnezo.launcher

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.ActionClickListener
import unnamed.CornerRadiusSeekListener

/**
 * Icon corner radius (pref "app_icon_corner_radius", 0..10, default 2: the radius is that many
 * tenths of half the icon size, as the home rows draw it).
 */
class CornerRadiusSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_corner_radius_settings, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

        val txtLabel = view.findViewById<TextView>(R.id.txtCornerRadius)
        val imgPreview = view.findViewById<ImageView>(R.id.imgCornerPreview)
        val seek = view.findViewById<SeekBar>(R.id.seekCornerRadius)
        imgPreview.setImageDrawable(requireContext().applicationInfo.loadIcon(requireContext().packageManager))

        val current = prefs.getInt("app_icon_corner_radius", 2)
        // The max is set before the progress, because progress is clamped to the max in force at
        // the moment it is set.
        seek.max = 10
        seek.progress = current
        txtLabel.text = getString(R.string.label_corner_radius, current * 10)
        updatePreview(imgPreview, current)
        // Set after the initial progress, so opening the page writes nothing.
        seek.setOnSeekBarChangeListener(CornerRadiusSeekListener(txtLabel, this, imgPreview, prefs))

        view.findViewById<TextView>(R.id.btnBack).setOnClickListener(ActionClickListener(this, (5).toByte()))

        view.post { seek.requestFocus() }
        return view
    }

    fun updatePreview(preview: ImageView, progress: Int) {
        preview.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // The radius is progress tenths of half the shorter side: progress 2 on a 96x96
                // view gives 48 * 0.2 = 9.6 px. Before layout the size is 0, so the radius is 0.
                val radius = (minOf(v.width, v.height) / 2f) * (progress / 10f)
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        // Without the clip the outline shapes only the shadow. invalidateOutline makes the newly
        // set provider apply at once.
        preview.clipToOutline = true
        preview.invalidateOutline()
    }
}
