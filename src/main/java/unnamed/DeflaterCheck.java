/*
 * Supplier that reports a boolean about a Deflater. Kind 0 returns DeflaterKt.b(deflater), any
 * other kind returns DeflaterKt.a(deflater), and either result is boxed as a Boolean.
 */
package unnamed;

import io.ktor.util.DeflaterKt;

import java.util.zip.Deflater;

public final class DeflaterCheck implements Supplier4 {

    public final byte kind;
    public final Deflater deflater;

    public DeflaterCheck(Deflater deflater, byte b) {
        this.kind = b;
        this.deflater = deflater;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(DeflaterKt.b(this.deflater));
            default:
                return Boolean.valueOf(DeflaterKt.a(this.deflater));
        }
    }
}
