/*
 * Forwards user-driven slider changes to a settings fragment chosen by the kind byte. Kinds 0 and
 * 1 store progress in the first or second slider field of an IconBackgroundSettingsFragment, any
 * other kind calls setBrightness on a BackgroundColorSettingsFragment, and each branch then has
 * its fragment redraw the preview. The fragment passed in must match its kind, or the cast throws
 * ClassCastException. Touch start and stop do nothing for any kind.
 */
package unnamed;

import android.widget.SeekBar;

import com.solnezo.launcher.BackgroundColorSettingsFragment;
import com.solnezo.launcher.IconBackgroundSettingsFragment;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    /**
     * Only 0 and 1 are special; every other value means brightness.
     */
    public final byte kind;

    public final androidx.fragment.app.Fragment fragment;

    public SeekBarChangeHandler(androidx.fragment.app.Fragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    private final void ignoreBarEventA(SeekBar seekBar) {
    }

    private final void ignoreBarEventB(SeekBar seekBar) {
    }

    private final void ignoreBarEventC(SeekBar seekBar) {
    }

    private final void ignoreBarEventD(SeekBar seekBar) {
    }

    private final void ignoreBarEventE(SeekBar seekBar) {
    }

    private final void ignoreBarEventF(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                // fromUser is false for programmatic setProgress calls, which are ignored so they
                // don't write back into the fragment or redraw it.
                if (fromUser) {
                    IconBackgroundSettingsFragment iconFragment = (IconBackgroundSettingsFragment) this.fragment;
                    iconFragment.firstSliderProgress = progress;
                    iconFragment.refreshPreview();
                    break;
                }
                break;
            case 1:
                if (fromUser) {
                    IconBackgroundSettingsFragment iconFragment = (IconBackgroundSettingsFragment) this.fragment;
                    iconFragment.secondSliderProgress = progress;
                    iconFragment.refreshPreview();
                    break;
                }
                break;
            default:
                if (fromUser) {
                    BackgroundColorSettingsFragment backgroundColorSettingsFragment = (BackgroundColorSettingsFragment) this.fragment;
                    backgroundColorSettingsFragment.setBrightness(progress);
                    backgroundColorSettingsFragment.updatePreview();
                    break;
                }
                break;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Required by the listener interface; every kind returns immediately.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }
}
