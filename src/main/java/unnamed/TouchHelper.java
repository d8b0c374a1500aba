package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.FolderData;
import com.solnezo.launcher.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The key callback of an open folder's grid (view, key code, event, app) while an app of the folder is being moved
 * (MainActivity.movingApp, shown highlighted): the D-pad moves it one cell (4 columns) inside the folder and the
 * folder's stored order follows; OK/Enter ends the move. Without a move in progress no key is taken.
 */
public final class TouchHelper implements QuadFunction {
    public final TaggedHolder holder;

    public TouchHelper(TaggedHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view, Object keyCode, Object event, Object app) {
        MainActivity activity = (MainActivity) holder.value;
        AppInfo moving = activity.movingApp;
        RecyclerView rv = activity.folderRecyclerView;
        if (((KeyEvent) event).getAction() != KeyEvent.ACTION_DOWN || moving == null || rv == null
                || !(rv.getAdapter() instanceof AppListAdapter) || !moving.getPackageName().equals(((AppInfo) app).getPackageName())) {
            return false;
        }
        AppListAdapter adapter = (AppListAdapter) rv.getAdapter();
        int code = (Integer) keyCode;
        if (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER) {
            activity.movingApp = null;
            adapter.highlightedPackage = null;
            adapter.notifyDataSetChanged();
            return true;
        }
        int step = code == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : code == KeyEvent.KEYCODE_DPAD_RIGHT ? 1
                : code == KeyEvent.KEYCODE_DPAD_UP ? -4 : code == KeyEvent.KEYCODE_DPAD_DOWN ? 4 : 0;
        if (step == 0) {
            return false;
        }
        ArrayList<FolderData> folders = activity.getLauncherPrefs().loadFolders();
        for (FolderData folder : folders) {
            if (!folder.getId().equals(activity.openFolderId)) {
                continue;
            }
            String pkg = moving.getPackageName().toString();
            int from = folder.getPackageNames().indexOf(pkg);
            int to = from + step;
            // The "+" tile stays last: the target must be one of the folder's own apps.
            if (from < 0 || to < 0 || to >= folder.getPackageNames().size()) {
                return true;
            }
            Collections.swap(folder.getPackageNames(), from, to);
            activity.getLauncherPrefs().saveFolders(folders);
            int fromPos = adapter.apps.indexOf(app);
            if (fromPos >= 0 && fromPos + step >= 0 && fromPos + step < adapter.apps.size()) {
                Collections.swap(adapter.apps, fromPos, fromPos + step);
                adapter.notifyItemMoved(fromPos, fromPos + step);
                if (Math.abs(step) > 1) {
                    adapter.notifyItemMoved(fromPos + step - Integer.signum(step), fromPos);
                }
                rv.scrollToPosition(fromPos + step);
            }
            return true;
        }
        return false;
    }
}
