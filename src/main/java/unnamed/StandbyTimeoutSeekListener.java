/*
 * Reacts to a standby-timeout seek bar: each accepted value updates its label and is saved as
 * standby_timeout, while two rules can push the bar back. A user move above 0 while
 * bg_color_active is set is reset to 0 with a conflict toast. Without premium, any value above 1
 * is reset to 1 and the premium screen is opened. Releasing the bar shows a saved toast.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.solnezo.launcher.AppearanceSettingsFragment;
import com.solnezo.launcher.PremiumFragment;
import com.solnezo.launcher.R;

public final class StandbyTimeoutSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AppearanceSettingsFragment fragment;
    public final TextView valueLabel;
    public final boolean premiumActive;
    public final SharedPreferences preferences;

    public StandbyTimeoutSeekListener(SharedPreferences preferences, AppearanceSettingsFragment fragment, boolean z, TextView textView) {
        this.preferences = preferences;
        this.fragment = fragment;
        this.premiumActive = z;
        this.valueLabel = textView;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        SharedPreferences preferences = this.preferences;
        AppearanceSettingsFragment fragment = this.fragment;
        // setProgress calls this method again with fromUser false, and that second call passes
        // both checks and saves the reset value 0.
        if (z && preferences.getBoolean("bg_color_active", false) && i > 0) {
            if (seekBar != null) {
                seekBar.setProgress(0);
            }
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.toast_standby_bg_color_conflict), 0).show();
            return;
        }
        // This cap also applies to programmatic changes. Example: without premium, a drag to 3 is
        // set back to 1, the re-entrant call saves 1, and PremiumFragment replaces
        // settingsContainer with a back-stack entry.
        if (!this.premiumActive && i > 1) {
            if (seekBar != null) {
                seekBar.setProgress(1);
            }
            FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            androidx.fragment.app.FragmentTransaction e = FragmentTransactions.begin(parentFragmentManager, parentFragmentManager);
            e.replace(R.id.settingsContainer, new PremiumFragment(), null);
            e.addToBackStack(null);
            e.commit();
            return;
        }
        fragment.updateTimeoutLabel(this.valueLabel, i);
        preferences.edit().putInt("standby_timeout", i).apply();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        AppearanceSettingsFragment fragment = this.fragment;
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.toast_saved), 0).show();
    }
}
