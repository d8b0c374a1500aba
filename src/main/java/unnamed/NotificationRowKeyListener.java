package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on a row of the notifications dialog: DEL or MENU clears that row's notification, the same
 * way as the row's close button (ClickDispatcher kind 11). Other keys are not consumed.
 */
public final class NotificationRowKeyListener implements View.OnKeyListener {
    public final ActivityHolder holder;
    public final NotificationItem item;

    public NotificationRowKeyListener(ActivityHolder holder, NotificationItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_MENU) {
            new ClickDispatcher(holder, item, (byte) 11).onClick(view);
            return true;
        }
        return false;
    }
}
