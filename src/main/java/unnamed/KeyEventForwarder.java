/*
 * Passes every key event given to superDispatchKeyEvent on to the wrapped KeyHandler and returns
 * that handler's boolean result unchanged.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyDispatcher {
    public final KeyHandler host;

    public KeyEventForwarder(KeyHandler keyHandler) {
        this.host = keyHandler;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.host.dispatchKey(keyEvent);
    }
}
