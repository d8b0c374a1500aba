/*
 * Runs one connection test as a suspend block. invoke first checks that there is a context and a
 * target, then disables the test button and runs the request on the IO dispatcher. It re-enables
 * the button in a finally block and only then shows the result. The button and the application
 * context are the only state shared with the fragment, and the AiClient is built fresh for each
 * run.
 */
package unnamed

import android.util.Log
import android.widget.Toast
import com.solnezo.launcher.AiStudioSettingsFragment
import com.solnezo.launcher.R
import com.solnezo.launcher.ai.model.AIError
import com.solnezo.launcher.ai.model.AIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The AI Studio connection test (AiSettingsClickHandler mode 0), launched in the fragment's
 * lifecycle scope with the trimmed field values. With a Cloudflare account id the image endpoint
 * gets CloudflareImageTest's "test" prompt; otherwise one "test" message goes to the
 * OpenAI-compatible chat/completions endpoint at url (the path the assistant's chat uses). The
 * outcome is shown as a toast; the test button is disabled meanwhile.
 */
class ConnectionTestCoroutine(
    private val fragment: AiStudioSettingsFragment,
    private val url: String,
    private val accountId: String,
    private val apiKey: String,
    private val model: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A detached fragment has no context, so the test ends silently with no toast.
        val context = fragment.context?.applicationContext ?: return
        // An account id alone is enough, even when the url is blank.
        if (accountId.isBlank() && url.isBlank()) {
            Toast.makeText(context, R.string.w9_connection_no_url, Toast.LENGTH_SHORT).show()
            return
        }
        fragment.btnTest?.isEnabled = false
        Toast.makeText(context, R.string.w9_connection_testing, Toast.LENGTH_SHORT).show()
        val client = AiClient(context, ResponseParser())
        // There is no catch here: an exception from the Cloudflare path leaves invoke after the
        // button is re-enabled, and no result toast appears. chatTest turns its own failures into
        // results.
        val result: AIResult = try {
            if (accountId.isNotBlank()) {
                @Suppress("UNCHECKED_CAST")
                val cloudflareTest = CloudflareImageTest(accountId, apiKey, client, null) as suspend CoroutineScope.() -> AIResult
                withContext(Dispatchers.IO, cloudflareTest)
            } else {
                withContext(Dispatchers.IO) { chatTest(client) }
            }
        } finally {
            fragment.btnTest?.isEnabled = true
        }
        val message = if (result.success) {
            context.getString(R.string.w9_connection_ok)
        } else {
            // A failure without an error shows the failed string with an empty detail.
            context.getString(R.string.w9_connection_failed, result.error?.message ?: "")
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun chatTest(client: AiClient): AIResult = try {
        // A url such as host/v1/ becomes host/v1/chat/completions, and one already ending in that
        // path is used as is.
        val endpoint = if (url.endsWith("/chat/completions")) url else url.trimEnd('/') + "/chat/completions"
        val body = JSONObject().apply {
            if (model.isNotBlank()) put("model", model)
            put("messages", JSONArray().put(JSONObject().put("role", "user").put("content", "test")))
        }
        val request = Request.Builder().url(endpoint)
            .addHeader("Authorization", "Bearer $apiKey")
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        // execute blocks, which is why chatTest runs under Dispatchers.IO; use closes the response
        // afterward.
        client.client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                AIResult(true)
            } else {
                Log.e("UserStudio_Test", "Chat test HTTP ${response.code}: $text")
                // A 401 reply becomes an error with code 401 and the message "HTTP 401".
                AIResult(false, error = AIError(response.code, "HTTP ${response.code}"))
            }
        }
    } catch (e: Exception) {
        Log.e("UserStudio_Test", "Chat test exception: " + e.localizedMessage)
        AIResult(false, error = AIError(message = e.localizedMessage ?: "Unknown Error"))
    }
}
