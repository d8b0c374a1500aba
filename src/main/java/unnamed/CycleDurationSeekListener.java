package unnamed;

// Hands on to SeekBar.OnSeekBarChangeListener: the cycle-duration label follows the seek bar, in the fragment's own wording.

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnezo.launcher.AdvancedBackgroundFragment;
import com.solnezo.launcher.FanartBackgroundFragment;

/**
 * Kind 0 is the advanced background's cycle bar, kind 2 the fanart one; the fragment must match the
 * kind, or the cast throws.
 */
public final class CycleDurationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final Fragment fragment;
    public final byte kind;

    public CycleDurationSeekListener(TextView label, Fragment fragment, byte kind) {
        this.label = label;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
                label.setText(((AdvancedBackgroundFragment) fragment).formatCycleDuration(progress));
                break;
            default:
                label.setText(((FanartBackgroundFragment) fragment).formatTime(progress));
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
