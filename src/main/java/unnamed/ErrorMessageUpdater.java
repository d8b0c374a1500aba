package unnamed;

import android.widget.TextView;

/**
 * Shows a failed list load in the status label of a movie or TV card (the "Error: ..." text),
 * and makes the label visible; posted to the UI thread. kind is the card: 0 now playing, 1 top
 * rated, 2 TV lists, 3 upcoming; all of them show the text the same way.
 */
public final class ErrorMessageUpdater implements Runnable {
    public final TextView statusView;
    public final String message;
    public final byte kind;

    public ErrorMessageUpdater(TextView statusView, String message, byte kind) {
        this.statusView = statusView;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (statusView == null) {
            return;
        }
        statusView.setVisibility(0);
        statusView.setText(statusView.getContext().getString(com.solnezo.launcher.R.string.error_prefix, message));
    }
}
