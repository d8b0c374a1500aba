/*
 * Process-wide defaults, created when the class loads: one ConfigCallback built with byte 2 and
 * one SharedHolder.
 */
package unnamed;

public abstract class DefaultHolders {
    public static final ConfigCallback DEFAULT_CONFIG;
    public static final SharedHolder DEFAULT_HOLDER = new SharedHolder();

    static {
        DEFAULT_CONFIG = new ConfigCallback((byte) 2);
    }
}
