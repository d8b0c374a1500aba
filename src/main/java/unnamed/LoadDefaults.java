/*
 * Holds one shared w41 default, built once at class load.
 */
package unnamed;

public abstract class LoadDefaults {
    public static final w41 DEFAULT_OPTIONS = x41.f(bj2.L, null, 18000, ms3.INT32, Integer.class);
}
