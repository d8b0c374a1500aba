package unnamed;

// Hands on to ActivityHolder.showAIStatus: posted to the UI thread to show a free-form AI status message.

import android.graphics.Color;

/** Shows the message in white on the AI status overlay (kind 1, the AI_STATUS_UPDATE message). */
public final class StatusMessageRunnable implements Runnable {
    public final ActivityHolder holder;
    public final String message;
    public final byte kind;

    public StatusMessageRunnable(ActivityHolder holder, String message, byte kind) {
        this.holder = holder;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        holder.showAIStatus(Color.WHITE, message);
    }
}
