package unnamed;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
    /**
     * Replacing each '$' yields android.support.v4.app.INotificationSideChannel when the interface
     * is loaded.
     */
    public static final String descriptor = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
