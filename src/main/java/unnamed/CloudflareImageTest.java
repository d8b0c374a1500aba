/*
 * Sends one test request to the Cloudflare account AI run endpoint as a coroutine body and turns
 * every outcome into an AIResult instead of throwing. The captured account id, API key and
 * AiClient are copied into each new instance by create, and invoke starts that instance with Unit.
 * invokeSuspend posts a fixed JSON prompt with a bearer token, runs the call synchronously on the
 * AiClient's HTTP client, and reports success from the HTTP status.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.util.Log;

import com.solnezo.launcher.ai.model.AIError;
import com.solnezo.launcher.ai.model.AIResult;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class CloudflareImageTest extends SuspendLambda implements SuspendFunction2 {
    public final String $accountId;
    public final String $apiKey;
    public final AiClient this$0;

    public CloudflareImageTest(String accountId, String apiKey, AiClient aiClient, Continuation continuation) {
        super(2, continuation);
        this.$accountId = accountId;
        this.$apiKey = apiKey;
        this.this$0 = aiClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CloudflareImageTest(this.$accountId, this.$apiKey, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each start builds a new instance bound to the given continuation rather than reusing
        // this one, so every run has its own state.
        return ((CloudflareImageTest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String apiKey = this.$apiKey;
        ResultUtils.throwOnFailure(obj);
        try {
            String url = "https://api.cloudflare.com/client/v4/accounts/" + StringUtils.sanitize(this.$accountId).toString()
                    + "/ai/run/@cf/bytedance/stable-diffusion-xl-lightning";
            if (apiKey.length() > 8) {
                String prefix = StringUtils.prefix(4, apiKey);
                String suffix = StringUtils.suffix(4, apiKey);
                new StringBuilder().append(prefix).append("...").append(suffix);
            }
            // The key and account id both pass through StringUtils.sanitize before use, and the
            // body is the same literal prompt "test" on every call.
            Request build = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + StringUtils.sanitize(apiKey).toString()).post(RequestBody.Companion.create("{\"prompt\":\"test\"}", MediaType.Companion.get("application/json"))).build();
            Response execute = this.this$0.getClient().newCall(build).execute();
            AIResult invokeSuspend;
            try {
                ResponseBody body = execute.body();
                // A missing body becomes the empty string, so the error log and AIError below
                // never receive null text.
                String string = body != null ? body.string() : null;
                if (string == null) {
                    string = "";
                }
                int code = execute.code();
                if (!execute.isSuccessful()) {
                    Log.e("UserStudio_Test", "Cloudflare Error Body: ".concat(string));
                }
                // On failure the AIError carries the HTTP status and raw body: a 401 with body B
                // gives AIResult(false, null, null, null, AIError(401, B, true, null)), while any
                // 2xx status gives a null error.
                invokeSuspend = new AIResult(execute.isSuccessful(), null, null, null, execute.isSuccessful() ? null : new AIError(new Integer(code), string, true, null));
            } catch (Throwable th) {
                // Closes the response before rethrowing; if the rethrown Throwable is an
                // Exception, the outer catch turns it into a failed result.
                Closeables.closeFinally(execute, th);
                throw th;
            }
            // On the normal path the response is closed only after the result is built, since the
            // body has already been read into a string.
            Closeables.closeFinally(execute, null);
            return invokeSuspend;
        } catch (Exception e) {
            Log.e("UserStudio_Test", "Cloudflare Test Exception: " + e.getLocalizedMessage());
            String localizedMessage = e.getLocalizedMessage();
            if (localizedMessage == null) {
                localizedMessage = "Unknown Error";
            }
            // Network and other exceptions give a failed result with no status code; a null
            // message is replaced by "Unknown Error".
            return new AIResult(false, null, null, null, new AIError(null, localizedMessage, true, null));
        }
    }
}
