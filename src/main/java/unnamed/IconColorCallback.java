package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.solnezo.launcher.AppInfo;

/**
 * Takes an app tile's colour (the item's, the cached one or a palette's): it becomes the tile's tint, from which
 * the focus stroke is drawn, and the background of its name when names are shown. A colour that arrives after the
 * holder was rebound to another app is dropped.
 */
public final class IconColorCallback implements CompletionHandler2 {
    public final AppViewHolder2 holder;
    public final boolean showsName;
    public final boolean monochrome;
    public final AppListAdapter adapter;
    public final AppInfo item;
    public final SharedPreferences prefs;

    public IconColorCallback(AppViewHolder2 holder, boolean showsName, boolean monochrome, AppListAdapter adapter, AppInfo item, SharedPreferences prefs) {
        this.holder = holder;
        this.showsName = showsName;
        this.monochrome = monochrome;
        this.adapter = adapter;
        this.item = item;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke(Object value) {
        int color = (Integer) value;
        Object bound = holder.itemView.getTag();
        if (bound != null && bound != item) {
            return kotlin.Unit.INSTANCE;
        }
        // Monochrome icons get a grey tint so that the stroke matches the grey icon.
        if (monochrome) {
            int grey = (int) (Color.red(color) * 0.3f + Color.green(color) * 0.59f + Color.blue(color) * 0.11f);
            color = Color.rgb(grey, grey, grey);
        }
        holder.tintColor = color;
        if (showsName) {
            holder.labelView.setBackgroundColor(Color.argb(153, Color.red(color), Color.green(color), Color.blue(color)));
        }
        adapter.applyItemState(holder, holder.itemView.hasFocus(), item, color, prefs, true);
        return kotlin.Unit.INSTANCE;
    }
}
