package unnamed;

import android.view.View;

import com.solnezo.launcher.AppInfo;

/** A long press on an app tile hands its app to the adapter's long-click callback; the "+" tile has none. */
public final class AppLongClickListener implements View.OnLongClickListener {
    public final boolean isAddApp;
    public final AppListAdapter adapter;
    public final AppInfo item;

    public AppLongClickListener(boolean isAddApp, AppListAdapter adapter, AppInfo item) {
        this.isAddApp = isAddApp;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (isAddApp) {
            return false;
        }
        adapter.iconProvider.invoke(item);
        return true;
    }
}
