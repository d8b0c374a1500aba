/*
 * On a click it reads the ticked boxes, the seek bar and the activate box passed in at
 * construction, and writes them in one SharedPreferences edit. Only when the activate box is
 * ticked does it touch FanartTvRotationService, stopping it and starting it again with
 * ACTION_START.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Toast;

import com.solnezo.launcher.FanartBackgroundFragment;
import com.solnezo.launcher.FanartTvRotationService;
import com.solnezo.launcher.R;

/**
 * Save button of the fanart screen: stores the categories (at least one; movies when none is
 * ticked), the cycle flag and the interval index, then restarts the rotation when fanart is the
 * active background.
 */
public final class SaveFanartClickListener implements View.OnClickListener {
    /**
     * These views belong to the fragment's screen and are read only when Save is clicked, so the
     * values saved are those on screen at that moment.
     */
    public final CheckBox moviesCheck;
    public final CheckBox tvCheck;
    public final CheckBox musicCheck;
    public final FanartBackgroundFragment fragment;
    public final SharedPreferences prefs;
    public final CheckBox cycleCheck;
    public final SeekBar durationBar;
    public final CheckBox activateCheck;

    public SaveFanartClickListener(CheckBox moviesCheck, CheckBox tvCheck, CheckBox musicCheck, FanartBackgroundFragment fragment, SharedPreferences prefs, CheckBox cycleCheck, SeekBar durationBar, CheckBox activateCheck) {
        this.moviesCheck = moviesCheck;
        this.tvCheck = tvCheck;
        this.musicCheck = musicCheck;
        this.fragment = fragment;
        this.prefs = prefs;
        this.cycleCheck = cycleCheck;
        this.durationBar = durationBar;
        this.activateCheck = activateCheck;
    }

    @Override
    public final void onClick(View view) {
        boolean movies = moviesCheck.isChecked();
        boolean tv = tvCheck.isChecked();
        boolean music = musicCheck.isChecked();
        // With nothing ticked, movies is forced on both in the saved value and on its box, so the
        // screen matches what is stored.
        if (!movies && !tv && !music) {
            movies = true;
            moviesCheck.setChecked(true);
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.fanart_category_error), Toast.LENGTH_SHORT).show();
        }
        // The interval is stored as the seek bar's progress index, not as a time: progress 2
        // stores 2.
        prefs.edit().putBoolean("fanart_cat_movies", movies).putBoolean("fanart_cat_tv", tv).putBoolean("fanart_cat_music", music)
                .putBoolean("bg_fanart_cycle_enabled", cycleCheck.isChecked())
                .putInt("bg_fanart_cycle_duration_index", durationBar.getProgress()).apply();
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
        // Stopping first ends any running rotation service, unless it is bound, so the following
        // start begins a new rotation.
        if (activateCheck.isChecked()) {
            // requireActivity and requireContext throw if the fragment is no longer attached.
            Context activity = fragment.requireActivity();
            activity.stopService(new Intent(fragment.requireContext(), FanartTvRotationService.class));
            Intent intent = new Intent(fragment.requireContext(), FanartTvRotationService.class);
            intent.setAction("ACTION_START");
            activity.startService(intent);
        }
    }
}
