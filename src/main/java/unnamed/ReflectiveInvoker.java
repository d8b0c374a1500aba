package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.GeneralSettingsFragment;
import com.solnezo.launcher.MainActivity;

import io.ktor.http.cio.CIOHeaders;
import io.ktor.http.cio.CIOMultipartDataBase;
import io.ktor.http.cio.MultipartEvent;
import io.ktor.http.content.MultipartJvmKt;
import io.ktor.http.content.PartData;
import io.ktor.http.parsing.ParserDslKt;
import io.ktor.server.application.ApplicationCall;
import io.ktor.server.config.MapApplicationConfigValue;
import io.ktor.server.engine.BaseApplicationRequest;
import io.ktor.server.engine.BaseApplicationResponse;
import io.ktor.server.engine.DefaultUncaughtExceptionHandler;
import io.ktor.server.engine.EmbeddedServer;
import io.ktor.server.http.content.ETagProviderKt;
import io.ktor.server.http.content.PreCompressedResponse;
import io.ktor.server.netty.NettyApplicationRequest;
import io.ktor.server.netty.http2.NettyHttp2ApplicationRequest;
import io.ktor.server.plugins.OriginConnectionPointKt;
import io.ktor.server.request.RequestCookies;
import io.ktor.util.collections.ConcurrentSetKt$ConcurrentSet$1;

import java.net.URL;
import java.nio.file.Path;
import java.util.UUID;

public final class ReflectiveInvoker implements kotlin.jvm.functions.Function0 {
    public final byte kind;
    public final Object target;

    public ReflectiveInvoker(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((MainActivity) ((ActivityHolder) this.target).activity).state;
            case 1:
                SttSession sttSession = (SttSession) this.target;
                try {
                    SpeechRecognizer speechRecognizer = sttSession.recognizer;
                    if (speechRecognizer != null) {
                        speechRecognizer.setRecognitionListener(null);
                    }
                    SpeechRecognizer speechRecognizer2 = sttSession.recognizer;
                    if (speechRecognizer2 != null) {
                        speechRecognizer2.cancel();
                    }
                    SpeechRecognizer speechRecognizer3 = sttSession.recognizer;
                    if (speechRecognizer3 != null) {
                        speechRecognizer3.destroy();
                    }
                    sttSession.recognizer = null;
                    sttSession.listener = null;
                    sttSession.listening = false;
                    return Log.d("", "SpeechRecognizer destroyed and connection released");
                } catch (Exception e) {
                    return Log.e("", "Error during destroy: " + e.getMessage());
                }
            case 2:
                Object[] elements = (Object[]) this.target;
                return new StrategyIterator(elements);
            case 3:
                return BaseApplicationRequest.a((BaseApplicationRequest) this.target);
            case 4:
                return BaseApplicationResponse.a((BaseApplicationResponse) this.target);
            case 5:
                return CIOHeaders.b((CIOHeaders) this.target);
            case 6:
                return CIOMultipartDataBase.a((MultipartEvent.MultipartPart) this.target);
            case 7:
                RecyclerView recyclerView = ((CategoryViewHolder) this.target).recyclerView;
                int width = recyclerView.getWidth();
                if (width > 0) {
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View childAt = recyclerView.getChildAt(i);
                        if (!childAt.hasFocus()) {
                            int d = (childAt.getRight() + childAt.getLeft()) / 2;
                            childAt.setAlpha((d < 0 || d > width) ? 0.0f : 1.0f);
                        } else {
                            childAt.setAlpha(1.0f);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 8:
                return ((Iterable) this.target).iterator();
            case 9:
                int i2 = ComponentActivity.f;
                ((ComponentActivity) this.target).reportFullyDrawn();
                return null;
            case 10:
                return ConcurrentSetKt$ConcurrentSet$1.a((SetBacking) this.target);
            case 11:
                return DefaultUncaughtExceptionHandler.a((LoggerHolder) this.target);
            case 12:
                return ETagProviderKt.d((Path) this.target);
            case 13:
                return ETagProviderKt.b((URL) this.target);
            case 14:
                return EmbeddedServer.c((EmbeddedServer) this.target);
            case 15:
                try {
                    ((LatchHolder) this.target).latch.await();
                } catch (InterruptedException e) {
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            case 16:
                GeneralSettingsFragment fragment = (GeneralSettingsFragment) this.target;
                new Handler(Looper.getMainLooper()).postDelayed(new FragmentRunnable(fragment, (byte) 1), 250L);
                return Unit.INSTANCE;
            case 17:
                ((BillingManager) this.target).start();
                return Unit.INSTANCE;
            case 18:
                Descriptor descriptor = ((DeclarationHolder) this.target).descriptor;
                JavaDescriptor javaDescriptor = descriptor instanceof JavaDescriptor ? (JavaDescriptor) descriptor : null;
                return javaDescriptor != null ? javaDescriptor.findJavaDeclaration() : null;
            case 19:
                return MapApplicationConfigValue.a((MapApplicationConfigValue) this.target);
            case 20:
                return MultipartJvmKt.a((PartData.FileItem) this.target);
            case 21:
                return NettyApplicationRequest.b((NettyApplicationRequest) this.target);
            case 22:
                return NettyHttp2ApplicationRequest.c((NettyHttp2ApplicationRequest) this.target);
            case 23:
                SharedPreferences prefs = (SharedPreferences) this.target;
                String string = prefs.getString("manual_city", "Istanbul");
                return string == null ? "Istanbul" : string;
            case 24:
                return OriginConnectionPointKt.a((ApplicationCall) this.target);
            case 25:
                return ParserDslKt.a((CompletionHandler2) this.target);
            case 26:
                return Parser.compute((Parser) this.target);
            case 27:
                return PreCompressedResponse.a((PreCompressedResponse) this.target);
            case 28:
                UUID randomUUID = UUID.randomUUID();
                String uuid = randomUUID.toString();
                return uuid;
            default:
                return RequestCookies.b((RequestCookies) this.target);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
