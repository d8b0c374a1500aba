/*
 * One class that serves two roles. As a ListenerSet.Event, it forwards a stored pair and index to
 * each listener, using an analytics call in mode 0 and a player call in any other mode. As a
 * DataListener, its execute treats the same fields as a task and a fetcher and schedules a retry
 * job.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class PlayerEventDispatch implements ListenerSet.Event, DataListener {
    public final Object first;
    public final Object second;
    public final int index;
    public final byte mode;

    public PlayerEventDispatch(int index, Object first, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * This constructor always sets mode 1, so invoke takes the position-info branch.
     */
    public PlayerEventDispatch(Player.PositionInfo firstPosition, Player.PositionInfo secondPosition, int index) {
        this.mode = (byte) 1;
        this.index = index;
        this.first = firstPosition;
        this.second = secondPosition;
    }

    /**
     * first must be a DatabaseTask whose helper is a RetryScheduler, and second must be a
     * ContentFetcher. The stored index is increased by one before scheduling, so index 2 schedules
     * with 3.
     */
    @Override
    public Object execute() {
        ((RetryScheduler) ((DatabaseTask) this.first).helper).scheduleJob((ContentFetcher) this.second, this.index + 1, false);
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.mode) {
            case 0:
                // Mode 0 expects first to be an EventTime and second to be a MediaItem. Otherwise
                // the casts throw.
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) this.first, (MediaItem) this.second, this.index, (AnalyticsListener) listener);
                return;
            // Every mode other than 0 ends up here, and both fields are read as PositionInfo.
            default:
                Player.PositionInfo firstPosition = (Player.PositionInfo) this.first;
                Player.PositionInfo secondPosition = (Player.PositionInfo) this.second;
                SimpleBasePlayer.F(this.index, firstPosition, secondPosition, (Player.Listener) listener);
                return;
        }
    }
}
