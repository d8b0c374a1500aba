/*
 * A CancellationException that carries the job it refers to, held in a transient field so
 * serialization skips it. Equality, hashing and toString all treat a null job as
 * NonCancellableJob.INSTANCE. Equality and hash are both built from message, job and cause. Stack
 * trace capture is replaced by an empty trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException implements CopyableThrowable {
    public final transient JobHandle job;

    public JobCancellationException(String message, Throwable cause, JobHandle job) {
        // The superclass constructor takes only a message, so a non-null cause is attached
        // afterwards through initCause.
        super(message);
        this.job = job;
        if (!(cause == null)) {
            (this).initCause(cause);
        }
    }

    @Override
    public final Throwable createCopy() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        // Two instances are equal when their messages, jobs (with null treated as
        // NonCancellableJob.INSTANCE) and causes all match through ListUtils.areEqual.
        if (other != this) {
            if (other instanceof JobCancellationException) {
                JobCancellationException that = (JobCancellationException) other;
                if (ListUtils.areEqual(that.getMessage(), getMessage())) {
                    // a missing job compares as NonCancellableJob.INSTANCE
                    Object otherJob = that.job;
                    Object otherValue = otherJob == null ? NonCancellableJob.INSTANCE : otherJob;
                    Object ownJob = this.job;
                    if (ListUtils.areEqual(otherValue, ownJob == null ? NonCancellableJob.INSTANCE : ownJob)
                            && ListUtils.areEqual(that.getCause(), getCause())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Skips walking the call stack and stores an empty trace, so getStackTrace returns a
        // zero-length array.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = this.getMessage();
        // A null message makes hashCode throw NullPointerException at this check.
        message.getClass();
        int result = message.hashCode() * 31;
        Object job = this.job;
        // The combined hash is (message.hashCode() * 31 + job.hashCode()) * 31 + cause hash, where
        // a null cause adds 0.
        int withJob = ((job == null ? NonCancellableJob.INSTANCE : job).hashCode() + result) * 31;
        Throwable cause = this.getCause();
        return withJob + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + (this.job == null ? NonCancellableJob.INSTANCE : this.job);
    }
}
