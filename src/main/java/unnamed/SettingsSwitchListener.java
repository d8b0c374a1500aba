/*
 * Switch listener shared by two settings screens, whose first and second objects are cast
 * according to kind. Kind 0 treats them as SharedPreferences and an IconEditSettingsFragment; any
 * other kind treats them as a TimeProtectionSettingsFragment and a List.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.solnezo.launcher.IconEditSettingsFragment;
import com.solnezo.launcher.TimeProtectionSettingsFragment;

import java.util.List;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Object first;
    public final byte kind;
    public final Object second;

    public SettingsSwitchListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override  // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean z) {
        Object second = this.second;
        Object first = this.first;
        switch(this.kind) {
            case 0: {
                ((SharedPreferences)first).edit().putBoolean("show_app_names", z).apply();
                Intent intent = new Intent("com.solnezo.launcher.SETTINGS_UPDATED");
                ActivityHolder.getInstance(((androidx.fragment.app.Fragment)((IconEditSettingsFragment)second)).requireContext()).sendBroadcast(intent);
                return;
            }
            default: {
                // This route does not pass the checked state; onProtectionToggled gets only the
                // fragment and the list.
                TimeProtectionSettingsFragment.onProtectionToggled(((TimeProtectionSettingsFragment)first), ((List)second));
            }
        }
    }
}
