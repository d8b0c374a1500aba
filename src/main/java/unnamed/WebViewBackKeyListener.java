/*
 * Intercepts the back key in a dialog that shows either a web view or a fallback screen made of an
 * image, a placeholder, a title, an optional subtitle and a retry button.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class WebViewBackKeyListener implements DialogInterface.OnKeyListener {
    public final WebView webView;
    public final ImageView imageView;
    public final View placeholderView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button retryButton;

    public WebViewBackKeyListener(WebView webView, ImageView imageView, View placeholderView, TextView titleText, TextView subtitleText, Button retryButton) {
        this.webView = webView;
        this.imageView = imageView;
        this.placeholderView = placeholderView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.retryButton = retryButton;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the key-up is handled; the key-down always returns false and passes through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            WebView webView = this.webView;
            // While the page is visible, back swaps it for the fallback views and returns true, so
            // the dialog does not handle it; once the page is hidden, back falls through to the
            // dialog. Loading about:blank clears the page, subtitleText may be null, and focus
            // moves to the retry button.
            if (webView.getVisibility() == View.VISIBLE) {
                webView.loadUrl("about:blank");
                webView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                if (subtitleText != null) subtitleText.setVisibility(View.VISIBLE);
                retryButton.requestFocus();
                return true;
            }
        }
        return false;
    }
}
