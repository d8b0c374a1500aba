/*
 * Final DelegatingNode subclass that only passes its delegate to the superclass constructor.
 */
package unnamed;

public final class FlagsHolder extends DelegatingNode {
    public FlagsHolder(NodeDelegate delegate) {
        super(delegate);
    }
}
