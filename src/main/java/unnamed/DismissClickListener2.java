package unnamed;

import android.content.DialogInterface;
import android.view.View;

// Hands on to DialogInterface.dismiss: the Cancel / Back / Close buttons of the app's dialogs.
public final class DismissClickListener2 implements View.OnClickListener {
    public final DialogInterface dialog;
    public final byte kind;

    public DismissClickListener2(DialogInterface dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
