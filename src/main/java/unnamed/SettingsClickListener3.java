/*
 * Handles clicks on the about-settings screen, with the action byte fixed at construction choosing
 * the result. Action 0 opens the premium screen for users who are not premium, action 1 opens the
 * help screen, and any other value tries to open the app's store listing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.solnezo.launcher.AboutSettingsFragment;
import com.solnezo.launcher.HelpSettingsFragment;
import com.solnezo.launcher.PremiumFragment;
import com.solnezo.launcher.R;

public final class SettingsClickListener3 implements View.OnClickListener {
    public final byte action;

    public final AboutSettingsFragment fragment;

    public SettingsClickListener3(final AboutSettingsFragment fragment, final byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (this.action) {
            case 0 -> {
                // Premium users get no response from this click.
                if (!PremiumManager.getInstance(this.fragment.requireContext()).isPremium()) {
                    final FragmentManager manager = this.fragment.getParentFragmentManager();
                    final androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(
                        manager,
                        manager
                    );
                    transaction.setReorderingAllowed(true);
                    transaction.replace(R.id.settingsContainer, new PremiumFragment(), null);
                    // Adding the replacement to the back stack lets back navigation return to the
                    // about screen.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
            case 1 -> {
                final FragmentManager manager = this.fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(
                    manager,
                    manager
                );
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.settingsContainer, new HelpSettingsFragment(), null);
                transaction.addToBackStack(null);
                transaction.commit();
            }
            // Any value other than 0 and 1 lands here, including negative bytes.
            default -> {
                try {
                    // The toast is shown before the launch, so it appears even if the store cannot
                    // be opened.
                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.toast_opening_playstore), Toast.LENGTH_SHORT).show();
                    final String pkg = this.fragment.requireContext().getPackageName();
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.fragment.startActivity(intent);
                } catch (final Exception e) {
                    // A failed store-scheme launch, such as when no app handles it, falls back to
                    // the web listing for the same package, started without the new-task flag.
                    try {
                        final String pkg = this.fragment.requireContext().getPackageName();
                        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                    } catch (final Exception e2) {
                        // Both launches failed, so only an error toast is shown.
                        Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.toast_error_open), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
