/*
 * Compares two objects by the rule that kind selects: kind 2 casts both to MomentumPoint and
 * orders them by ascending minute.
 */
package unnamed;

import java.util.Comparator;

/** Orders chart points, selected by kind: 2 sorts momentum points by minute. */
public final class PointOrdering implements Comparator<Object> {
    public final byte kind;

    public PointOrdering(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 2:
                return Integer.compare(((MomentumPoint) first).minute, ((MomentumPoint) second).minute);
            default:
                // Any other kind throws, so each instance must be built with kind 2.
                throw new IllegalArgumentException("PointOrdering kind " + this.kind);
        }
    }
}
