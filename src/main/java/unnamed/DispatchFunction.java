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
                return BufferViewJvmKt.a((CopyProgress) first, (WritableByteChannel) second, (ByteBuffer) arg);
            case 2:
                return ByteChannelsKt.a((ByteWriteChannel) first, (ByteWriteChannel) second, (Throwable) arg);
            case 3:
                return ByteChannelsKt.b((ByteChannel) first, (ByteChannel) second, (Throwable) arg);
            case 4:
                return CertificatesKt.l((Instant) first, (Instant) second, (CertificateRequest) arg);
            case 5:
                return CommandLineKt.a((Map) first, (ApplicationConfig) second, (ServerConfigBuilder) arg);
            case 6:
                return CreatePluginUtilsKt.b((String) first, (CompletionHandler2) second, (ApplicationCallPipeline) arg);
            case 7:
                return FileChannelsKt.b((SynchronizedLazy) first, (File) second, (Throwable) arg);
            case 8:
                HandlerHolder holder = (HandlerHolder) first;
                DispatchRunnable2 runnable = (DispatchRunnable2) second;
                Throwable cause = (Throwable) arg;
                // The cause is never read, so the posted runnable is removed whether completion
                // was normal or failed.
                holder.handler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            case 9:
                return HttpAuthHeader.Parameterized.a((HttpAuthHeader.Parameterized) first, (HeaderValueEncoding) second,
                        (HeaderValueParam) arg);
            case 10:
                return PushKt.a((String) first, (Parameters) second, (ResponsePushBuilder) arg);
            case 11:
                return ShutdownHookKt.a((EmbeddedServer) first, (Supplier4) second, (Application) arg);
            case 12:
                // arg is passed through uncast here, unlike every other branch.
                return StaticContentConfig.d((CompletionHandler2) first, (StaticContentConfig) second, arg);
            default:
                return TLSClientHandshake.i((TLSClientHandshake) first, (ByteWriteChannel) second, (Throwable) arg);
        }
    }
}
