/*
 * Unchecked final exception carrying a message and, optionally, the underlying cause being
 * rethrown.
 */
package unnamed;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }
    
    public AppRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
