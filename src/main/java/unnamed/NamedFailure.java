/*
 * A checked exception that carries only a message string, with no cause.
 */
package unnamed;

public final class NamedFailure extends Exception {
    public NamedFailure(String str) {
        super(str);
    }
}
