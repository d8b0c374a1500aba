/*
 * Clears by casting to ClearableImpl and setting its value to null, so any other implementation
 * fails the cast.
 */
package unnamed;

public interface Clearable {
    static void clear(Clearable clearable) {
        ((ClearableImpl) clearable).setValue(null);
    }
}
