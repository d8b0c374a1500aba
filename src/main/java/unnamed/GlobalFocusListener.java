package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.solnezo.launcher.MainActivity;

/**
 * Global focus listener of the home screen, selected by kind: 0 gives focus back to the app rows
 * when the focus was lost (nothing holds it any more); the restore is posted so that it runs after
 * the focus move has finished (UiActionRunnable kind 2 restores only when nothing holds focus).
 */
public final class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final MainActivity activity;
    public final byte kind;

    public GlobalFocusListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        switch (this.kind) {
            case 0:
                if (newFocus == null && oldFocus != null && !this.activity.isFinishing()) {
                    this.activity.getWindow().getDecorView().post(new UiActionRunnable(this.activity, (byte) 2));
                }
                return;
            default:
                throw new IllegalArgumentException("GlobalFocusListener kind " + this.kind);
        }
    }
}
