/*
 * Routes a completed Netty future, together with the stored channel context, to one of two static
 * HttpObjectAggregator handlers. A mode byte fixed at construction chooses the handler.
 */
package unnamed;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public final class AggregatorFutureListener implements GenericFutureListener {
    public final byte mode;
    public final ChannelHandlerContext context;

    public AggregatorFutureListener(ChannelHandlerContext context, byte mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void operationComplete(Future future) {
        // Mode 0 goes to m, and every other value, not just 1, goes to f.
        switch (this.mode) {
            case 0:
                HttpObjectAggregator.m(this.context, future);
                return;
            default:
                HttpObjectAggregator.f(this.context, future);
                return;
        }
    }
}
