/*
 * Dismiss listener that loads a blank page into the WebView and then destroys it.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.WebView;

// Unloads and destroys the WebView once its dialog is dismissed.
public final class WebViewDismissHandler implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final WebView webView;

    public WebViewDismissHandler(WebView webView, byte kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        byte kind = this.kind;
        WebView webView = this.webView;
        // Both branches do the same work, so every kind value unloads and destroys the view.
        switch (kind) {
            case 0:
                webView.loadUrl("about:blank");
                // After destroy the WebView must not be used again, so this listener must run only
                // once per view.
                webView.destroy();
                break;
            default:
                webView.loadUrl("about:blank");
                webView.destroy();
        }

    }
}
