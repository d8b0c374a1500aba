/*
 * Saves the category chosen for one app in the category dialog, then tells the settings listeners,
 * shows a toast, refreshes the fragment's list and closes the dialog. Each listener captures its
 * dialog, button and index at construction.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.AppManagementFragment;
import com.solnezo.launcher.R;

import java.util.List;

/**
 * A click on one category of the app-category dialog: the category id at index is saved as the app's
 * "custom_category_<package>", the home screen is told to reload, and the dialog closes.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final List categoryList;
    public final int index;
    public final SharedPreferences preferences;
    public final AppInfo appInfo;
    public final Button button;
    public final AppManagementFragment fragment;
    public final Dialog dialog;

    public CategoryClickListener(List categoryList, int index, SharedPreferences preferences, AppInfo appInfo, Button button, AppManagementFragment fragment, Dialog dialog) {
        this.categoryList = categoryList;
        this.index = index;
        this.preferences = preferences;
        this.appInfo = appInfo;
        this.button = button;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The list holds Numbers, and index picks this button's entry: index 2 of [0, 5, 7] saves
        // 7. An index outside the list throws from get.
        int categoryId = ((Number) categoryList.get(index)).intValue();
        // The package name in the key gives each app its own saved category. apply() updates the
        // in-memory preferences at once, so the broadcast below already sees the new value.
        preferences.edit().putInt("custom_category_" + appInfo.getPackageName(), categoryId).apply();
        WindowUtils.sendLocalBroadcast("com.solnezo.launcher.SETTINGS_UPDATED", ActivityHolder.getInstance(fragment.requireContext()));
        Toast.makeText(button.getContext(), fragment.getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
        RecyclerView list = fragment.recyclerView;
        // The fragment's list can be null before its view exists. In that case the refresh is
        // skipped, and the save and broadcast still happen.
        if (list != null && list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
