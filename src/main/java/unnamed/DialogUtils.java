package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solnezo.launcher.R;

import kotlin.jvm.functions.Function0;

/**
 * The look every app dialog shares (as SettingsClickListener builds it by hand): the content sits on the solid
 * settings panel, and the window blurs what is behind it (radius 20, API 31+) or dims it to 60% on older releases.
 * Also the accessibility-service disclosure that must be accepted before the user is sent to enable the service.
 */
public final class DialogUtils {
    /** Cleared with the assistant's usage and learning data (SystemToolAction's forget-me tool); nothing in the build fills it. */
    public static Object cache;

    private DialogUtils() {
    }

    public static void styleDialogView(View view) {
        view.setBackgroundResource(R.drawable.settings_panel_bg_solid);
    }

    public static void styleDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.setBlurBehindRadius(20);
            window.setAttributes(attributes);
        } else {
            window.setDimAmount(0.6f);
        }
    }

    /**
     * Shows the disclosure; only Yes runs onAccepted, No just closes it.
     */
    public static void showAccessibilityDisclosure(Activity activity, int titleRes, int messageRes, Function0 onAccepted) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.yes, (dialog, which) -> onAccepted.invoke())
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
