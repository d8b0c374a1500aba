package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

// R8-merged grab-bag; the members callers use hand on to kotlinx.coroutines SupervisorJob().
public abstract class ActionResult {

    /**
     * A new SupervisorJob with no parent.
     */
    public static CompletableJob create() {
        return SupervisorKt.SupervisorJob(null);
    }

    /**
     * A new SupervisorJob with no parent, under the name one caller uses.
     */
    public static CompletableJob newJob() {
        return SupervisorKt.SupervisorJob(null);
    }
}
