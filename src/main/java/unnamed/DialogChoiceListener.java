package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.solnezo.launcher.RedditBackgroundFragment;
import com.solnezo.launcher.model.RedditSubreddits;
import com.solnezo.launcher.model.SubredditInfo;

/**
 * Single-choice list of a settings dialog (kind 0: the Reddit subreddit picker). The chosen
 * subreddit becomes the fragment's pending choice (written on Save) and its label is shown in the
 * text view; the dialog closes.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final TextView label;
    public final byte kind;

    public DialogChoiceListener(Object owner, TextView label, byte kind) {
        this.owner = owner;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RedditBackgroundFragment fragment = (RedditBackgroundFragment) this.owner;
        SubredditInfo subreddit = RedditSubreddits.INSTANCE.getAPPROVED_LIST().get(which);
        fragment.setSelectedSubreddit(subreddit.getName());
        this.label.setText(subreddit.getIcon() + " " + fragment.getString(subreddit.getTitleRes()));
        dialog.dismiss();
    }
}
