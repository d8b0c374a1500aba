/*
 * Supplies the stored Type. Every kind value, including ones not listed, returns the same field,
 * so kind never changes the result.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeSupplier implements Supplier4 {
    public final byte kind;
    public final Type type;

    public TypeSupplier(Type type, byte b) {
        this.kind = b;
        this.type = type;
    }

    @Override // unnamed.Supplier4
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.type;
            case 1:
                return this.type;
            case 2:
                return this.type;
            default:
                return this.type;
        }
    }
}
