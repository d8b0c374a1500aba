package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

/**
 * Kind 3: the media card's delayed artwork lookup. When a session has given no artwork after the
 * delay, the card shows the media app's own icon instead, and the package counts as loaded.
 */
public final class ActivityTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final Flow loadedArtPackage;
    public final MediaInfo info;
    public final Flow pendingArtTask;

    public ActivityTask(MainActivity activity, Flow loadedArtPackage, MediaInfo info, Flow pendingArtTask, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.loadedArtPackage = loadedArtPackage;
        this.info = info;
        this.pendingArtTask = pendingArtTask;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        this.pendingArtTask.value = null;
        String packageName = this.info.packageName;
        // Another app took the card, or the card was hidden, while this lookup waited.
        if (!packageName.equals(mainActivity.currentMediaPackage) || mainActivity.getPlayerCard().getVisibility() != 0) {
            return;
        }
        this.loadedArtPackage.value = packageName;
        Drawable icon;
        try {
            icon = mainActivity.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            icon = null;
        }
        Glide.with(mainActivity).load(MainActivity.drawableToBitmap(icon)).circleCrop().error(R.drawable.audioicon).into(mainActivity.getPlayerAlbumArt());
    }
}
