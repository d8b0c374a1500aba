package unnamed;

import android.view.View;

import com.solnezo.launcher.R;

// Posted after a confirmation dialog is shown: puts the D-pad focus on its No button (R.id.btnConfirmNo), so a stray OK press does not confirm.
public final class DialogPostRunnable implements Runnable {
    public final View dialogView;
    public final byte kind;

    public DialogPostRunnable(View dialogView, byte kind) {
        this.dialogView = dialogView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View noButton = this.dialogView.findViewById(R.id.btnConfirmNo);
        if (noButton != null) {
            noButton.requestFocus();
        }
    }
}
