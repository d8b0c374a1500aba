/*
 * Callback on a MainActivity whose action depends on the mode byte given at construction: mode 0
 * opens the given app, mode 1 passes it to the folder icon loader, and any other mode turns a
 * Bluetooth device into a display name. Modes 0 and 1 return kotlin Unit, and the last mode
 * returns a String.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

public final class AppActionFunction implements CompletionHandler2 {
    public final MainActivity activity;
    public final byte mode;

    public AppActionFunction(MainActivity activity, byte b) {
        this.mode = b;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Object unit = kotlin.Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (b) {
            case 0:
                AppInfo appInfo = (AppInfo) obj;
                int i = MainActivity.INIT_MARKER;
                // A null AppInfo throws NullPointerException here, before the activity is used.
                appInfo.getClass();
                mainActivity.openApp(appInfo);
                return unit;
            case 1:
                AppInfo appInfo2 = (AppInfo) obj;
                int i2 = MainActivity.INIT_MARKER;
                appInfo2.getClass();
                mainActivity.getFolderIconLoader().onAppAction(appInfo2);
                return unit;
            default:
                BluetoothDevice bluetoothDevice = (BluetoothDevice) obj;
                int i3 = MainActivity.INIT_MARKER;
                String name = bluetoothDevice.getName();
                // A device that reports no name gets the localized unknown_device text instead.
                return name == null ? mainActivity.getString(R.string.unknown_device) : name;
        }
    }
}
