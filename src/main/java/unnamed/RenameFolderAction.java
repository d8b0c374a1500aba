/*
 * Callback for a rename dialog. It capitalizes the entered text and saves it as the folder's new
 * name only when the name is non-empty and has changed, then starts a refresh of the folder icons.
 */
package unnamed;

import android.widget.EditText;

import com.solnezo.launcher.FolderData;
import com.solnezo.launcher.MainActivity;
import kotlin.Unit;

public final class RenameFolderAction implements Supplier4 {
    public final EditText editText;
    public final TaggedHolder holder;
    public final FolderData folder;
    public final String folderId;

    public RenameFolderAction(EditText editTextName, TaggedHolder holder, FolderData folderName, String folderId){
        this.editText = editTextName;
        this.holder = holder;
        this.folder = folderName;
        this.folderId = folderId;
    }


    @Override
    public final Object invoke() {
        // The text is capitalized before the checks below, so comparing it with the current name
        // uses the capitalized form.
        String newName = TaggedHolder.capitalizeLabel(this.editText.getText().toString());
        MainActivity activity = (MainActivity)this.holder.value;
        // An empty name or an unchanged name does nothing: no write to the prefs and no refresh.
        if (newName.length() > 0 && !newName.equals(this.folder.getName())) {
            activity.getLauncherPrefs().renameFolder(this.folderId, newName);
            // The refresh runs only after the rename has been written, so the icons reflect the
            // new name.
            FolderIconLoader.startRefresh(activity.getFolderIconLoader(), false, 3);
        }
        return Unit.INSTANCE;
    }
}
