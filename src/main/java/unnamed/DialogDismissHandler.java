package unnamed;

import android.content.DialogInterface;

import com.solnezo.launcher.MainActivity;

/**
 * Dismiss listener of the home screen's dialogs, chosen by kind. Kind 0 (owner: the ActivityHolder): the AI
 * assistant's dialog is gone, so the activity forgets it.
 */
public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final byte kind;

    public DialogDismissHandler(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                MainActivity activity = ((ActivityHolder) this.owner).activity;
                if (activity.aiDialog == dialog) {
                    activity.aiDialog = null;
                }
                break;
            default:
                break;
        }
    }
}
