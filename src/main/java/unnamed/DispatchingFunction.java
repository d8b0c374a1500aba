package unnamed;

import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolDefinition;

import io.ktor.http.RangesSpecifier;
import io.ktor.serialization.kotlinx.SerializerLookupKt;
import io.ktor.server.application.ApplicationCall;
import io.ktor.server.application.PluginBuilder;
import io.ktor.server.engine.ApplicationEnvironmentBuilder;
import io.ktor.server.engine.ShutDownUrl;
import io.ktor.server.http.content.PreCompressedKt;
import io.ktor.server.http.content.SPAConfig;
import io.ktor.server.http.content.SinglePageApplicationKt;
import io.ktor.server.http.content.StaticContentConfig;
import io.ktor.server.http.content.StaticContentKt;
import io.ktor.server.routing.Route;
import io.ktor.server.routing.RoutingPath;
import io.ktor.server.routing.RoutingPathSegment;
import io.ktor.server.routing.RoutingResolveResult;
import io.ktor.server.routing.RoutingResolveTrace;
import io.ktor.server.routing.RoutingRoot;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One object stands for many single-argument functions. The variant picks the case, and each case
 * casts its argument, so a mismatched type throws ClassCastException.
 */
public final class DispatchingFunction implements Transformer {

    public final byte variant;

    public DispatchingFunction(byte b) {
        this.variant = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return PreCompressedKt.n((Path) obj);
            case 1:
                return PreCompressedKt.h((Path) obj);
            case 2:
                ToolDefinition toolDefinition = (ToolDefinition) obj;
                SolnezoToolId id = toolDefinition.getId();
                String description = toolDefinition.getDescription();
                // Produces "ID: <id> | Function: <description>". A null id or description appears
                // as "null".
                StringBuilder sb = new StringBuilder("ID: ");
                sb.append(id);
                sb.append(" | Function: ");
                sb.append(description);
                return sb.toString();
            case 3:
                return RangesSpecifier.a((String) obj);
            case 4:
                Map.Entry entry = (Map.Entry) obj;
                // The value is formatted to two decimals in the default locale, so 1.5 gives
                // "(1.50)" or "(1,50)". A non-numeric value throws
                // IllegalFormatConversionException.
                return ((Metric) entry.getKey()).name() + "(" + String.format("%.2f", Arrays.copyOf(new Object[]{entry.getValue()}, 1)) + ")";
            case 5:
                ApplicationEnvironmentBuilder applicationEnvironmentBuilder = (ApplicationEnvironmentBuilder) obj;
                // The argument is ignored, and this case only returns Unit.
                return Unit.INSTANCE;
            case 6:
                return Route.b(obj);
            case 7:
                return RoutingPath.a((RoutingPathSegment) obj);
            case 8:
                String str = (String) obj;
                return RoutingPath.Companion.a(str);
            case 9:
                String str2 = (String) obj;
                return RoutingPath.Companion.b(str2);
            case 10:
                return RoutingResolveTrace.a((List) obj);
            case 11:
                return RoutingResolveTrace.b((RoutingResolveResult.Success) obj);
            case 12:
                return RoutingRoot.d((RoutingResolveTrace) obj);
            case 13:
                // Always two lowercase hex digits: 10 gives "0a", and a negative byte such as -1
                // gives "ff".
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 14:
                return ((ChildSequence) obj).iterator();
            case 15:
                // Identity: the argument is returned as is.
                return obj;
            case 16:
                // True only for a null argument.
                return (Boolean) (obj != null ? false : true);
            case 17:
                return ElementMappers.toSecondary((MappedElement) obj);
            case 18:
                return ElementMappers.toPrimary((MappedElement) obj);
            case 19:
                return SerializerLookupKt.a((Item) obj);
            case 20:
                return ListFactory.create((RequestContext) obj);
            case 21:
                return ListFactory.createMutable((RequestContext) obj);
            case 22:
                return ShutDownUrl.a((PluginBuilder) obj);
            case 23:
                return ShutDownUrl.Config.a((ApplicationCall) obj);
            case 24:
                return SinglePageApplicationKt.a((SPAConfig) obj);
            case 25:
                return StaticContentConfig.c(obj);
            case 26:
                return StaticContentConfig.a(obj);
            case 27:
                return StaticContentConfig.b(obj);
            case 28:
                return StaticContentConfig.g(obj);
            // Every variant outside 0–28 lands here.
            default:
                return StaticContentKt.g((StaticContentConfig) obj);
        }
    }
}
