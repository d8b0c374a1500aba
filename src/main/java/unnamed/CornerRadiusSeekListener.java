package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solnezo.launcher.CornerRadiusSettingsFragment;
import com.solnezo.launcher.R;

/**
 * SeekBar listener for the icon corner radius slider in {@link CornerRadiusSettingsFragment}.
 */
public final class CornerRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {

    /** TextView that displays the corner-radius label. */
    public final TextView previewText;

    /** The fragment hosting the slider. */
    public final CornerRadiusSettingsFragment settingsFragment;

    /** The ImageView that previews the corner-radius on a sample icon. */
    public final ImageView previewIcon;

    /** Shared preferences where "app_icon_corner_radius" is stored. */
    public final SharedPreferences prefs;

    /**
     * @param previewText        TextView showing the numeric corner-radius label
     * @param settingsFragment   The fragment hosting the slider
     * @param previewIcon        ImageView that renders a live preview of the corner radius
     * @param prefs              SharedPreferences to persist "app_icon_corner_radius"
     */
    public CornerRadiusSeekListener(TextView previewText, CornerRadiusSettingsFragment settingsFragment, ImageView previewIcon, SharedPreferences prefs)
    {
        super();
        this.previewText = previewText;
        this.settingsFragment = settingsFragment;
        this.previewIcon = previewIcon;
        this.prefs = prefs;
    }

    /**
     * Runs on every progress change, programmatic ones included, because fromUser is not checked.
     * Progress 3 shows 30 but stores 3.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows the progress scaled by 10
        int radiusDp = progress * 10;

        // Update the label
        previewText.setText(settingsFragment.getString(R.string.label_corner_radius, radiusDp));

        // Update the icon preview
        ImageView preview = this.previewIcon;
        // The preview receives the raw progress, not the scaled label value.
        settingsFragment.updatePreview(preview, progress);

        // Persist the new value
        prefs.edit().putInt("app_icon_corner_radius", progress).commit();

        // Tell the launcher that only the icons need to be updated
        Intent intent = new Intent("com.solnezo.launcher.SETTINGS_UPDATED");
        intent.putExtra("icon_update_only", true);
        // The synchronous commit and this broadcast both happen on each step of a drag.
        ActivityHolder.getInstance(settingsFragment.requireContext()).sendBroadcast(intent);
    }

    /**
     * Touch start and stop do nothing; all work happens per progress change.
     */
    @Override public final void onStartTrackingTouch(SeekBar seekBar) { }
    @Override public final void onStopTrackingTouch(SeekBar seekBar)  { }
}
