package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.handler.codec.http2.Http2MultiplexHandler;

// Signale à Http2MultiplexHandler la fin de l'opération sur le canal.
public final class Http2DoneListener implements ChannelFutureListener {
    @Override
    public final void operationComplete(ChannelFuture future) {
        // Netty calls this on success, failure and cancellation alike, so every outcome is handed
        // on.
        Http2MultiplexHandler.registerDone(future);
    }
}
