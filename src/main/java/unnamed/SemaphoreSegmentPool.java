/*
 * Subclass of py3 that only forwards its qy3 owner to py3.
 */
package unnamed;

public final class SemaphoreSegmentPool extends py3 {
    public SemaphoreSegmentPool(qy3 owner) {
        super(owner);
    }
}
