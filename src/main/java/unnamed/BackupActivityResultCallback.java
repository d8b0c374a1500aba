package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.solnezo.launcher.BackupSettingsFragment;

/**
 * Mode 0 exports to the chosen Uri and mode 1 imports from it. Any other mode imports from a
 * PendingResult's intent data.
 */
public final class BackupActivityResultCallback implements ResultCallback {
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
                Uri uri = (Uri) obj;
                // A null Uri is ignored.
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
                PendingResult pendingResult = (PendingResult) obj;
                // -1 is Activity.RESULT_OK. Other codes are ignored, and so is a missing intent or
                // a null data Uri.
                if (pendingResult.resultCode == -1) {
                    Intent intent = pendingResult.intent;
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
