package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

/**
 * The display-settings check boxes. Kind 0 stores "bottom_favorites_mode", kind 1 "show_row_titles"
 * (inverted: checked hides the titles), kind 2 "hide_top_categories"; each change is announced with
 * SETTINGS_UPDATED so the home screen lays itself out again.
 */
public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences prefs;
    public final Fragment fragment;
    public final byte kind;

    public PreferenceToggleListener(SharedPreferences prefs, Fragment fragment, byte kind) {
        this.prefs = prefs;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            case 0:
                this.prefs.edit().putBoolean("bottom_favorites_mode", checked).apply();
                break;
            case 1:
                this.prefs.edit().putBoolean("show_row_titles", !checked).apply();
                break;
            default:
                this.prefs.edit().putBoolean("hide_top_categories", checked).apply();
                break;
        }
        ActivityHolder.getInstance(this.fragment.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
    }
}
