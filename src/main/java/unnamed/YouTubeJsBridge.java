package unnamed;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * JavaScript interface ("Android") of the trailer WebView: when the YouTube player page reports the
 * end of the video or a player error, the WebView is hidden and the dialog's backdrop, overlay and
 * title come back, with focus on the trailer button.
 */
public final class YouTubeJsBridge {
    public final ToolboxManager manager;
    public final WebView webView;
    public final ImageView thumbnail;
    public final View overlay;
    public final TextView title;
    public final Button button;

    public YouTubeJsBridge(ToolboxManager manager, WebView webView, ImageView thumbnail, View overlay, TextView title, Button button) {
        this.manager = manager;
        this.webView = webView;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.title = title;
        this.button = button;
    }

    /** Called by the page when the player state becomes ENDED. */
    @JavascriptInterface
    public void onVideoEnd() {
        webView.post(this::restorePresentation);
    }

    /** Called by the page with the YouTube player's error code. */
    @JavascriptInterface
    public void onPlayerError(int code) {
        webView.post(this::restorePresentation);
    }

    private void restorePresentation() {
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.setVisibility(View.GONE);
        thumbnail.setVisibility(View.VISIBLE);
        if (overlay != null) overlay.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        if (button != null) button.requestFocus();
    }
}
