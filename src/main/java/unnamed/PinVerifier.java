package unnamed;

import android.content.Context;

/**
 * Checks a PIN typed on the pickers against the app-lock PIN the security settings stored under
 * "app_lock_pin" in solnezo_prefs. No PIN stored means no typed PIN matches.
 */
public final class PinVerifier {
    private PinVerifier() {
    }

    public static boolean verifyPin(Context context, String entered) {
        String stored = context.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).getString("app_lock_pin", "");
        return stored != null && !stored.isEmpty() && stored.equals(entered);
    }
}
