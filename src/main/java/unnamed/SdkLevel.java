/*
 * Caches once, at class load, whether the device runs API level 28 (Android 9 Pie) or newer.
 */
package unnamed;

import android.os.Build;

public abstract class SdkLevel {
    public static final boolean isPieOrLater = Build.VERSION.SDK_INT >= 28;
}
