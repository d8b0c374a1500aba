/*
 * Routes a one-argument call by kind. Kinds 0 and 1 pass includeHead, the stored SuspendFunction2
 * and the argument, cast to Route, to StaticContentKt.b or StaticContentKt.c. Any other kind
 * passes the StringBuilder, includeHead and the argument, cast to Byte, to CodecsKt.c.
 */
package unnamed;

import io.ktor.http.CodecsKt;
import io.ktor.server.http.content.StaticContentKt;
import io.ktor.server.routing.Route;

public final class RouteHandlerFunction implements CompletionHandler2 {

    public final byte kind;
    public final boolean includeHead;
    public final Object context;

    public RouteHandlerFunction(byte kind, boolean includeHead, SuspendFunction2 context) {
        this.kind = kind;
        this.includeHead = includeHead;
        this.context = context;
    }

    /**
     * This constructor fixes kind at 2, so invoke always takes the CodecsKt branch.
     */
    public RouteHandlerFunction(StringBuilder stringBuilder, boolean includeHead) {
        this.kind = 2;
        this.context = stringBuilder;
        this.includeHead = includeHead;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return StaticContentKt.b(includeHead, (SuspendFunction2) context, (Route) obj);
            case 1:
                return StaticContentKt.c(includeHead, (SuspendFunction2) context, (Route) obj);
            default:
                return CodecsKt.c((StringBuilder) context, includeHead, (Byte) obj);
        }
    }
}
