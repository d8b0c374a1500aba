/*
 * Factory that schedules work for an AccessibilityHost and returns its ScheduledFuture.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledTaskFactory {
    ScheduledFuture schedule(AccessibilityHost host);
}
