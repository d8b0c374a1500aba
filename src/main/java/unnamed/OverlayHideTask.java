/*
 * Runnable acting on a FolderIconLoader, with its single action picked by a mode byte. Mode 0
 * clears the loader's isLoading flag, mode 1 hides the activity's preparing overlay, and any other
 * mode saves favorites.
 */
package unnamed;

import android.view.View;

public final class OverlayHideTask implements Runnable {
    public final byte mode;
    public final FolderIconLoader owner;

    public OverlayHideTask(FolderIconLoader folderIconLoader, byte mode) {
        this.mode = mode;
        this.owner = folderIconLoader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte mode = this.mode;
        FolderIconLoader folderIconLoader = this.owner;
        switch (mode) {
            case 0:
                folderIconLoader.isLoading = false;
                return;
            case 1:
                View preparingOverlay = folderIconLoader.activity.preparingOverlay;
                if (preparingOverlay != null) {
                    // 8 is View.GONE, so the overlay also stops taking layout space.
                    preparingOverlay.setVisibility(8);
                    return;
                } else {
                    // An unset overlay is reported as an uninitialized property, and throw null
                    // keeps this branch from returning normally.
                    CollectionUtils.throwUninitialized("preparingOverlay");
                    throw null;
                }
            default:
                folderIconLoader.saveFavorites();
                return;
        }
    }
}
