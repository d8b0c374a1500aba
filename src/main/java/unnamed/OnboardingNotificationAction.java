/*
 * Zero-argument action bound to the onboarding activity; kind chooses between two actions. Kind 0
 * posts a delayed DispatchRunnable, and any other kind opens the system notification-access
 * settings. Both paths return UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solnezo.launcher.OnboardingActivity;

public final class OnboardingNotificationAction implements Supplier4 {
    public final OnboardingActivity activity;
    public final byte kind;

    public OnboardingNotificationAction(OnboardingActivity onboardingActivity, byte b) {
        this.kind = b;
        this.activity = onboardingActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Context activity = this.activity;
                int stable = OnboardingActivity.stable;
                // Posted to the main looper, so the runnable runs on the UI thread 250 ms later no
                // matter which thread called invoke.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(activity, (byte) 29), 250L);
                break;
            }
            default: {
                Context context = this.activity;
                int stable = OnboardingActivity.stable;
                // Tries the notification listener settings screen first. If starting it throws,
                // for example because no activity handles that action, it falls back to the
                // general settings screen. A failure of the fallback propagates out of invoke.
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                } catch (Exception unused) {
                    Intent intent2 = new Intent("android.settings.SETTINGS");
                    intent2.setFlags(268435456);
                    context.startActivity(intent2);
                }
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
