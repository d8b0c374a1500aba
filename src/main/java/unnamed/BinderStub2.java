/*
 * Abstract Binder base that also implements NotificationSideChannel and adds only a zero constant.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub2 extends Binder implements NotificationSideChannel {
    public static final int INIT_MARKER = 0;
}
