package unnamed;

// Hands on to androidx.activity.result.ActivityResultCallback: the advanced background's permission and folder-picker results.

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.result.ActivityResultCallback;

import com.solnezo.launcher.AdvancedBackgroundFragment;

import java.io.File;
import java.util.Map;

/**
 * Kind 0 gets the storage permission result: with every permission granted the folder browser
 * opens at the storage root, otherwise nothing happens. Kind 1 gets the picked folder (null when
 * the user backs out, which changes nothing): its address goes into the path field and is applied.
 */
public final class BackgroundResultCallback<O> implements ActivityResultCallback<O> {
    public final AdvancedBackgroundFragment fragment;
    public final byte kind;

    public BackgroundResultCallback(AdvancedBackgroundFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(O result) {
        switch (kind) {
            case 0:
                if (result instanceof Map && !((Map<?, ?>) result).isEmpty() && !((Map<?, ?>) result).containsValue(Boolean.FALSE)) {
                    fragment.showFolderDialog(new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
                }
                break;
            default:
                if (result instanceof Uri) {
                    Uri uri = (Uri) result;
                    // Keeps read access to the picked folder after a restart.
                    fragment.requireContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fragment.etPath.setText(uri.toString());
                    fragment.applyAdvancedPath();
                }
                break;
        }
    }
}
