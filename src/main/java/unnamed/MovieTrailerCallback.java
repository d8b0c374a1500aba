package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of the movie dialog that the trailer lookup (TmdbTask type 2) fills: a found trailer
 * key shows the trailer button (DispatchRunnable2 kind 25, ButtonSetupTask); no trailer or an
 * error hides the button and its spacer.
 */
public final class MovieTrailerCallback {
    public final ToolboxManager toolbox;
    public final Button actionButton;
    public final View progressView;
    public final ImageView imageView;
    public final View contentView;
    public final TextView statusText;
    public final WebView webView;
    public final byte kind;

    public MovieTrailerCallback(ToolboxManager toolbox, Button actionButton, View progressView, ImageView imageView, View contentView, TextView statusText, WebView webView, byte kind) {
        this.toolbox = toolbox;
        this.actionButton = actionButton;
        this.progressView = progressView;
        this.imageView = imageView;
        this.contentView = contentView;
        this.statusText = statusText;
        this.webView = webView;
        this.kind = kind;
    }

    /** Hides the trailer button and its spacer on the UI thread (PendingCallback kind 23). */
    public final void reportError(String message) {
        toolbox.activity.runOnUiThread(new PendingCallback(actionButton, progressView, (byte) 23));
    }
}
