/*
 * Click handler for IconEditSettingsFragment whose kind byte picks the action. Kind 0 opens
 * CornerRadiusSettingsFragment, and every other value pops the parent fragment manager's back
 * stack.
 */
package unnamed;

import android.view.View;

import com.solnezo.launcher.CornerRadiusSettingsFragment;
import com.solnezo.launcher.IconEditSettingsFragment;
import com.solnezo.launcher.R;

public final class SettingsClickListener5 implements View.OnClickListener {
    public final byte kind;
    public final IconEditSettingsFragment fragment;

    public SettingsClickListener5(IconEditSettingsFragment iconEditSettingsFragment, byte b) {
        this.kind = b;
        this.fragment = iconEditSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (b) {
            case 0:
                androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.newTransaction(fragmentManager, fragmentManager);
                transaction.setReorderingAllowed(true);
                CornerRadiusSettingsFragment cornerRadiusSettingsFragment = new CornerRadiusSettingsFragment();
                // The new fragment replaces whatever is in settingsContainer under the tag
                // "appearance". Adding the transaction to the back stack lets a later
                // popBackStack, such as the default branch here, return to the previous screen.
                transaction.replace(R.id.settingsContainer, cornerRadiusSettingsFragment, "appearance");
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            default:
                fragment.getParentFragmentManager().popBackStack();
                return;
        }
    }
}
