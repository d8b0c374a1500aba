package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solnezo.launcher.PremiumFragment;
import com.solnezo.launcher.R;
import com.solnezo.launcher.ScreenDimmingSettingsFragment;

/**
 * A button of a premium feature. Kind 2 (display settings) opens the screen-dimming page for a premium
 * user and the premium page for everyone else; the premium flag is the one read when the screen was built.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final boolean premium;
    public final Fragment fragment;
    public final byte kind;

    public PremiumClickListener(boolean premium, Fragment fragment, byte kind) {
        this.premium = premium;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment target = this.premium ? new ScreenDimmingSettingsFragment() : new PremiumFragment();
        FragmentTransaction transaction = this.fragment.getParentFragmentManager().beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.replace(R.id.settingsContainer, target, "appearance");
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
