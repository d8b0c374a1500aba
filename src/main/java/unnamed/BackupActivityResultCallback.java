/*
 * Hands the result of a backup-related activity launch to the settings fragment, chosen by mode.
 * Mode 0 exports to the picked URI and mode 1 imports from it. Any other mode unwraps an
 * ActivityResult and imports from the URI inside its intent. A null URI, a missing intent or a
 * non-OK result leads to no call at all.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.solnezo.launcher.BackupSettingsFragment;

public final class BackupActivityResultCallback implements ActivityResultCallback<Object> {
    public final byte mode;
    public final BackupSettingsFragment fragment;

    public BackupActivityResultCallback(BackupSettingsFragment backupSettingsFragment, byte b) {
        this.mode = b;
        this.fragment = backupSettingsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 expect the result object itself to be a Uri, and a null one ends
                // the callback without touching the fragment.
                Uri uri = (Uri) obj;
                if (uri != null) {
                    this.fragment.exportBackup(uri);
                    return;
                }
                return;
            case 1:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    this.fragment.importBackup(uri2);
                    return;
                }
                return;
            default:
                // Any mode other than 0 and 1 casts the result to ActivityResult, so the launcher
                // this callback is registered with must deliver that type.
                ActivityResult pendingResult = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK, so any other result code is ignored.
                if (pendingResult.getResultCode() == -1) {
                    Intent intent = pendingResult.getData();
                    Uri data = intent != null ? intent.getData() : null;
                    if (data != null) {
                        this.fragment.importBackup(data);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
