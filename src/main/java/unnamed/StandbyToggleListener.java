package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solnezo.launcher.GeneralSettingsFragment;

/**
 * The switch button of the "override launcher" dialog: stores the opposite of the value the dialog was
 * opened with, refreshes the settings row, tells the launcher and closes the dialog.
 */
public final class StandbyToggleListener implements View.OnClickListener {
    public final SharedPreferences prefs;
    public final boolean enabled;
    public final GeneralSettingsFragment fragment;
    public final TextView label;
    public final Button button;
    public final Dialog dialog;

    public StandbyToggleListener(SharedPreferences prefs, boolean enabled, GeneralSettingsFragment fragment, TextView label, Button button, Dialog dialog) {
        this.prefs = prefs;
        this.enabled = enabled;
        this.fragment = fragment;
        this.label = label;
        this.button = button;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.prefs.edit().putBoolean("override_stock_launcher", !this.enabled).apply();
        this.fragment.updateOverrideLabel(this.label);
        this.fragment.broadcastSettingsUpdated();
        this.dialog.dismiss();
    }
}
