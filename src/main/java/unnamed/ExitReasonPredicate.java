/*
 * Filters application exit records by their reason code, using a rule chosen by mode. Any record
 * that does not meet the rule fails.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.system.OsConstants;

import java.util.function.Predicate;

public final class ExitReasonPredicate implements Predicate {
    public final byte mode;

    public ExitReasonPredicate(byte mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj) {
        boolean matches = false;
        switch (mode) {
            case 0:
                // Mode 0 matches only records whose reason code is 6.
                if (((ApplicationExitInfo) obj).getReason() == 6) {
                    matches = true;
                }
                return matches;
            default:
                ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) obj;
                // Other modes match reason 3 with a non-null description that passes the contains
                // check, or reason 2 whose status equals SIGKILL.
                boolean descriptionMatch = applicationExitInfo.getReason() == 3 && applicationExitInfo.getDescription() != null && applicationExitInfo.getDescription().contains("");
                boolean killedBySignal = applicationExitInfo.getReason() == 2 && applicationExitInfo.getStatus() == OsConstants.SIGKILL;
                if (descriptionMatch || killedBySignal) {
                    matches = true;
                }
                return matches;
        }
    }
}
