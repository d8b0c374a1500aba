package unnamed;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback of a parental PIN prompt that guards an app, selected by kind: 1 (the start-up app)
 * launches the app once the PIN was accepted.
 */
public final class ParentalLockLaunch implements Function0<Unit> {
    public final MainActivity activity;
    public final AppInfo app;
    public final byte kind;

    public ParentalLockLaunch(MainActivity activity, AppInfo app, byte kind) {
        this.activity = activity;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 1:
                this.activity.launchApp(this.app);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ParentalLockLaunch kind " + this.kind);
        }
    }
}
