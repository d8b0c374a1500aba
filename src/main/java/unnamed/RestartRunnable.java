package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Posted after the cache is cleared (kind 0, general settings): starts the launcher again in a new task,
 * closes this activity and ends the process, as DispatchRunnable does after a restore.
 */
public final class RestartRunnable implements Runnable {
    public final Fragment fragment;
    public final byte kind;

    public RestartRunnable(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Intent launchIntent = this.fragment.requireContext().getPackageManager()
                .getLaunchIntentForPackage(this.fragment.requireContext().getPackageName());
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.fragment.startActivity(launchIntent);
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        Runtime.getRuntime().exit(0);
    }
}
