/*
 * Handler subclass whose constructors pass the given looper, and optionally a callback, straight
 * to Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
     public MainThreadHandler(Looper looper, byte b) {
         super(looper);
         Looper.getMainLooper();
     }

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    public MainThreadHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
