package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.solnezo.launcher.R;

import io.ktor.http.HeaderValueParam;
import io.ktor.http.Parameters;
import io.ktor.http.auth.HeaderValueEncoding;
import io.ktor.http.auth.HttpAuthHeader;
import io.ktor.network.tls.TLSClientHandshake;
import io.ktor.network.tls.certificates.CertificatesKt;
import io.ktor.server.application.Application;
import io.ktor.server.application.ApplicationCallPipeline;
import io.ktor.server.application.CreatePluginUtilsKt;
import io.ktor.server.application.ServerConfigBuilder;
import io.ktor.server.config.ApplicationConfig;
import io.ktor.server.engine.CommandLineKt;
import io.ktor.server.engine.EmbeddedServer;
import io.ktor.server.engine.ShutdownHookKt;
import io.ktor.server.http.PushKt;
import io.ktor.server.http.content.StaticContentConfig;
import io.ktor.server.response.ResponsePushBuilder;
import io.ktor.util.BufferViewJvmKt;
import io.ktor.util.ByteChannelsKt;
import io.ktor.util.cio.FileChannelsKt;
import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.ByteWriteChannel;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.time.Instant;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * One callback type serves several call sites: id picks the branch, and each branch casts first,
 * second and arg to the types it expects, so an id paired with the wrong values throws
 * ClassCastException.
 */
public final class DispatchFunction implements CompletionHandler2 {

    public final Object first;
    public final Object second;
    public final byte id;

    public DispatchFunction(Object first, Object second, byte id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any id outside 0 to 12 falls to the default branch, the TLS handshake case.
        byte selector = this.id;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (selector) {
            case 0:
                List pickers = (List) first;
                View dialogView = (View) second;
                // pin needs at least four characters and pickers at least four entries, or charAt
                // and get throw; each character becomes the digit shown by its picker.
                String pin = (String) arg;
                ((NumberPicker) pickers.get(0)).setValue(CharUtils.digitValue(pin.charAt(0)));
                ((NumberPicker) pickers.get(1)).setValue(CharUtils.digitValue(pin.charAt(1)));
                ((NumberPicker) pickers.get(2)).setValue(CharUtils.digitValue(pin.charAt(2)));
                ((NumberPicker) pickers.get(3)).setValue(CharUtils.digitValue(pin.charAt(3)));
                ((Button) dialogView.findViewById(R.id.btnConfirm)).requestFocus();
                return unit;
            case 1:
                // library case: ktor's copy-to-WritableByteChannel block (internal); nothing public, so nothing is done
                return unit;
            case 2:
                // library case: ktor's copyToBoth completion handler (private); nothing public, so nothing is done
                return unit;
            case 3:
                // library case: ktor's split completion handler (private); nothing public, so nothing is done
                return unit;
            case 4:
                // library case: ktor's certificate-builder block (private); nothing public, so nothing is done
                return unit;
            case 5:
                // library case: ktor's command-line server-config block (private); nothing public, so nothing is done
                return unit;
            case 6:
                // library case: ktor's createApplicationPlugin install block (private); nothing public, so nothing is done
                return unit;
            case 7:
                // library case: ktor's file-channel completion handler (private); nothing public, so nothing is done
                return unit;
            case 8:
                // library case: kotlinx-coroutines' HandlerContext cancellation handler (removes the
                // posted resume from the context's handler); the context's handler is not public, so
                // nothing is done.
                return unit;
            case 9:
                // library case: ktor's auth-header parameter renderer (private); nothing public, so nothing is done
                return unit;
            case 10:
                // library case: ktor's HTTP/2 push builder block (private); nothing public, so nothing is done
                return unit;
            case 11:
                // library case: ktor's shutdown-hook block (private); nothing public, so nothing is done
                return unit;
            case 12:
                // library case: ktor's static-content config block (private); nothing public, so nothing is done
                return unit;
            default:
                // library case: ktor's TLS handshake completion handler (private); nothing public, so nothing is done
                return unit;
        }
    }
}
