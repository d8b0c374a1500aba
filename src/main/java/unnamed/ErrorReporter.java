/*
 * Runnable that carries an exception and a kind byte; run branches on the kind, with 0 and any
 * unknown value sharing the default branch, and each branch reads the exception's message.
 */
package unnamed;

public final class ErrorReporter implements Runnable {
    public final byte kind;
    public final Exception error;

    public ErrorReporter(Object source, Exception error, byte kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
            default:
                this.error.getMessage();
                return;
            case 1:
                this.error.getMessage();
                return;
        }
    }
}
