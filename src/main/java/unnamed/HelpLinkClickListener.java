/*
 * Handles the help screen's buttons by kind. Kinds 0 to 2 hand an external intent, an email
 * compose or one of two web pages, to whatever app can open it, and any other kind leaves the
 * screen by popping the parent back stack.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solnezo.launcher.HelpSettingsFragment;

public final class HelpLinkClickListener implements View.OnClickListener {
    /**
     * Set once per button; a value outside 0 to 2 closes the screen instead of opening anything.
     */
    public final byte kind;
    public final HelpSettingsFragment helpFragment;

    public HelpLinkClickListener(HelpSettingsFragment helpSettingsFragment, byte kind) {
        this.kind = kind;
        this.helpFragment = helpSettingsFragment;
    }

    @Override
    public final void onClick(View it) {
        byte kind = this.kind;
        HelpSettingsFragment fragment = this.helpFragment;
        switch (kind) {
            case 0: {
                // SENDTO with a mailto URI limits the matching apps to email clients.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:developer@launcher.example"));
                // An exception from startActivity, such as no app able to handle the intent, is
                // swallowed, so the tap does nothing instead of crashing.
                try {
                    fragment.startActivity(intent);
                } catch (Exception unused) {
                }
                return;
            }
            case 1: {
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://github.com/example-dev/example-launcher"));
                try {
                    fragment.startActivity(intent2);
                } catch (Exception unused2) {
                }
                return;
            }
            case 2: {
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.reddit.com/user/example-launcher"));
                try {
                    fragment.startActivity(intent3);
                } catch (Exception unused3) {
                }
                return;
            }
            default: {
                fragment.getParentFragmentManager().popBackStack();
                return;
            }
        }
    }
}
