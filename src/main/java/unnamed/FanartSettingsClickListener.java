/*
 * Click handler for the fanart background settings, with two behaviours picked by the constructor
 * that built it. In mode 0 it reads the three category boxes, forces movies on with an error toast
 * if all are off, saves the three category flags, and restarts FanartTvRotationService when the
 * auto-start box is checked. In mode 1 the box in moviesCheck acts as the on/off switch. When it
 * is checked, the listener stores fanart as the background type, broadcasts an update and starts
 * the service. When it is unchecked, a fanart background reverts to default and the service is
 * stopped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.solnezo.launcher.FanartBackgroundFragment;
import com.solnezo.launcher.FanartTvRotationService;
import com.solnezo.launcher.R;

public final class FanartSettingsClickListener implements View.OnClickListener {
    public final byte mode;
    public final CheckBox moviesCheck;
    public final CheckBox tvCheck;
    public final CheckBox musicCheck;
    public final CheckBox autoStartCheck;
    public final FanartBackgroundFragment fragment;
    public final SharedPreferences prefs;

    /**
     * Builds the mode 0 listener; the auto-start box comes last here, while in the mode 1
     * constructor it comes before the preferences, so argument order is the only thing telling the
     * two apart.
     */
    public FanartSettingsClickListener(CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, SharedPreferences sharedPreferences, FanartBackgroundFragment fanartBackgroundFragment, CheckBox checkBox4) {
        this.mode = (byte) 0;
        this.moviesCheck = checkBox;
        this.tvCheck = checkBox2;
        this.musicCheck = checkBox3;
        this.prefs = sharedPreferences;
        this.fragment = fanartBackgroundFragment;
        this.autoStartCheck = checkBox4;
    }

    /**
     * Builds the mode 1 listener, used when the fanart background is switched on or off.
     */
    public FanartSettingsClickListener(CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, SharedPreferences sharedPreferences, FanartBackgroundFragment fanartBackgroundFragment) {
        this.mode = (byte) 1;
        this.moviesCheck = checkBox;
        this.tvCheck = checkBox2;
        this.musicCheck = checkBox3;
        this.autoStartCheck = checkBox4;
        this.prefs = sharedPreferences;
        this.fragment = fanartBackgroundFragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0: the category selection changed; otherwise the fanart background was toggled.
        switch (this.mode) {
            case 0:
                boolean isChecked = this.moviesCheck.isChecked();
                boolean isChecked2 = this.tvCheck.isChecked();
                boolean isChecked3 = this.musicCheck.isChecked();
                if (!isChecked && !isChecked2 && !isChecked3) {
                    // The local flag is forced too, so the combined write below stores movies as
                    // true instead of overwriting the forced value with false.
                    isChecked = true;
                    this.moviesCheck.setChecked(true);
                    SharedPreferences prefs = this.prefs;
                    prefs.edit().putBoolean("fanart_cat_movies", true).apply();
                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.fanart_category_error), 0).show();
                }
                SharedPreferences prefs2 = this.prefs;
                prefs2.edit().putBoolean("fanart_cat_movies", isChecked).putBoolean("fanart_cat_tv", isChecked2).putBoolean("fanart_cat_music", isChecked3).apply();
                // ACTION_START is sent again only after the new category flags are saved; with
                // auto-start off, no service call is made.
                if (this.autoStartCheck.isChecked()) {
                    Context requireActivity = this.fragment.requireActivity();
                    Context requireContext = this.fragment.requireContext();
                    Intent intent = new Intent(requireContext, FanartTvRotationService.class);
                    intent.setAction("ACTION_START");
                    requireActivity.startService(intent);
                    return;
                }
                return;
            default:
                if (this.moviesCheck.isChecked()) {
                    // With the other three boxes all unchecked, the box in tvCheck is checked and
                    // fanart_cat_movies is saved as true, so a category is stored before fanart is
                    // switched on.
                    if (!this.tvCheck.isChecked() && !this.musicCheck.isChecked() && !this.autoStartCheck.isChecked()) {
                        this.tvCheck.setChecked(true);
                        SharedPreferences prefs3 = this.prefs;
                        prefs3.edit().putBoolean("fanart_cat_movies", true).apply();
                    }
                    // SharedPreferences.apply updates the in-memory values at once, so receivers
                    // of the broadcast below already read bg_type as fanart.
                    this.prefs.edit().putString("bg_type", "fanart").putBoolean("bg_color_active", false).apply();
                    ActivityHolder.getInstance(this.fragment.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.UPDATE_BACKGROUND"));
                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.fanart_toast_active), 0).show();
                    Context requireActivity2 = this.fragment.requireActivity();
                    Context requireContext2 = this.fragment.requireContext();
                    Intent intent2 = new Intent(requireContext2, FanartTvRotationService.class);
                    intent2.setAction("ACTION_START");
                    requireActivity2.startService(intent2);
                    return;
                }
                SharedPreferences sharedPreferences = this.prefs;
                // A missing bg_type reads as default, and any stored type other than fanart is
                // left untouched, with the service not stopped.
                if (CollectionUtils.areEqual(sharedPreferences.getString("bg_type", "default"), "fanart")) {
                    SharedPreferences prefs4 = this.prefs;
                    prefs4.edit().putString("bg_type", "default").apply();
                    this.fragment.requireActivity().stopService(new Intent(this.fragment.requireContext(), FanartTvRotationService.class));
                    WindowUtils.sendLocalBroadcast("com.solnezo.launcher.UPDATE_BACKGROUND", ActivityHolder.getInstance(this.fragment.requireContext()));
                    return;
                }
                return;
        }
    }
}
