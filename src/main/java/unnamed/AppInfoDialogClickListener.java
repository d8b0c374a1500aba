/*
 * Handles the two buttons of an app's info dialog. One adds the app to the launcher favorites or
 * removes it; the other either opens an image picker to change the app's icon or sends the user to
 * settings. Which constructor built the instance fixes the action. Both actions read the
 * MainActivity out of the shared holder at click time, so holder.value must be a MainActivity, and
 * both close the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;
import com.solnezo.launcher.SettingsActivity;

public final class AppInfoDialogClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs
    public final byte id;
    public final AlertDialog dialog;
    public final AppInfo info;
    public final boolean isInFavs;
    public final TaggedHolder holder;

    /**
     * Parameter order picks the action: this form, with the dialog first, makes the
     * icon-or-settings listener (id 1), while the overload below makes the favorites toggle (id
     * 0).
     */
    public AppInfoDialogClickListener(AlertDialog alertDialog, boolean z, TaggedHolder taggedHolder, AppInfo appInfo) {
        this.id = 1;
        this.dialog = alertDialog;
        this.isInFavs = z;
        this.holder = taggedHolder;
        this.info = appInfo;
    }

    public AppInfoDialogClickListener(boolean z, TaggedHolder taggedHolder, AppInfo appInfo, AlertDialog alertDialog) {
        this.id = 0;
        this.isInFavs = z;
        this.holder = taggedHolder;
        this.info = appInfo;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.id) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.holder.value;
                if (this.isInFavs) {
                    // Each favorites change is saved at once with saveFavorites, before the list
                    // is reloaded or updated.
                    mainActivity.getFolderIconLoader().favorites.remove(this.info.getPackageName().toString());
                    mainActivity.getFolderIconLoader().saveFavorites();
                    MainActivity.reloadApps(mainActivity, this.info.getPackageName().toString(), null, false, 14);
                } else {
                    mainActivity.getFolderIconLoader().favorites.add(this.info.getPackageName().toString());
                    mainActivity.getFolderIconLoader().saveFavorites();
                    // When bottom_favorites_mode is on (default false), a newly added app goes to
                    // the bottom favorites without a reload; otherwise the list is reloaded as on
                    // removal.
                    if (mainActivity.getLauncherPreferences().getBoolean("bottom_favorites_mode", false)) {
                        mainActivity.addToBottomFavorites(this.info.getPackageName().toString(), false);
                    } else {
                        MainActivity.reloadApps(mainActivity, this.info.getPackageName().toString(), null, false, 14);
                    }
                }
                dialog.dismiss();
                return;
            default:
                // Here the dialog closes before anything launches, unlike the favorites branch,
                // which dismisses last.
                dialog.dismiss();
                MainActivity mainActivity2 = (MainActivity) this.holder.value;
                if (!this.isInFavs) {
                    Intent intent = new Intent(mainActivity2, SettingsActivity.class);
                    intent.putExtra("show_premium", true);
                    mainActivity2.startActivity(intent);
                    return;
                }
                String packageName = this.info.getPackageName().toString();
                androidx.activity.result.ActivityResultLauncher<Intent> eventDispatcher = mainActivity2.iconPickerLauncher;
                packageName.getClass();
                // The target package is stored as last_icon_target before the picker opens, since
                // the launch call itself carries no reference to the app.
                mainActivity2.getLauncherPreferences().edit().putString("last_icon_target", packageName).apply();
                Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent2.addCategory("android.intent.category.OPENABLE");
                intent2.setType("image/*");
                // 64 and 1 are Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION and
                // FLAG_GRANT_READ_URI_PERMISSION, asking for read access to the chosen image that
                // can be kept.
                intent2.addFlags(64);
                intent2.addFlags(1);
                try {
                    eventDispatcher.launch(intent2, null);
                    return;
                } catch (Exception e) {
                    // If launching the bare document intent throws, the same intent is retried,
                    // wrapped in a chooser titled with the change-icon string.
                    intent2.setPackage(null);
                    eventDispatcher.launch(Intent.createChooser(intent2, mainActivity2.getString(R.string.menu_change_icon)), null);
                    return;
                }
        }
    }
}
