package unnamed;

import android.view.View;

import com.solnezo.launcher.MainActivity;

/** Kind 6: the media card's "more" button folds the card to its artwork or unfolds it again. */
public final class ActivityClickListener implements View.OnClickListener {
    public final byte kind;
    public final MainActivity activity;

    public ActivityClickListener(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.playerCollapsed = !mainActivity.playerCollapsed;
        mainActivity.updatePlayerLayout(!mainActivity.playerCollapsed);
    }
}
