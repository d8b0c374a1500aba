/*
 * Receives either a result on success or the throwable on failure.
 */
package unnamed;

public interface ResultCallback2 {
    void onSuccess(Object obj);

    void onFailure(Throwable th);
}
