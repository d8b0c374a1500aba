/*
 * Click handler on the appearance settings screen that swaps the settings container to a sub-page.
 * Mode 0 opens the display settings fragment, and any other mode opens the background settings
 * fragment. The replacement goes on the parent fragment manager's back stack, so Back returns to
 * the appearance screen.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.solnezo.launcher.AppearanceSettingsFragment;
import com.solnezo.launcher.BackgroundSettingsFragment;
import com.solnezo.launcher.DisplaySettingsFragment;
import com.solnezo.launcher.R;

public final class SettingsNavClickListener implements View.OnClickListener {
    public final byte mode;
    public final AppearanceSettingsFragment fragment;

    public SettingsNavClickListener(AppearanceSettingsFragment appearanceSettingsFragment, byte b) {
        this.mode = b;
        this.fragment = appearanceSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        AppearanceSettingsFragment appearanceSettingsFragment = this.fragment;
        switch (b) {
            case 0:
                FragmentManager parentFragmentManager = appearanceSettingsFragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction beginTransaction = FragmentTransactions.beginTransaction(parentFragmentManager, parentFragmentManager);
                // Reordering is allowed so the fragment manager may optimise this replace together
                // with other pending operations.
                beginTransaction.setReorderingAllowed(true);
                beginTransaction.replace(R.id.settingsContainer, new DisplaySettingsFragment(), "appearance");
                beginTransaction.addToBackStack(null);
                // commit only schedules the transaction; the swap happens on a later main-loop
                // pass.
                beginTransaction.commit();
                return;
            default:
                FragmentManager parentFragmentManager2 = appearanceSettingsFragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction beginTransaction2 = FragmentTransactions.beginTransaction(parentFragmentManager2, parentFragmentManager2);
                beginTransaction2.setReorderingAllowed(true);
                beginTransaction2.replace(R.id.settingsContainer, new BackgroundSettingsFragment(), "appearance");
                beginTransaction2.addToBackStack(null);
                beginTransaction2.commit();
                return;
        }
    }
}
