/*
 * Subclass of py3 that only forwards its qy3 owner to py3.
 */
package unnamed;

public final class SemaphoreSegmentCounter extends py3 {
    public SemaphoreSegmentCounter(qy3 owner) {
        super(owner);
    }
}
