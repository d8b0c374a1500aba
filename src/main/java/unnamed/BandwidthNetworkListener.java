/*
 * Forwards network-type changes from NetworkTypeObserver to a bandwidth meter. With kind 0 the
 * held object is treated as a DefaultBandwidthMeter, and with any other kind as an
 * ExperimentalBandwidthMeter; the new type then goes to that class's static a method.
 */
package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {

    public final byte kind;
    /**
     * Must match kind, or the cast in onNetworkTypeChanged throws.
     */
    public final Object meter;

    public BandwidthNetworkListener(Object obj, byte b) {
        this.kind = b;
        this.meter = obj;
    }

    @Override
    public final void onNetworkTypeChanged(int i) {
        switch (this.kind) {
            case 0:
                DefaultBandwidthMeter.a((DefaultBandwidthMeter) this.meter, i);
                return;
            default:
                ExperimentalBandwidthMeter.a((ExperimentalBandwidthMeter) this.meter, i);
                return;
        }
    }
}
