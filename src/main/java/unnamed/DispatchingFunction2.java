/*
 * Forwards invoke, together with the two stored handlers, to one of three static functions chosen
 * by kind. Kind 0 passes the value unchanged, kind 1 casts it to Frame, and any other kind casts
 * it to List.
 */
package unnamed;

import io.ktor.server.http.content.StaticContentConfig;
import io.ktor.websocket.Frame;
import io.ktor.websocket.WebSocketDeflateExtension;

import java.util.List;

public final class DispatchingFunction2 implements CompletionHandler2 {
    public final byte kind;
    public final CompletionHandler2 first;
    public final CompletionHandler2 second;

    public DispatchingFunction2(CompletionHandler2 first, CompletionHandler2 second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return StaticContentConfig.e(this.first, this.second, value);
            case 1:
                // A value that is not a Frame throws ClassCastException here; the default branch
                // does the same for anything that is not a List.
                return WebSocketDeflateExtension.Config.e(this.first, this.second, (Frame) value);
            default:
                return WebSocketDeflateExtension.Config.a(this.first, this.second, (List) value);
        }
    }
}
