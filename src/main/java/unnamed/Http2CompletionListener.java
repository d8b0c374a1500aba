/*
 * Completion listener for a Netty future that hands the finished future and its NettyHttp2Handler
 * to one of two NettyChannelInitializer routines picked by kind: kind 0 goes to e, and any other
 * value goes to m. kind is fixed at construction, so each instance always takes the same route.
 */
package unnamed;

import io.ktor.server.netty.NettyChannelInitializer;
import io.ktor.server.netty.http2.NettyHttp2Handler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public final class Http2CompletionListener implements GenericFutureListener {
    public final NettyHttp2Handler handler;
    public final byte kind;

    public Http2CompletionListener(NettyHttp2Handler handler, byte kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void operationComplete(Future future) {
        byte kind = this.kind;
        NettyHttp2Handler handler = this.handler;
        switch(kind) {
            case 0: {
                NettyChannelInitializer.e(handler, future);
                break;
            }
            default: {
                NettyChannelInitializer.m(handler, future);
            }
        }
    }
}
