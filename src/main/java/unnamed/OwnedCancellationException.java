/*
 * Copies of the exception keep the same owning job and link back to the original as their cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Cancellation exception that keeps a reference to the job it belongs to.
 */
public final class OwnedCancellationException extends CancellationException implements CopyableException {
    /**
     * transient leaves the job out of serialized forms.
     */
    public final transient ScopedJob job;

    public OwnedCancellationException(String message, ScopedJob job) {
        super(message);
        this.job = job;
    }

    @Override
    public final Throwable createCopy() {
        String message = this.getMessage();
        if (message == null) {
            // A null message becomes an empty string, since the copy needs a message.
            message = "";
        }

        OwnedCancellationException ce2 = new OwnedCancellationException(message, job);
        ce2.initCause(this);
        return ce2;
    }

}
