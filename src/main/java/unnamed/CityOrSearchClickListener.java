/*
 * Handles the confirm button of a text-entry dialog in one of two ways chosen by mode. Mode 0
 * opens a web search for the typed text. Any other mode saves the text as the manual weather city,
 * stores it in preferences and reloads the weather. Empty input does nothing and leaves the dialog
 * open.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.solnezo.launcher.MainActivity;

public final class CityOrSearchClickListener implements View.OnClickListener {
    public final byte mode;
    public final EditText input;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public CityOrSearchClickListener(EditText editText, MainActivity mainActivity, AlertDialog alertDialog, byte mode) {
        this.mode = mode;
        input = editText;
        activity = mainActivity;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int searchState = MainActivity.INIT_MARKER;
                String query = StringUtils.trim(input.getText().toString()).toString();
                // The input is trimmed first, so text made only of whitespace counts as empty.
                if (query.length() > 0) {
                    // If the browser fails to start, the exception is swallowed and the dialog
                    // still closes.
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/search?q=".concat(Uri.encode(query)))));
                    } catch (Exception unused) {
                    }
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                int cityState = MainActivity.INIT_MARKER;
                String city = StringUtils.trim(input.getText().toString()).toString();
                if (city.length() > 0) {
                    // Assigned before the preference write because that write reads this field
                    // back.
                    activity.manualCity = city;
                    activity.getLauncherPreferences().edit().putString("manual_city", activity.manualCity).putBoolean("is_manual_location", true).apply();
                    activity.loadWeather(true);
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
