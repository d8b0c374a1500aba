/*
 * Maps an AsyncResult to a value; implementations may throw checked exceptions.
 */
package unnamed;

public interface ThrowingCallback {
    Object call(AsyncResult result) throws Exception;
}
