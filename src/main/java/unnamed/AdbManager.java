package unnamed;

// Hands on to com.tananaev.adblib (AdbConnection, AdbCrypto): the local ADB connection and its key pair.

import android.content.Context;
import android.util.Base64;

import com.tananaev.adblib.AdbConnection;
import com.tananaev.adblib.AdbCrypto;

import java.io.File;

public final class AdbManager {
    /** The open connection to this device's ADB daemon (127.0.0.1:5555), or null. */
    public static volatile AdbConnection connection;
    /** True while a connection attempt runs. */
    public static volatile boolean connecting;

    private AdbManager() {
    }

    /**
     * The app's ADB key pair from its files directory; a new pair is made and saved there on the
     * first use (the user accepts it once on the device).
     */
    public static AdbCrypto loadOrCreateKeys(Context context) throws Exception {
        File privateKey = new File(context.getFilesDir(), "adbkey");
        File publicKey = new File(context.getFilesDir(), "adbkey.pub");
        if (privateKey.exists() && publicKey.exists()) {
            try {
                return AdbCrypto.loadAdbKeyPair(AdbManager::encode, privateKey, publicKey);
            } catch (Exception e) {
                // Unreadable pair: a new one replaces it.
            }
        }
        AdbCrypto crypto = AdbCrypto.generateAdbKeyPair(AdbManager::encode);
        crypto.saveAdbKeyPair(privateKey, publicKey);
        return crypto;
    }

    private static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
