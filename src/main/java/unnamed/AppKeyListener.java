package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.solnezo.launcher.AppInfo;

/**
 * Keys on an app tile: the menu key opens the app's menu like a long press (not on the "+" tile); any other key
 * goes to the row's callback (view, key code, event, app), which answers whether it took the key.
 */
public final class AppKeyListener implements View.OnKeyListener {
    public final boolean isAddApp;
    public final AppListAdapter adapter;
    public final AppInfo item;
    public final AppViewHolder2 holder;

    public AppKeyListener(boolean isAddApp, AppListAdapter adapter, AppInfo item, AppViewHolder2 holder) {
        this.isAddApp = isAddApp;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (event.getAction() == KeyEvent.ACTION_UP && !isAddApp) {
                adapter.iconProvider.invoke(item);
            }
            return !isAddApp;
        }
        QuadFunction rowCallback = adapter.outlineProvider;
        if (rowCallback == null) {
            return false;
        }
        return Boolean.TRUE.equals(rowCallback.invoke(view, keyCode, event, item));
    }
}
