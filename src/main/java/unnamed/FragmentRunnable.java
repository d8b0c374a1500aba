package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solnezo.launcher.R;

/**
 * Posted by the general settings (ReflectiveInvoker kind 16) a moment after the accessibility
 * disclosure is accepted: kind 1 opens the system accessibility settings, while the fragment is
 * still attached.
 */
public final class FragmentRunnable implements Runnable {
    public final Fragment fragment;
    public final byte kind;

    public FragmentRunnable(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!this.fragment.isAdded()) {
            return;
        }
        try {
            this.fragment.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.toast_error_settings), Toast.LENGTH_SHORT).show();
        }
    }
}
