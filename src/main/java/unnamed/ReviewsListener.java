package unnamed;

import android.widget.TextView;

/**
 * The director and cast labels of the movie dialog that the credits lookup (TmdbTask type 3)
 * fills through ActionRunnable kind 16.
 */
public final class ReviewsListener {
    public final ToolboxManager owner;
    public final TextView titleView;
    public final TextView valueView;
    public final byte kind;

    public ReviewsListener(ToolboxManager owner, TextView titleView, TextView valueView, byte kind) {
        this.owner = owner;
        this.titleView = titleView;
        this.valueView = valueView;
        this.kind = kind;
    }
}
