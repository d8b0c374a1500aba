/*
 * Supplier that, on each invoke, passes the held list to cz2.d for kind 0, to cz2.b for kind 1, or
 * to Url.d for any other kind, and returns that call's result.
 */
package unnamed;

import io.ktor.http.Url;

import java.util.List;

public final class ListSupplier implements r21 {
    public final byte kind;
    public final List initializer;

    public ListSupplier(List list, byte kind) {
        this.kind = kind;
        this.initializer = list;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        List values = this.initializer;
        switch (kind) {
            case 0:
                return cz2.d(values);
            case 1:
                return cz2.b(values);
            default:
                return Url.d(values);
        }
    }
}
