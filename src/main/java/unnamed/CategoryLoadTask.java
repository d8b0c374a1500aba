package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.solnezo.launcher.AppInfo;

import java.util.List;

/**
 * Hands on to androidx DiffUtil.Callback: the difference between a row's old and new app lists. An app is the same
 * item when its package name (a folder's id) is; its content is the same when its name, icon, banner, folder state
 * and colour are, and the row's label did not change.
 */
public final class CategoryLoadTask extends DiffUtil.Callback {
    public final List oldApps;
    public final List newApps;
    public final String newLabel;
    public final String oldLabel;
    public final AppListAdapter adapter;
    public final String newKey;

    public CategoryLoadTask(List oldApps, List newApps, String newLabel, String oldLabel, AppListAdapter adapter, String newKey) {
        this.oldApps = oldApps;
        this.newApps = newApps;
        this.newLabel = newLabel;
        this.oldLabel = oldLabel;
        this.adapter = adapter;
        this.newKey = newKey;
    }

    @Override
    public int getOldListSize() {
        return oldApps.size();
    }

    @Override
    public int getNewListSize() {
        return newApps.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        AppInfo oldApp = (AppInfo) oldApps.get(oldItemPosition);
        AppInfo newApp = (AppInfo) newApps.get(newItemPosition);
        return oldApp.getPackageName().toString().equals(newApp.getPackageName().toString());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AppInfo oldApp = (AppInfo) oldApps.get(oldItemPosition);
        AppInfo newApp = (AppInfo) newApps.get(newItemPosition);
        return CollectionUtils.areEqual(newLabel, oldLabel)
                && oldApp.getLabel().toString().equals(newApp.getLabel().toString())
                && oldApp.getIcon() == newApp.getIcon()
                && oldApp.getBanner() == newApp.getBanner()
                && oldApp.isFolder() == newApp.isFolder()
                && CollectionUtils.areEqual(oldApp.getDominantColor(), newApp.getDominantColor());
    }
}
