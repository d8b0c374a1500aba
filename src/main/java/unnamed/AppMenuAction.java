package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app menu's actions that may sit behind the PIN prompt (AppActionClickListener). Kind 0, built
 * with the holder before the app: close the menu and open the app's system details screen. Kind 1,
 * built with the app first: the uninstall / disable action of AppActionListener (details for system
 * apps, the uninstall screen for the others).
 */
public final class AppMenuAction implements Function0<Unit> {
    public final byte kind;
    public final AlertDialog dialog;
    public final TaggedHolder holder;
    public final AppInfo app;

    public AppMenuAction(AlertDialog dialog, TaggedHolder holder, AppInfo app) {
        this.kind = 0;
        this.dialog = dialog;
        this.holder = holder;
        this.app = app;
    }

    public AppMenuAction(AlertDialog dialog, AppInfo app, TaggedHolder holder) {
        this.kind = 1;
        this.dialog = dialog;
        this.app = app;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            dialog.dismiss();
            MainActivity activity = (MainActivity) holder.value;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", app.getPackageName().toString(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            new AppActionListener(dialog, app, holder).onClick(null);
        }
        return Unit.INSTANCE;
    }
}
