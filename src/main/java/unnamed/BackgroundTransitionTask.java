package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import com.solnezo.launcher.BackgroundController;
import com.solnezo.launcher.CelestialArcView;

/**
 * View steps of the background, run on the UI thread: kind 0 moves the sun/moon icon onto the
 * arc point of the current progress, kind 1 hides the image layer once it has faded out over a
 * playing video, kind 2 drops the video layer after a player error and leaves the image layer.
 */
public final class BackgroundTransitionTask implements Runnable {
    public final BackgroundController controller;
    public final byte kind;

    public BackgroundTransitionTask(BackgroundController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BackgroundController controller = this.controller;
        switch (this.kind) {
            case 0: {
                CelestialArcView arc = controller.celestialArcView;
                ImageView icon = controller.sunMoonIcon;
                if (arc == null || icon == null) {
                    return;
                }
                // The icon is centred on the arc point, in the arc's parent coordinates.
                AliasEntry point = arc.getCelestialCoordinates();
                icon.setX(arc.getX() + (Float) point.first - icon.getWidth() / 2.0f);
                icon.setY(arc.getY() + (Float) point.second - icon.getHeight() / 2.0f);
                return;
            }
            case 1: {
                ImageView image = controller.backgroundImageView;
                image.setVisibility(View.GONE);
                image.setAlpha(1.0f);
                return;
            }
            default: {
                PlayerView playerView = controller.backgroundPlayerView;
                playerView.setVisibility(View.GONE);
                ImageView image = controller.backgroundImageView;
                image.setAlpha(1.0f);
                image.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
