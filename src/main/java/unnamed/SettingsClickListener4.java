/*
 * Click listener bound to a SettingsActivity whose mode byte picks the action. Mode 0 finishes the
 * activity, modes 1 to 5 open the appearance, aistudio, general, tools and security categories in
 * that order, and any other mode opens about.
 */
package unnamed;

import android.view.View;

import com.solnezo.launcher.SettingsActivity;

public final class SettingsClickListener4 implements View.OnClickListener {
    public final SettingsActivity activity;
    public final byte mode;

    public SettingsClickListener4(SettingsActivity settingsActivity, byte b) {
        this.mode = b;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                // The null, false and null passed here are openCategory's own defaults.
                this.activity.openCategory("appearance", null, false, null);
                break;
            case 2:
                this.activity.openCategory("aistudio", null, false, null);
                break;
            case 3:
                this.activity.openCategory("general", null, false, null);
                break;
            case 4:
                this.activity.openCategory("tools", null, false, null);
                break;
            case 5:
                this.activity.openCategory("security", null, false, null);
                break;
            // Every value above 5, and any negative byte, lands here.
            default:
                this.activity.openCategory("about", null, false, null);
                break;
        }
    }
}
