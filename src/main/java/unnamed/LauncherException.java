/*
 * Unchecked exception for launcher failures, carrying a message and optionally a cause.
 */
package unnamed;

public final class LauncherException extends RuntimeException {
    public LauncherException(String str) {
        super(str);
    }
    public LauncherException(String str, Throwable th) {
        super(str, th);
    }
}
