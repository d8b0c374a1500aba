/*
 * A supplier that calls one of two static methods on AsynchronousMediaCodecAdapter.Factory with
 * the stored index. Mode 0 calls b, and any other mode calls a. Each get makes a new call, and
 * nothing is cached.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

public final class MediaCodecAdapterSupplier implements ValueSupplier {
    public final byte mode;
    public final int index;

    public MediaCodecAdapterSupplier(int index, byte mode) {
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return AsynchronousMediaCodecAdapter.Factory.b(this.index);
            default:
                return AsynchronousMediaCodecAdapter.Factory.a(this.index);
        }
    }
}
