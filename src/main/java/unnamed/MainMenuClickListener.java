/*
 * Handles clicks on the launcher's main menu items, choosing an action from a byte code fixed at
 * construction and acting on the held MainActivity. Codes 0 through 5 open settings (behind a PIN
 * when parental control is on), open Bluetooth settings by trying several candidates, show a
 * search dialog, show a city edit dialog, open Wi-Fi settings, and toggle the clock format. Any
 * other code shows the system volume panel for music without changing the level. Each dialog case
 * inflates a layout into an AlertDialog, styles it, and wires its buttons to separate listener
 * classes that dismiss or submit.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;
import com.solnezo.launcher.SettingsActivity;

import java.util.Iterator;

public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * Action code: 0 settings, 1 Bluetooth, 2 search, 3 city, 4 Wi-Fi, 5 clock format, and
     * anything else the volume panel.
     */
    public final byte action;

    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, byte b) {
        this.action = b;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        byte b = this.action;
        MainActivity mainActivity = this.activity;
        switch (b) {
            case 0:
                int stateSettings = MainActivity.INIT_MARKER;
                // When parental_control_active is true, settings open only through the PIN dialog,
                // whose confirm callback holds the activity; otherwise SettingsActivity starts
                // directly.
                if (mainActivity.getLauncherPreferences().getBoolean("parental_control_active", false)) {
                    ParentalLockConfirm confirm = new ParentalLockConfirm(mainActivity, (byte) 0);
                    mainActivity.getDialogManager().showPinDialog(null, null, confirm);
                    return;
                } else {
                    mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                    return;
                }
            case 1:
                int stateBluetooth = MainActivity.INIT_MARKER;
                // Candidates run from specific accessory and Bluetooth screens down to general
                // settings, so the first screen the device can start wins and
                // android.settings.SETTINGS is the broadest fallback.
                Intent[] possibleIntents = new Intent[7];
                possibleIntents[0] = new Intent().setComponent(new ComponentName("com.android.tv.settings", "com.android.tv.settings.accessories.AccessoriesActivity"));
                Intent googleAccessories = new Intent().setComponent(new ComponentName("com.google.android.apps.tv.settings", "com.google.android.apps.tv.settings.accessories.AccessoriesActivity"));
                Intent googleBt = new Intent().setComponent(new ComponentName("com.google.android.apps.tv.settings", "com.google.android.apps.tv.settings.accessories.BluetoothSettingsActivity"));
                Intent tvBt = new Intent().setComponent(new ComponentName("com.android.tv.settings", "com.android.tv.settings.connectivity.BluetoothActivity"));
                Intent tvBtAction = new Intent("com.android.tv.settings.action.BLUETOOTH_SETTINGS");
                Intent bt = new Intent("android.settings.BLUETOOTH_SETTINGS");
                Intent settings = new Intent("android.settings.SETTINGS");
                possibleIntents[1] = googleAccessories;
                possibleIntents[2] = googleBt;
                possibleIntents[3] = tvBt;
                possibleIntents[4] = tvBtAction;
                possibleIntents[5] = bt;
                possibleIntents[6] = settings;
                // Try each candidate until one of them can be started
                Iterator it = CollectionUtils.listOf(possibleIntents).iterator();
                // If every candidate throws, the loop ends and the click does nothing.
                while (it.hasNext()) {
                    Intent intent = (Intent) it.next();
                    try {
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
                        intent.addFlags(268435456);
                        // startActivity throws when no activity matches, which moves on to the
                        // next candidate.
                        mainActivity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                    }
                }
                return;
            case 2:
                int stateSearch = MainActivity.INIT_MARKER;
                View inflate = mainActivity.getLayoutInflater().inflate(R.layout.dialog_search, null);
                DialogUtils.styleDialogView(inflate);
                AlertDialog create = new AlertDialog.Builder(mainActivity).setView(inflate).create();
                Window window = create.getWindow();
                if (window != null) {
                    // Color 0 is fully transparent, which clears the window's own background.
                    WindowUtils.setWindowBackgroundColor(0, window);
                }
                DialogUtils.styleDialog(create);
                EditText etQuery = (EditText) inflate.findViewById(R.id.editSearchQuery);
                // One focus handler, built with code 7, is shared by both buttons.
                FocusChangeHandler focusHandler = new FocusChangeHandler((byte) 7);
                View findViewById = inflate.findViewById(R.id.btnSearchCancel);
                View view = findViewById;
                // Text and the focus handler are applied only when the button is a TextView, but
                // the click listener is set either way.
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setText(mainActivity.getString(R.string.cancel));
                    textView.setOnFocusChangeListener(focusHandler);
                }
                findViewById.setOnClickListener(new DismissClickListener(create, (byte) 5));
                View findViewById2 = inflate.findViewById(R.id.btnSearchGo);
                View view2 = findViewById2;
                if (view2 instanceof TextView) {
                    TextView textView2 = (TextView) view2;
                    textView2.setText(mainActivity.getString(R.string.btn_search));
                    textView2.setOnFocusChangeListener(focusHandler);
                }
                // The search button gives the query field, the activity and the dialog to
                // CityOrSearchClickListener in mode 0.
                view2.setOnClickListener(new CityOrSearchClickListener(etQuery, mainActivity, create, (byte) 0));
                create.show();
                return;
            case 3:
                int stateCity = MainActivity.INIT_MARKER;
                View inflate2 = mainActivity.getLayoutInflater().inflate(R.layout.dialog_edit_city, null);
                DialogUtils.styleDialogView(inflate2);
                AlertDialog create2 = new AlertDialog.Builder(mainActivity).setView(inflate2).create();
                Window window2 = create2.getWindow();
                if (window2 != null) {
                    WindowUtils.setWindowBackgroundColor(0, window2);
                }
                Window window3 = create2.getWindow();
                if (window3 != null) {
                    // 131080 is FLAG_NOT_FOCUSABLE (8) plus FLAG_ALT_FOCUSABLE_IM (131072);
                    // clearing both lets the dialog take focus and work with the soft keyboard for
                    // the city field.
                    window3.clearFlags(131080);
                }
                DialogUtils.styleDialog(create2);
                EditText etCity = (EditText) inflate2.findViewById(R.id.editCityName);
                // Prefills the field with the activity's current city, so the user edits it
                // instead of retyping it.
                etCity.setText(mainActivity.currentCity);
                FocusChangeHandler focusHandler2 = new FocusChangeHandler((byte) 8);
                View findViewById3 = inflate2.findViewById(R.id.btnSave);
                View view3 = findViewById3;
                if (view3 instanceof TextView) {
                    TextView textView3 = (TextView) view3;
                    textView3.setText(mainActivity.getString(R.string.save));
                    textView3.setOnFocusChangeListener(focusHandler2);
                }
                // Save uses mode 1 of the same listener class with the city field.
                findViewById3.setOnClickListener(new CityOrSearchClickListener(etCity, mainActivity, create2, (byte) 1));
                View findViewById4 = inflate2.findViewById(R.id.btnCancel);
                View view4 = findViewById4;
                if (view4 instanceof TextView) {
                    TextView textView4 = (TextView) view4;
                    textView4.setText(mainActivity.getString(R.string.cancel));
                    textView4.setOnFocusChangeListener(focusHandler2);
                }
                findViewById4.setOnClickListener(new DismissClickListener(create2, (byte) 6));
                create2.show();
                return;
            case 4:
                int stateWifi = MainActivity.INIT_MARKER;
                // If no Wi-Fi settings screen can start, the exception is swallowed and nothing
                // happens.
                try {
                    mainActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS").addFlags(268435456));
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 5:
                int stateClock = MainActivity.INIT_MARKER;
                String current = mainActivity.getLauncherPreferences().getString("clock_format", "auto");
                // Toggles the format: a stored 24h becomes 12h, while 12h, auto or null becomes
                // 24h, so the first press from the auto default gives 24h.
                String nextValue = (current != null ? current : "auto").equals("24h") ? "12h" : "24h";
                mainActivity.getLauncherPreferences().edit().putString("clock_format", nextValue).apply();
                ActivityHolder holder = ActivityHolder.getInstance(mainActivity);
                // Broadcasts the change with clock_only set, then refreshes this activity's clock
                // directly as well.
                Intent broadcastIntent = new Intent("com.solnezo.launcher.SETTINGS_UPDATED");
                broadcastIntent.putExtra("clock_only", true);
                holder.sendBroadcast(broadcastIntent);
                mainActivity.updateClock();
                return;
            default:
                int stateVolume = MainActivity.INIT_MARKER;
                // adjustStreamVolume(3, 0, 1) means STREAM_MUSIC, ADJUST_SAME and FLAG_SHOW_UI,
                // which shows the panel without changing the volume.
                Object systemService = mainActivity.getSystemService("audio");
                ((AudioManager) systemService).adjustStreamVolume(3, 0, 1);
                return;
        }
    }
}
