package unnamed;

import android.view.View;

// Hands on to View.requestFocus: posted to a screen's root so the first control takes focus once it is attached.
public final class RequestFocusRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public RequestFocusRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.requestFocus();
    }
}
