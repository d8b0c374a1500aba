/*
 * Reacts to player events on behalf of a BackgroundController. It reads the controller's activity,
 * player and views directly. When the player turns ready while set to play, it fades out a visible
 * still-image layer and shows the video PlayerView at full opacity. When playback ends, it starts
 * the Pexels or Pixabay rotation service according to the "bg_type" launcher preference. Errors
 * are logged under the "Lumaro" tag, and a tag-2 BackgroundTransitionTask is posted to the UI
 * thread.
 */
package com.solnezo.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import unnamed.BackgroundTransitionTask;
import unnamed.CollectionUtils;
import unnamed.CommonUtils;

public final class BackgroundPlaybackListener implements Player.Listener {
    public final BackgroundController holder;

    public BackgroundPlaybackListener(BackgroundController backgroundController) {
        this.holder = backgroundController;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int i) {
        BackgroundController backgroundController = this.holder;
        // 3 is Player.STATE_READY and 4 is Player.STATE_ENDED. Idle and buffering states fall
        // through to the final return and do nothing.
        if (i != 3) {
            if (i == 4) {
                Context context = backgroundController.activity;
                String string = backgroundController.activity.getLauncherPreferences().getString("bg_type", "default");
                // The preference defaults to "default". Any value other than "pexels" or "pixabay"
                // starts no service when playback ends.
                if (CollectionUtils.areEqual(string, "pexels")) {
                    Intent intent = new Intent(context, (Class<?>) PexelsRotationService.class);
                    intent.setAction("ACTION_START");
                    context.startService(intent);
                    return;
                } else {
                    if (CollectionUtils.areEqual(string, "pixabay")) {
                        Intent intent2 = new Intent(context, (Class<?>) PixabayRotationService.class);
                        intent2.setAction("ACTION_START");
                        context.startService(intent2);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // A paused player (Atmosphere, a solid colour) that becomes READY keeps its layer hidden.
        if (!backgroundController.player.getPlayWhenReady()) {
            return;
        }
        View view = backgroundController.backgroundImageView;
        if (view == null) {
            // An uninitialised backgroundImageView is reported by name rather than dereferenced.
            CollectionUtils.throwUninitialized("backgroundImageView");
            throw null;
        }
        // 0 is View.VISIBLE. The image fades to alpha 0 over 1500 ms, and the tag-1
        // BackgroundTransitionTask runs only once that animation ends.
        if (view.getVisibility() == 0) {
            View view2 = backgroundController.backgroundImageView;
            if (view2 == null) {
                CollectionUtils.throwUninitialized("backgroundImageView");
                throw null;
            }
            view2.animate().alpha(0.0f).setDuration(1500L).withEndAction(new BackgroundTransitionTask(backgroundController, (byte) 1)).start();
        }
        PlayerView playerView = backgroundController.backgroundPlayerView;
        if (playerView == null) {
            CollectionUtils.throwUninitialized("backgroundPlayerView");
            throw null;
        }
        // The player view is shown at once at alpha 1, whether or not an image fade was started
        // above. The video is therefore visible under the fading image.
        playerView.setVisibility(0);
        PlayerView playerView2 = backgroundController.backgroundPlayerView;
        if (playerView2 != null) {
            playerView2.setAlpha(1.0f);
        } else {
            CollectionUtils.throwUninitialized("backgroundPlayerView");
            throw null;
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException playbackException) {
        // The call throws NullPointerException on a null exception before anything is logged.
        playbackException.getClass();
        CommonUtils.logError("Player error: ", playbackException.getMessage(), "Lumaro");
        // Recovery is handed to the controller's tag-2 transition task, posted through the
        // activity to its UI thread.
        this.holder.activity.runOnUiThread(new BackgroundTransitionTask(this.holder, (byte) 2));
    }
}
