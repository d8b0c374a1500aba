/*
 * Packs many small no-argument actions into one Kotlin Function0. The constructor stores a target
 * object and a kind byte, and invoke switches on the kind, casts the target to the type that case
 * needs and runs that case's action. Kinds 0 to 28 each have a case, and every other kind falls to
 * the default. Some cases change app objects (a speech session, item fading in a list, a delayed
 * settings action, a billing query), while others read lazy values from ktor, kotlin or androidx
 * objects. Checked exceptions from I/O or waiting leave invoke through sneakyThrow.
 */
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
import io.ktor.util.collections.ConcurrentSetKt;

import kotlin.Unit;

import java.net.URL;
import java.nio.file.Path;
import java.util.UUID;

public final class ReflectiveInvoker implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the action invoke runs; the target must have the type that case casts to, or invoke
     * throws ClassCastException.
     */
    public final byte kind;
    /**
     * Object the chosen case acts on; some cases read a field or lazy value from it, and others
     * change its state.
     */
    public final Object target;

    public ReflectiveInvoker(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reads INIT_MARKER from the holder's activity, which must be a MainActivity.
                return ((MainActivity) ((ActivityHolder) this.target).activity).INIT_MARKER;
            case 1:
                SttSession sttSession = (SttSession) this.target;
                // The listener is removed first, so no callbacks arrive while the recognizer is
                // cancelled and destroyed; each step reads sttSession.recognizer again and skips
                // it when it is null.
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
                    // The fields are cleared only after all three calls succeed; if one throws,
                    // the catch logs the message, and recognizer, listener and listening keep
                    // their earlier values.
                    sttSession.recognizer = null;
                    sttSession.listener = null;
                    sttSession.listening = false;
                    // The value returned is Log.d's int result, boxed.
                    return Log.d("", "SpeechRecognizer destroyed and connection released");
                } catch (Exception e) {
                    return Log.e("", "Error during destroy: " + e.getMessage());
                }
            case 2:
                Object[] elements = (Object[]) this.target;
                return kotlin.jvm.internal.ArrayIteratorKt.iterator(elements); // library case: kotlin array asIterable's iterator lambda
            case 3:
                return ((BaseApplicationRequest) this.target).getHeaders(); // library case: ktor's lazy request headers
            case 4:
                return ((BaseApplicationResponse) this.target).getCookies(); // library case: ktor's lazy response cookies
            case 5:
                return ((CIOHeaders) this.target).names(); // library case: ktor's lazy header names
            case 6:
                ((MultipartEvent.MultipartPart) this.target).release(); // library case: ktor's part dispose lambda
                return Unit.INSTANCE;
            case 7:
                RecyclerView recyclerView = ((CategoryViewHolder) this.target).recyclerView;
                int width = recyclerView.getWidth();
                // A width of 0, as before layout, skips the loop and leaves the alpha of every
                // child unchanged.
                if (width > 0) {
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View childAt = recyclerView.getChildAt(i);
                        if (!childAt.hasFocus()) {
                            // Integer center of the child in the list's coordinates. With width
                            // 1080, a child from 1000 to 1200 has center 1100 and is hidden; one
                            // from -100 to 80 has center -10 and is hidden; one from 0 to 200 has
                            // center 100 and is shown.
                            int d = (childAt.getRight() + childAt.getLeft()) / 2;
                            childAt.setAlpha((d < 0 || d > width) ? 0.0f : 1.0f);
                        } else {
                            // A focused child is always fully opaque, even when its center lies
                            // outside the list.
                            childAt.setAlpha(1.0f);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 8:
                // Each call returns a new iterator from the target iterable.
                return ((Iterable) this.target).iterator();
            case 9:
                // library case: androidx.activity's reportFullyDrawn lambda
                ((ComponentActivity) this.target).reportFullyDrawn();
                return null;
            case 10:
                return ConcurrentSetKt.ConcurrentSet(); // library case: ktor's concurrent set; the public call makes a new one
            case 11:
                return (org.slf4j.Logger) this.target; // library case: ktor DefaultUncaughtExceptionHandler's logger supplier
            case 12:
                try { // library case: ktor ETag provider's stream supplier for a path
                    return java.nio.file.Files.newInputStream((Path) this.target);
                } catch (java.io.IOException e) {
                    // Function0.invoke declares no checked exceptions, so the IOException is
                    // rethrown as it is, without wrapping.
                    throw sneakyThrow(e);
                }
            case 13:
                try { // library case: ktor ETag provider's stream supplier for a URL
                    return ((URL) this.target).openStream();
                } catch (java.io.IOException e) {
                    throw sneakyThrow(e);
                }
            case 14:
                EmbeddedServer server = (EmbeddedServer) this.target; // library case: ktor EmbeddedServer's shutdown hook, with stop's defaults
                server.stop(server.getEngineConfig().getShutdownGracePeriod(), server.getEngineConfig().getShutdownTimeout());
                return Unit.INSTANCE;
            case 15:
                // Blocks the calling thread until the holder's latch releases it; an
                // InterruptedException leaves invoke unchecked through sneakyThrow.
                try {
                    ((LatchHolder) this.target).latch.await();
                } catch (InterruptedException e) {
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            case 16:
                GeneralSettingsFragment fragment = (GeneralSettingsFragment) this.target;
                // The runnable runs on the main thread 250 ms later, whatever thread calls invoke.
                // invoke returns at once, and the runnable holds the fragment until it runs.
                new Handler(Looper.getMainLooper()).postDelayed(new FragmentRunnable(fragment, (byte) 1), 250L);
                return Unit.INSTANCE;
            // Starts the billing manager's purchase query and returns Unit; no result of the query
            // is passed back from here.
            case 17:
                ((BillingManager) this.target).queryPurchases();
                return Unit.INSTANCE;
            case 18:
                // library case: kotlin-reflect's lazy Java element of a descriptor (through its public source element)
                Object source = this.target instanceof kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithSource ? ((kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithSource) this.target).getSource() : null;
                return source instanceof kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement ? ((kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement) source).getJavaElement() : null;
            case 19:
                return ((MapApplicationConfigValue) this.target).getType(); // library case: ktor's lazy config value type
            case 20:
                return MultipartJvmKt.getStreamProvider((PartData.FileItem) this.target).invoke(); // library case: ktor file item's stream provider
            case 21:
                return ((NettyApplicationRequest) this.target).getRawQueryParameters(); // library case: ktor's lazy raw query parameters
            case 22:
                return ((NettyHttp2ApplicationRequest) this.target).getHeaders(); // library case: ktor's lazy HTTP/2 engine headers (public: the request headers)
            case 23:
                SharedPreferences prefs = (SharedPreferences) this.target;
                // getString throws ClassCastException if a non-String value is stored under the
                // key. The result is never null: the default covers a missing key, and the check
                // covers a null from getString.
                String string = prefs.getString("manual_city", "Istanbul");
                return string == null ? "Istanbul" : string;
            case 24:
                return OriginConnectionPointKt.getMutableOriginConnectionPoint((ApplicationCall) this.target); // library case: ktor's origin point
            case 25:
                return ParserDslKt.maybe((CompletionHandler2) this.target).invoke(); // library case: ktor grammar DSL's maybe
            case 26:
                return ((PartData) this.target).getContentType(); // library case: ktor PartData's lazy content type
            case 27:
                return ((PreCompressedResponse) this.target).getHeaders(); // library case: ktor's lazy pre-compressed headers
            case 28:
                // Each call makes a new random UUID and returns its 36-character text form.
                UUID randomUUID = UUID.randomUUID();
                String uuid = randomUUID.toString();
                return uuid;
            default:
                // Any kind other than 0 to 28 lands here.
                return ((RequestCookies) this.target).getRawCookies(); // library case: ktor's lazy raw cookies
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the unchecked cast lets the
        // checked exception propagate unchanged. The RuntimeException return type only lets
        // callers write throw sneakyThrow(e); the method never returns normally.
        throw (T) thrown;
    }
}
