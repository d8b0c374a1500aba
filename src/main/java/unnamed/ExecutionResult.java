/*
 * Immutable value holding a success flag, a message, a list of step results and a duration in
 * milliseconds, compared and hashed over all four.
 */
package unnamed;

import java.util.List;

public final class ExecutionResult {
    public final boolean success;
    public final String message;
    public final List stepResults;
    public final long durationMs;

    public ExecutionResult(boolean success, String message, List stepResults, long durationMs) {
        this.success = success;
        this.message = message;
        this.stepResults = stepResults;
        this.durationMs = durationMs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExecutionResult)) {
            return false;
        }
        ExecutionResult executionResult = (ExecutionResult) obj;
        // Step lists go through CollectionUtils.areEqual and the message through String.equals.
        // Durations must match to the millisecond.
        return this.success == executionResult.success && this.message.equals(executionResult.message) && CollectionUtils.areEqual(this.stepResults, executionResult.stepResults) && this.durationMs == executionResult.durationMs;
    }

    public int hashCode() {
        // Folds success, message and step list through HashHelper with a multiplier of 31, then
        // adds the duration's hash. Equal results therefore get equal hashes.
        return Long.hashCode(this.durationMs) + HashHelper.mixObject(this.stepResults, HashHelper.mixString(Boolean.hashCode(this.success) * 31, 31, this.message), 31);
    }

    public String toString() {
        return "ExecutionResult(success=" + this.success + ", message=" + this.message + ", stepResults=" + this.stepResults + ", durationMs=" + this.durationMs + ")";
    }
}
