/*
 * Supplier whose get returns the result of one of seven static Netty calls, picked by the kind
 * byte. This lets one class serve as several distinct suppliers.
 */
package unnamed;

import io.netty.handler.codec.http.HttpObjectEncoder;
import io.netty.handler.codec.http.websocketx.WebSocket00FrameEncoder;
import io.netty.handler.codec.http2.DefaultHttp2FrameWriter;
import io.netty.handler.codec.http2.Http2CodecUtil;

import java.util.function.Supplier;

public final class SupplierSelector implements Supplier {

    public final byte kind;
    
    public SupplierSelector(byte kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get() {
        // Kinds 0 to 5 each map to their own call, and any other value, including a negative one,
        // falls to the last call.
        switch (kind) {
            case 0:
                return DefaultHttp2FrameWriter.e();
            case 1:
                return Http2CodecUtil.a();
            case 2:
                return HttpObjectEncoder.f();
            case 3:
                return HttpObjectEncoder.e();
            case 4:
                return WebSocket00FrameEncoder.m();
            case 5:
                return WebSocket00FrameEncoder.e();
            default:
                return WebSocket00FrameEncoder.f();
        }
    }
}
