/*
 * Exposes DEFAULT_INDEX, fixed at 0 when the class is first initialized.
 */
package unnamed;

public abstract class ThreadLocalCache {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        ThreadLocal[] threadLocals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocals[i] = new ThreadLocal();
        }
    }
}
