/*
 * Zero-argument supplier bound to one MutableOriginConnectionPoint and a selector byte. Each
 * invoke call reads the selector and passes the point to one of that class's static accessors, so
 * one class serves fourteen distinct lookups.
 */
package unnamed;

import io.ktor.server.plugins.MutableOriginConnectionPoint;

public final class ConnectionPointAccessor implements Supplier4 {
    /**
     * Set once at construction, so a given instance always runs the same branch of invoke.
     */
    public final byte kind;
    public final MutableOriginConnectionPoint point;

    public ConnectionPointAccessor(MutableOriginConnectionPoint sourceObject, byte typeIndex) {
        kind = typeIndex;
        point = sourceObject;
    }

    @Override
    public final Object invoke() {
        byte accessorType = this.kind;
        MutableOriginConnectionPoint sourceObj = this.point;

        // Selectors 3, 4, 5 and 7 produce primitive ints, which are boxed with Integer.valueOf
        // because invoke returns Object. Any value outside 0 to 12, negatives included, falls to
        // the default accessor.
        switch (accessorType) {
            case 0:
                return MutableOriginConnectionPoint.f(sourceObj);
            case 1:
                return MutableOriginConnectionPoint.m(sourceObj);
            case 2:
                return MutableOriginConnectionPoint.j(sourceObj);
            case 3:
                return Integer.valueOf(MutableOriginConnectionPoint.a(sourceObj));
            case 4:
                return Integer.valueOf(MutableOriginConnectionPoint.l(sourceObj));
            case 5:
                return Integer.valueOf(MutableOriginConnectionPoint.k(sourceObj));
            case 6:
                return MutableOriginConnectionPoint.i(sourceObj);
            case 7:
                return Integer.valueOf(MutableOriginConnectionPoint.b(sourceObj));
            case 8:
                return MutableOriginConnectionPoint.h(sourceObj);
            case 9:
                return MutableOriginConnectionPoint.c(sourceObj);
            case 10:
                return MutableOriginConnectionPoint.d(sourceObj);
            case 11:
                return MutableOriginConnectionPoint.n(sourceObj);
            case 12:
                return MutableOriginConnectionPoint.g(sourceObj);
            default:
                return MutableOriginConnectionPoint.e(sourceObj);
        }
    }
}
