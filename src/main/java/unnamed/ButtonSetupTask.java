/*
 * Runnable that reveals a button and its optional panel, then wires the button's focus and click
 * listeners. The click listener receives the icon, container, label, web view, url and
 * ToolboxManager captured here.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ButtonSetupTask implements Runnable {

    public final Button button;
    public final View panel;
    public final ImageView icon;
    public final View container;
    public final TextView label;
    public final WebView webView;
    public final String url;
    public final ToolboxManager info;

    public ButtonSetupTask(Button button, View panel, ImageView icon, View container, TextView label, WebView webView, String url, ToolboxManager info) {
        this.button = button;
        this.panel = panel;
        this.icon = icon;
        this.container = container;
        this.label = label;
        this.webView = webView;
        this.url = url;
        this.info = info;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE. The panel is optional and is skipped when null.
        this.button.setVisibility(0);
        if (this.panel != null) {
            this.panel.setVisibility(0);
        }
        // run touches views, so it has to execute on the UI thread. The listeners are attached
        // only after the views are shown.
        this.button.setOnFocusChangeListener(new ButtonFocusListener(this.button, (byte) 6));
        this.button.setOnClickListener(new SettingsClickListener2(this.icon, this.container, this.label, this.webView, this.url, this.info, this.button, (byte) 3));
    }

}
