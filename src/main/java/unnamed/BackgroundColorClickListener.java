/*
 * Handles clicks on the background-color settings screen, with one listener class serving several
 * controls through a byte action fixed at construction. Action 0 saves the fragment's current
 * color choices to "solnezo_prefs", adjusts the background type and broadcasts an update; action 1
 * leaves without saving; action 2 copies the activate switch into the fragment; any other value
 * copies the gradient switch and shows or hides the gradient options. Each branch reads or writes
 * state on the shared fragment, so the fragment's views must be bound before the toggle actions
 * run.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.solnezo.launcher.BackgroundColorSettingsFragment;
import com.solnezo.launcher.R;

public final class BackgroundColorClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 save, 1 close, 2 activate toggle, anything else gradient
     * toggle.
     */
    public final byte action;
    public final BackgroundColorSettingsFragment fragment;

    public BackgroundColorClickListener(BackgroundColorSettingsFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        BackgroundColorSettingsFragment backgroundColorSettingsFragment = this.fragment;
        switch (action) {
            case 0:
                // Mode 0 is MODE_PRIVATE; all seven color settings go into one editor and are
                // written by a single apply before bg_type is touched.
                SharedPreferences sharedPreferences = backgroundColorSettingsFragment.requireContext().getSharedPreferences("solnezo_prefs", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("bg_color_active", backgroundColorSettingsFragment.colorActive);
                editor.putInt("bg_color_1", backgroundColorSettingsFragment.color1);
                editor.putInt("bg_color_2", backgroundColorSettingsFragment.color2);
                editor.putInt("bg_color_brightness", backgroundColorSettingsFragment.brightness);
                editor.putBoolean("bg_color_use_gradient", backgroundColorSettingsFragment.useGradient);
                editor.putBoolean("bg_color_mix_shade", backgroundColorSettingsFragment.mixWithShade);
                editor.putInt("bg_color_angle", backgroundColorSettingsFragment.gradientAngle);
                editor.apply();
                // An active color background takes over bg_type and sets standby_timeout to 0,
                // then UPDATE_BACKGROUND is broadcast so receivers can reload the background.
                if (backgroundColorSettingsFragment.colorActive) {
                    sharedPreferences.edit().putString("bg_type", "color").putInt("standby_timeout", 0).apply();
                    ActivityHolder holder = ActivityHolder.getInstance(backgroundColorSettingsFragment.requireContext());
                    WindowUtils.sendLocalBroadcast("com.solnezo.launcher.UPDATE_BACKGROUND", holder);
                } else if (CollectionUtils.areEqual(sharedPreferences.getString("bg_type", "default"), "color")) {
                    // Reached only when the color is off and bg_type still reads color, so a
                    // different background type already stored there is kept and no broadcast is
                    // sent for it.
                    sharedPreferences.edit().putString("bg_type", "default").apply();
                    ActivityHolder holder2 = ActivityHolder.getInstance(backgroundColorSettingsFragment.requireContext());
                    WindowUtils.sendLocalBroadcast("com.solnezo.launcher.UPDATE_BACKGROUND", holder2);
                }
                // Duration 0 is Toast.LENGTH_SHORT; the toast shows on every save, whether or not
                // bg_type changed.
                Toast.makeText(backgroundColorSettingsFragment.getContext(), backgroundColorSettingsFragment.getString(R.string.toast_saved), 0).show();
                backgroundColorSettingsFragment.getParentFragmentManager().D();
                break;
            case 1:
                backgroundColorSettingsFragment.getParentFragmentManager().D();
                break;
            case 2:
                CompoundButton compoundButton = backgroundColorSettingsFragment.activateSwitch;
                // Throws if the switch view has not been assigned yet, so a click before view
                // setup cannot read a missing switch.
                if (compoundButton == null) {
                    CollectionUtils.throwUninitialized("swActivate");
                    throw null;
                }
                backgroundColorSettingsFragment.colorActive = compoundButton.isChecked();
                backgroundColorSettingsFragment.updatePreview();
                break;
            default:
                CompoundButton compoundButton2 = backgroundColorSettingsFragment.gradientSwitch;
                if (compoundButton2 == null) {
                    CollectionUtils.throwUninitialized("swGradient");
                    throw null;
                }
                boolean checked = compoundButton2.isChecked();
                backgroundColorSettingsFragment.useGradient = checked;
                View gradientOptions = backgroundColorSettingsFragment.gradientOptionsView;
                if (gradientOptions == null) {
                    CollectionUtils.throwUninitialized("gradientOptions");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the gradient options take no layout
                // space while the gradient is off.
                gradientOptions.setVisibility(checked ? 0 : 8);
                backgroundColorSettingsFragment.updatePreview();
                break;
        }
    }
}
