/*
 * Abstract base class that stores one integer code, fixed at construction.
 */
package unnamed;

public abstract class IndexHolder {
    public final int code;

    public IndexHolder(int code) {
        this.code = code;
    }
}
