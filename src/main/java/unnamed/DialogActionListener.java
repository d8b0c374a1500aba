/*
 * Click handler for a dialog button, with the constructor's argument order alone choosing the
 * mode. Mode 0 closes the dialog and opens the add-apps dialog for the stored text. Mode 1 deletes
 * the folder named by that text through the launcher preferences and drops it from favorites. If
 * the folder was a favorite, its apps are promoted to favorites. Favorites are then saved, the
 * dialog closes and the folder icon loader refreshes.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.solnezo.launcher.MainActivity;

import java.util.Iterator;

public final class DialogActionListener implements View.OnClickListener {
    public final byte mode;
    public final AlertDialog dialog;
    public final TaggedHolder presenter;
    public final String text;

    /**
     * Builds the delete-folder listener (mode 1).
     */
    public DialogActionListener(TaggedHolder halWrapper, String str, AlertDialog alertDialog) {
        this.mode = (byte) 1;
        this.presenter = halWrapper;
        this.text = str;
        this.dialog = alertDialog;
    }

    /**
     * Builds the add-apps listener (mode 0).
     */
    public DialogActionListener(AlertDialog alertDialog, TaggedHolder halWrapper, String str) {
        this.mode = (byte) 0;
        this.dialog = alertDialog;
        this.presenter = halWrapper;
        this.text = str;
    }

    @Override
    public final void onClick(View v) {
        byte mode = this.mode;
        Dialog dialog = this.dialog;
        String text = this.text;
        TaggedHolder presenter = this.presenter;
        switch (mode) {
            case 0:
                dialog.dismiss();
                presenter.showAddAppsDialog(text);
                return;
            default:
                // presenter.value must hold the MainActivity; both activity locals refer to that
                // same object.
                MainActivity mainActivity = (MainActivity) presenter.value;
                // Favorite status is read before deleteFolder so it is still known after the
                // folder is removed.
                boolean contains = mainActivity.getFolderIconLoader().favorites.contains(text);
                MainActivity mainActivity2 = (MainActivity) presenter.value;
                Iterable appIds = mainActivity2.getLauncherPrefs().deleteFolder(text);
                mainActivity.getFolderIconLoader().favorites.remove(text);
                // Example: a favorite folder holding apps A and B leaves favorites while A and B
                // join it, and apps already present are skipped so no duplicates appear.
                if (contains) {
                    Iterator it = appIds.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        if (!mainActivity2.getFolderIconLoader().favorites.contains(str)) {
                            mainActivity2.getFolderIconLoader().favorites.add(str);
                        }
                    }
                }
                // Favorites are persisted before the dialog closes and the refresh starts.
                mainActivity2.getFolderIconLoader().saveFavorites();
                dialog.dismiss();
                FolderIconLoader.startRefresh(mainActivity2.getFolderIconLoader(), false, 3);
                return;
        }
    }
}
