/*
 * One Netty future listener serves two callbacks, picked by which constructor ran. Variant 0, from
 * the HTTP response pipeline constructor, forwards to NettyHttpResponsePipeline.f. Variant 1, from
 * the SSL constructor, forwards to SslHandler.S. In both cases the stored objects and the
 * just-completed future are passed on.
 */
package unnamed;

import io.ktor.server.netty.NettyApplicationCall;
import io.ktor.server.netty.cio.NettyHttpResponsePipeline;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;
import io.netty.util.concurrent.ScheduledFuture;

public final class FutureCompletionListener implements GenericFutureListener {
    public final byte variant;
    /**
     * The object fields hold different types per variant, so the casts in operationComplete rely
     * on the variant set by the same constructor.
     */
    public final Object handler;
    public final Object context;
    public final Future future;
    public final Object promise;

    public FutureCompletionListener(NettyApplicationCall call, NettyHttpResponsePipeline nettyHttpResponsePipeline, Supplier4 supplier4, Future future) {
        this.variant = 0;
        this.handler = nettyHttpResponsePipeline;
        this.context = call;
        this.future = future;
        this.promise = supplier4;
    }

    public FutureCompletionListener(SslHandler sslHandler, ScheduledFuture scheduledFuture, ChannelHandlerContext channelHandlerContext, ChannelPromise channelPromise) {
        this.variant = 1;
        this.handler = sslHandler;
        this.future = scheduledFuture;
        this.context = channelHandlerContext;
        this.promise = channelPromise;
    }

    @Override
    public final void operationComplete(Future future) {
        switch (this.variant) {
            case 0:
                NettyHttpResponsePipeline.f((NettyHttpResponsePipeline) this.handler, (NettyApplicationCall) this.context, this.future, (Supplier4) this.promise, future);
                return;
            // Any variant other than 0 takes this branch; of the two constructors, only the SSL
            // one leads here.
            default:
                SslHandler.S((SslHandler) this.handler, this.future, (ChannelHandlerContext) this.context, (ChannelPromise) this.promise, future);
                return;
        }
    }
}
