package unnamed;

import android.view.View;

import com.solnezo.launcher.AppInfo;

/** Kind 0: a click on an app tile hands the tile's app to its adapter's click callback. */
public final class AppClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final byte kind;

    public AppClickListener(Object owner, Object item, byte kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AppListAdapter adapter = (AppListAdapter) this.owner;
        adapter.labelProvider.invoke((AppInfo) this.item);
    }
}
