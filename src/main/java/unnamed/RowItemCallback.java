package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.solnezo.launcher.AppInfo;

/**
 * The key callback of one home row (view, key code, event, app): left on the row's first tile and right on its last
 * tile are taken, so that focus stays in the row instead of jumping to a tile of another row.
 */
public final class RowItemCallback implements QuadFunction {
    public final CategoryViewHolder rowHolder;
    public final CategoryRowAdapter rowAdapter;
    public final CategoryItem2 row;
    public final int position;

    public RowItemCallback(CategoryViewHolder rowHolder, CategoryRowAdapter rowAdapter, CategoryItem2 row, int position) {
        this.rowHolder = rowHolder;
        this.rowAdapter = rowAdapter;
        this.row = row;
        this.position = position;
    }

    @Override
    public final Object invoke(Object view, Object keyCode, Object event, Object app) {
        // The app being moved (the app menu's Move) takes the D-pad and OK keys.
        if (rowAdapter.clickHandler.activity.moveApp(row.apps, row.grid, (AppInfo) app, (Integer) keyCode, (KeyEvent) event)) {
            return true;
        }
        if (((KeyEvent) event).getAction() != KeyEvent.ACTION_DOWN || row.grid) {
            return false;
        }
        int index = row.apps.indexOf((AppInfo) app);
        int code = (Integer) keyCode;
        if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
            return index == 0;
        }
        if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return index == row.apps.size() - 1;
        }
        return false;
    }
}
