package unnamed;

import com.solnezo.launcher.ai.model.ActiveScreen;
import com.solnezo.launcher.ai.model.SolnezoToolId;

/**
 * One recorded AI command of the behaviour log ("behavior_events"): when, what was asked, which
 * tool ran for which package on which screen, the hour and day it happened, and whether it worked.
 */
public final class BehaviorEvent {
    public final long time;
    public final String query;
    public final SolnezoToolId toolId;
    public final String packageName;
    public final ActiveScreen activeScreen;
    public final int hour;
    public final int dayOfWeek;
    public final boolean success;

    public BehaviorEvent(long time, String query, SolnezoToolId toolId, String packageName,
            ActiveScreen activeScreen, int hour, int dayOfWeek, boolean success) {
        this.time = time;
        this.query = query;
        this.toolId = toolId;
        this.packageName = packageName;
        this.activeScreen = activeScreen;
        this.hour = hour;
        this.dayOfWeek = dayOfWeek;
        this.success = success;
    }
}
