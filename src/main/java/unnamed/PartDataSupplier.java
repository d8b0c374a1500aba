/*
 * Defers a call on a PartData: name 0 calls PartData.a, and any other value calls PartData.b,
 * freshly on each invoke.
 */
package unnamed;

import io.ktor.http.content.PartData;

public final class PartDataSupplier implements Supplier4 {
    public final byte name;
    public final PartData part;

    public PartDataSupplier(PartData partData, byte b) {
        name = b;
        part = partData;
    }

    @Override
    public final Object invoke() {
        return name != 0 ? PartData.b(part) : PartData.a(part);
    }
}
