/*
 * Passes two flags, an int and an xo unchanged to yo.
 */
package unnamed;

public final class FlagsConfig extends yo {
    public FlagsConfig(boolean z, boolean z2, int i, xo xoVar) {
        super(z, z2, i, xoVar);
    }
}
