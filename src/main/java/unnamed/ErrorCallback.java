/*
 * Single-method callback that receives the Exception that caused a failure.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Exception cause);
}
