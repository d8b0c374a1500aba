/*
 * Netty future listener. When the watched future completes, it passes the stored ChannelPromise
 * and that future to a static Netty helper: AbstractChannel.AbstractUnsafe.e for type 0,
 * SslHandler.R for every other type.
 */
package unnamed;

import io.netty.channel.AbstractChannel;
import io.netty.channel.ChannelPromise;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public final class PromiseCompletionListener implements GenericFutureListener {
    public final byte type;
    public final ChannelPromise promise;

    public PromiseCompletionListener(ChannelPromise channelPromise, byte b) {
        this.type = b;
        this.promise = channelPromise;
    }

    @Override
    public final void operationComplete(Future future) {
        switch (this.type) {
            case 0:
                AbstractChannel.AbstractUnsafe.e(this.promise, future);
                return;
            default:
                SslHandler.R(this.promise, future);
                return;
        }
    }
}
