/*
 * Click handler for the parental-control checkbox. When the feature is unavailable, it reverts the
 * box and notifies the fragment. Otherwise it stores the new state, refreshes the related labels
 * and lock views through the fragment's static helper, and sends a local settings-updated
 * broadcast.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solnezo.launcher.SecuritySettingsFragment;

public final class ParentalControlClickListener implements View.OnClickListener {
    /**
     * Captured once at construction, so later changes in availability are not seen by this
     * listener.
     */
    public final boolean enabled;
    public final CheckBox checkBox;
    public final SecuritySettingsFragment fragment;
    public final SharedPreferences prefs;
    public final TextView lockedLabel;
    public final TextView unlockedLabel;
    public final CheckBox lockCheckBox;
    public final View lockView;
    public final TextView statusLabel;


    public ParentalControlClickListener(boolean enabled, CheckBox checkBox, SecuritySettingsFragment securitySettingsFragment,
                                        SharedPreferences sharedPreferences, TextView textView, TextView textView2, CheckBox checkBox2,
                                        View view, TextView textView3) {
        this.enabled = enabled;
        this.checkBox = checkBox;
        this.fragment = securitySettingsFragment;
        this.prefs = sharedPreferences;
        this.lockedLabel = textView;
        this.unlockedLabel = textView2;
        this.lockCheckBox = checkBox2;
        this.lockView = view;
        this.statusLabel = textView3;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is written to preferences on this path. Only the box is reset to unchecked.
        if (!this.enabled) {
            this.checkBox.setChecked(false);
            this.fragment.onParentalControlUnavailable();
            return;
        }
        // Resets last_pin_success_time to 0 together with the new active flag. apply updates the
        // in-memory preferences at once, so the view refresh on the next line already reads the
        // new values.
        this.prefs.edit().putBoolean("parental_control_active", this.checkBox.isChecked()).putLong("last_pin_success_time", 0L).apply();
        SecuritySettingsFragment.updateParentalControlViews(this.prefs, this.enabled, this.lockedLabel, this.unlockedLabel, this.lockCheckBox, this.lockView, this.statusLabel);
        SecuritySettingsFragment securitySettingsFragment = this.fragment;
        WindowUtils.sendLocalBroadcast("com.solnezo.launcher.SETTINGS_UPDATED", ActivityHolder.getInstance(securitySettingsFragment.requireContext()));
    }
}
