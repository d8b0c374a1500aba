package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of the TV dialog that the trailer lookup (TmdbTask, any type above 5) fills: a found
 * trailer key is posted as PendingCallback kind 29, which shows the trailer button through
 * ViewUpdater. Without a trailer the button stays hidden.
 */
public final class TvDataListener {
    public final ToolboxManager manager;
    public final Button button;
    public final View selector;
    public final ImageView icon;
    public final View panel;
    public final TextView titleView;
    public final TextView detailView;
    public final WebView webView;

    public TvDataListener(ToolboxManager manager, Button button, View selector, ImageView icon, View panel, TextView titleView, TextView detailView, WebView webView) {
        this.manager = manager;
        this.button = button;
        this.selector = selector;
        this.icon = icon;
        this.panel = panel;
        this.titleView = titleView;
        this.detailView = detailView;
        this.webView = webView;
    }
}
