/*
 * Reads strings from the com.google.android.gms.signin SharedPreferences file, guarding each read
 * with a per-instance ReentrantLock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPreferenceStore {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static SignInPreferenceStore instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public SignInPreferenceStore(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Returns null when the key is absent. The finally block releases the lock even if the read
     * throws.
     */
    public final String getString(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
