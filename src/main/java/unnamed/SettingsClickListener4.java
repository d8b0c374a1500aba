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
        // Mode 0 closes the screen and 1 to 5 open named categories. Any other value, including a
        // negative one, opens about.
        switch (this.mode) {
            case 0:
                int i = SettingsActivity.NO_FLAGS;
                this.activity.finish();
                break;
            case 1:
                // Mask 14 (binary 1110) makes the last three arguments take their defaults, so the
                // null, false and null passed here are ignored.
                SettingsActivity.openCategory$default(this.activity, "appearance", null, false, null, 14);
                break;
            case 2:
                SettingsActivity.openCategory$default(this.activity, "aistudio", null, false, null, 14);
                break;
            case 3:
                SettingsActivity.openCategory$default(this.activity, "general", null, false, null, 14);
                break;
            case 4:
                SettingsActivity.openCategory$default(this.activity, "tools", null, false, null, 14);
                break;
            case 5:
                SettingsActivity.openCategory$default(this.activity, "security", null, false, null, 14);
                break;
            default:
                SettingsActivity.openCategory$default(this.activity, "about", null, false, null, 14);
                break;
        }
    }
}
