package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the trailer button of the TV dialog once a trailer was found (like ButtonSetupTask for
 * movies). A click hides the backdrop, its overlay, the title and the age rating and plays the
 * YouTube video in the WebView.
 */
public final class ViewUpdater implements Runnable {
    public final Button button;
    public final View spacer;
    public final ImageView backdrop;
    public final View overlay;
    public final TextView titleView;
    public final TextView ratingView;
    public final WebView webView;
    public final String videoKey;
    public final ToolboxManager toolbox;

    public ViewUpdater(Button button, View spacer, ImageView backdrop, View overlay, TextView titleView, TextView ratingView, WebView webView, String videoKey, ToolboxManager toolbox) {
        this.button = button;
        this.spacer = spacer;
        this.backdrop = backdrop;
        this.overlay = overlay;
        this.titleView = titleView;
        this.ratingView = ratingView;
        this.webView = webView;
        this.videoKey = videoKey;
        this.toolbox = toolbox;
    }

    @Override
    public final void run() {
        button.setVisibility(View.VISIBLE);
        if (spacer != null) {
            spacer.setVisibility(View.VISIBLE);
        }
        button.setOnFocusChangeListener(new FocusHighlightListener(button, (byte) 6));
        final View.OnClickListener play = new SettingsClickListener2(backdrop, overlay, titleView, webView, videoKey, toolbox, button, (byte) 3);
        final TextView rating = ratingView;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rating != null) {
                    rating.setVisibility(View.GONE);
                }
                play.onClick(view);
            }
        });
    }
}
