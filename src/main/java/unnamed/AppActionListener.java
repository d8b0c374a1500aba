/*
 * Runs one launcher app action from a dialog click, and the byte data, fixed when the listener is
 * constructed, chooses which action. Every branch takes the MainActivity from host.value. Values 0
 * and 1 set movingApp, hide the overlay and pass the app's package on to the activity. Value 2
 * opens a rename dialog and value 3 opens uninstall or app settings. Any other value adds the
 * package to the hidden set and saves that set to preferences.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

public final class AppActionListener implements View.OnClickListener {
    /**
     * Values 0 to 3 each select their own case in onClick, and any other value falls through to
     * the hide branch.
     */
    public final byte data;
    public final AlertDialog dialog;
    public final AppInfo app;
    public final TaggedHolder host;

    /**
     * Fixes the action to 3, the uninstall or settings branch.
     */
    public AppActionListener(AlertDialog alertDialog, AppInfo appInfo, TaggedHolder holder) {
        data = 3;
        dialog = alertDialog;
        app = appInfo;
        host = holder;
    }

    /**
     * Takes the action byte from the caller, so any case can be chosen with this constructor.
     */
    public AppActionListener(AlertDialog alertDialog, TaggedHolder holder, AppInfo appInfo, byte b) {
        data = b;
        dialog = alertDialog;
        host = holder;
        app = appInfo;
    }

    /**
     * Fixes the action to 4, which onClick handles in its default hide branch.
     */
    public AppActionListener(TaggedHolder holder, AppInfo appInfo, AlertDialog alertDialog) {
        data = 4;
        host = holder;
        app = appInfo;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (data) {
            case 0: {
                dialog.dismiss();
                // host.value must hold a MainActivity, otherwise the cast throws
                // ClassCastException.
                MainActivity mainActivity = (MainActivity) host.value;
                mainActivity.movingApp = app;
                View view2 = mainActivity.overlayView;
                // The overlay is hidden only when it exists and is currently visible.
                if (view2 != null && view2.getVisibility() == View.VISIBLE) {
                    view2.setVisibility(View.GONE);
                }
                // When a pending target is set, the package goes to handlePendingTarget instead of
                // reloadApps. Case 1 below differs from this case only in skipping this check.
                if (mainActivity.pendingTarget != null) {
                    mainActivity.handlePendingTarget(mainActivity.pendingTarget, app.getPackageName().toString());
                } else {
                    MainActivity.reloadApps(mainActivity, app.getPackageName().toString(), null, false, 14);
                }
                break;
            }
            case 1: {
                dialog.dismiss();
                MainActivity mainActivity = (MainActivity) host.value;
                mainActivity.movingApp = app;
                View view2 = mainActivity.overlayView;
                if (view2 != null && view2.getVisibility() == View.VISIBLE) {
                    view2.setVisibility(View.GONE);
                }
                MainActivity.reloadApps(mainActivity, app.getPackageName().toString(), null, false, 14);
                break;
            }
            case 2: {
                dialog.dismiss();
                TaggedHolder holder = host;
                MainActivity mainActivity = (MainActivity) holder.value;
                View view2 = mainActivity.getLayoutInflater().inflate(R.layout.dialog_folder_manage, null);
                view2.getClass();
                DialogUtils.styleDialogView(view2);
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setView(view2);
                AlertDialog alertDialog = builder.create();
                Window window = alertDialog.getWindow();
                if (window != null) {
                    WindowUtils.setWindowBackgroundColor(0, window);
                }
                DialogUtils.styleDialog(alertDialog);
                // Records the new rename dialog on the activity as currentDialog before wiring its
                // views.
                mainActivity.currentDialog = alertDialog;
                TextView textView = (TextView) view2.findViewById(R.id.folderManageTitle);
                textView.setText(mainActivity.getString(R.string.menu_rename_folder));
                // The folder picker is hidden, and the name field is pre-filled with the app's
                // current label.
                view2.findViewById(R.id.selectFolderContainer).setVisibility(View.GONE);
                TextView textView2 = (EditText) view2.findViewById(R.id.editNewFolderName);
                AppInfo appInfo = app;
                textView2.setText(appInfo.getLabel());
                // One focus handler is shared by both buttons. Save hands the edit field, holder,
                // app and new dialog to ActionClickListener3, while cancel only dismisses the
                // dialog.
                FocusChangeHandler focusChangeHandler = new FocusChangeHandler((byte) 6);
                Button button = (Button) view2.findViewById(R.id.btnSaveFolder);
                button.setOnFocusChangeListener(focusChangeHandler);
                button.setOnClickListener(new ActionClickListener3(textView2, holder, appInfo, alertDialog, (byte) 5));
                Button button2 = (Button) view2.findViewById(R.id.btnCancelFolder);
                button2.setOnFocusChangeListener(focusChangeHandler);
                button2.setOnClickListener(new DismissClickListener(alertDialog, (byte) 4));
                alertDialog.show();
                break;
            }
            case 3: {
                Context context = (MainActivity) host.value;
                dialog.dismiss();
                // The package name passes through StringUtils.w1 before both URIs are built from
                // it.
                String packageName = StringUtils.w1(app.getPackageName().toString()).toString();
                try {
                    Intent intent;
                    // System apps open their application-details settings page, and all other apps
                    // get ACTION_DELETE.
                    if (app.isSystemApp()) {
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", packageName, null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(Uri.fromParts("package", packageName, null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (Exception ignored) {
                    // If starting the first intent throws, an ACTION_VIEW on a package: URI is
                    // tried next. If that also throws, a short error toast is shown.
                    try {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setData(Uri.parse("package:" + packageName));
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    } catch (Exception ignored2) {
                        Toast.makeText(context, R.string.toast_error_open, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                MainActivity mainActivity = (MainActivity) host.value;
                // The package is added to the in-memory set before saving, so the joined string
                // already contains it.
                mainActivity.getFolderIconLoader().hiddenPackages.add(app.getPackageName().toString());
                FolderIconLoader loader = mainActivity.getFolderIconLoader();
                SharedPreferences sharedPreferences = loader.activity.getLauncherPreferences();
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The whole set is joined with commas and stored under "hidden_apps". A null
                    // preferences object or editor silently skips saving, so the change then lives
                    // only in memory.
                    if (editor != null && (editor = editor.putString("hidden_apps", CollectionUtilsKt.C0(loader.hiddenPackages, ",", null, null, null, 62))) != null) {
                        editor.apply();
                    }
                }
                dialog.dismiss();
                // Reloads with no package name, unlike the move cases, so no single app is passed
                // along.
                MainActivity.reloadApps(mainActivity, null, null, false, 15);
                break;
            }
        }
    }
}
