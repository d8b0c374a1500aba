package unnamed;

import android.content.Context;

/**
 * Schedules the assistant's tasks; the catalog builds two, kind 1 (shared by ToolRouter and the
 * plan coordinator) and kind 0 (the coordinator only). No caller calls a member of it yet.
 */
public final class TaskScheduler {
    public final Context context;
    public final byte kind;

    public TaskScheduler(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }
}
