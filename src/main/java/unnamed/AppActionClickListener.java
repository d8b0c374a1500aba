/*
 * Runs one of three app actions for a dialog; which one depends on the constructor that built the
 * listener. Kind 0 runs an AppMenuAction, and it asks for a PIN first whenever the
 * "parental_control_active" preference is true. Kind 1 drops the app's custom icon preference,
 * dismisses the dialog and refreshes folder icons. Kind 2 runs a different AppMenuAction, and it
 * asks for a PIN only if parental control is on and the package appears in the comma-separated
 * "locked_packages" preference.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class AppActionClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0, 1 or 2, fixed by the constructor overload that was used.
     */
    public final byte kind;
    public final AlertDialog dialog;
    public final AppInfo appInfo;
    public final TaggedHolder taggedHolder;
    public final SharedPreferences prefs;

    /**
     * The three constructors take the same four arguments and differ only in parameter order, and
     * that order alone decides the kind.
     */
    public AppActionClickListener(SharedPreferences sharedPreferences, TaggedHolder permissionDelegate, AlertDialog alertDialog, AppInfo appInfo) {
        this.kind = 0;
        this.prefs = sharedPreferences;
        this.taggedHolder = permissionDelegate;
        this.dialog = alertDialog;
        this.appInfo = appInfo;
    }

    /**
     * Kind 1 (icon reset).
     */
    public AppActionClickListener(SharedPreferences sharedPreferences, AppInfo appInfo, AlertDialog alertDialog, TaggedHolder permissionDelegate) {
        this.kind = 1;
        this.prefs = sharedPreferences;
        this.appInfo = appInfo;
        this.dialog = alertDialog;
        this.taggedHolder = permissionDelegate;
    }

    /**
     * Kind 2 (lock-aware action).
     */
    public AppActionClickListener(SharedPreferences sharedPreferences, AppInfo appInfo, TaggedHolder permissionDelegate, AlertDialog alertDialog) {
        this.kind = 2;
        this.prefs = sharedPreferences;
        this.appInfo = appInfo;
        this.taggedHolder = permissionDelegate;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        AlertDialog alertDialog = this.dialog;
        TaggedHolder taggedHolder = this.taggedHolder;
        AppInfo appInfo = this.appInfo;
        SharedPreferences sharedPreferences = this.prefs;
        switch (kind) {
            case 0:
                // This AppMenuAction overload takes the dialog, then the holder, then the app.
                // Kind 2 uses a different argument order.
                AppMenuAction booleanSupplier2 = new AppMenuAction(alertDialog, taggedHolder, appInfo);
                if (sharedPreferences.getBoolean("parental_control_active", false)) {
                    // The holder's value is cast to MainActivity only to resolve the dialog title
                    // string. The second argument is a no-op callback that returns Unit, and the
                    // action itself goes in as the third argument.
                    taggedHolder.showPinDialog(((MainActivity) taggedHolder.value).getString(R.string.dialog_pin_title), () -> Unit.INSTANCE, booleanSupplier2);
                    return;
                } else {
                    booleanSupplier2.invoke();
                    return;
                }
            case 1:
                // The key is "custom_icon_" followed by the package name, so only this app's
                // override is removed.
                sharedPreferences.edit().remove("custom_icon_" + appInfo.getPackageName()).apply();
                alertDialog.dismiss();
                // The dialog is dismissed before the folder icons reload, so the refresh doesn't
                // run behind an open dialog.
                FolderIconLoader.startRefresh(((MainActivity) taggedHolder.value).getFolderIconLoader(), false, 3);
                return;
            default:
                AppMenuAction lockedAction = new AppMenuAction(alertDialog, appInfo, taggedHolder);
                String string = sharedPreferences.getString("locked_packages", "");
                // A null preference string gives an empty list, so no package counts as locked.
                List lockedPackages = string != null ? StringUtils.split(string, new String[]{","}, 0, 6) : EmptyList.INSTANCE;
                // The package name is turned into a String before the lookup, because the list
                // holds the String pieces produced by the split.
                if (sharedPreferences.getBoolean("parental_control_active", false) && lockedPackages.contains(appInfo.getPackageName().toString())) {
                    taggedHolder.showPinDialog(((MainActivity) taggedHolder.value).getString(R.string.dialog_pin_title), () -> Unit.INSTANCE, lockedAction);
                    return;
                } else {
                    lockedAction.invoke();
                    return;
                }
        }
    }
}
