package unnamed;

import android.content.Intent;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback of the home screen's parental PIN prompt, selected by kind: 0 (PIN accepted from the
 * settings button) opens the settings screen; 1 (the start-up app's PIN prompt was cancelled)
 * launches nothing and gives focus back to the app rows.
 */
public final class ParentalLockConfirm implements Function0<Unit> {
    public final MainActivity activity;
    public final byte kind;

    public ParentalLockConfirm(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
                return Unit.INSTANCE;
            case 1:
                this.activity.restoreFocus();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ParentalLockConfirm kind " + this.kind);
        }
    }
}
