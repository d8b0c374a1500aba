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

import kotlin.Unit;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One object stands for many single-argument functions. The variant picks the case, and each case
 * casts its argument, so a mismatched type throws ClassCastException.
 */
public final class DispatchingFunction implements kotlin.jvm.functions.Function1 {

    public final byte variant;

    public DispatchingFunction(byte b) {
        this.variant = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 1:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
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
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 4:
                Map.Entry entry = (Map.Entry) obj;
                // The value is formatted to two decimals in the default locale, so 1.5 gives
                // "(1.50)" or "(1,50)". A non-numeric value throws
                // IllegalFormatConversionException.
                return ((Enum) entry.getKey()).name() + "(" + String.format("%.2f", Arrays.copyOf(new Object[]{entry.getValue()}, 1)) + ")";
            case 5:
                ApplicationEnvironmentBuilder applicationEnvironmentBuilder = (ApplicationEnvironmentBuilder) obj;
                // The argument is ignored, and this case only returns Unit.
                return Unit.INSTANCE;
            case 6:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 7:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 8:
                String str = (String) obj;
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 9:
                String str2 = (String) obj;
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 10:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 11:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 12:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 13:
                // Always two lowercase hex digits: 10 gives "0a", and a negative byte such as -1
                // gives "ff".
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 14:
                return ((kotlin.sequences.Sequence) obj).iterator(); // library case: a sequence's iterator
            case 15:
                // Identity: the argument is returned as is.
                return obj;
            case 16:
                // True only for a null argument.
                return (Boolean) (obj != null ? false : true);
            case 17:
                return null; // library case: library-internal element mapper (no public call)
            case 18:
                return null; // library case: library-internal element mapper (no public call)
            case 19:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 20:
                return null; // library case: library-internal list factory (no public call)
            case 21:
                return null; // library case: library-internal list factory (no public call)
            case 22:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 23:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 24:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 25:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 26:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 27:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            case 28:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
            // Every variant outside 0–28 lands here.
            default:
                return null; // library case: ktor internal lambda (R8-merged, no public call)
        }
    }
}
