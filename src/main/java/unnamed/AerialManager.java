/*
 * Fetches and caches a JSON list of aerial video entries in the app's files directory.
 * fetchSourcesUrl queries a fixed endpoint and returns its "aerialScreensaverSources" string.
 * downloadFile streams a URL into a local file, and readTarEntry reads the entry text that
 * TaggedHolder locates inside a tar file. cacheEntries and saveMetadata write the entries text and
 * the fetch time to two files, and loadCachedEntries reads the entries back, deleting a corrupt
 * cache. Each instance shares one Context and one HTTP client; callers decide the order of these
 * steps.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

// ── AerialManager ────────────────────────────────────────────────────────────

public final class AerialManager {
    /**
     * fetchSourcesUrl sends this fixed query URL together with a store-front header that carries
     * the same value as its storefront parameter.
     */
    private static final String REFERENCE_URL = "https://bag.itunes.apple.com/bag.xml?deviceClass=AppleTV&format=json&os=tvOS&osVersion=26.4&product=com.apple.idleassetsd&productVersion=1.0&profile=TVIdleScreen&profileVersion=1&storefront=143441-1,29";
    /**
     * Both names resolve inside getFilesDir(); only cacheEntries writes the first file and only
     * saveMetadata writes the second.
     */
    private static final String JSON_CACHE = "aerial_entries.json";
    private static final String META_CACHE = "aerial_metadata.json";
    private static final String TAG = "AerialManager";

    /**
     * Volatile, so a reference stored by one thread is seen by other threads without locking.
     */
    public static volatile AerialManager instance;
    public static final AerialManagerCompanion Companion = new AerialManagerCompanion();

    public final Context context;
    /**
     * downloadFile and fetchSourcesUrl both use this one client.
     */
    public final OkHttpClient client = HttpClientFactory.getClient();
    public final AtomicBoolean downloading = new AtomicBoolean(false);
    public final ArrayList pendingRequests = new ArrayList<>();

    public AerialManager(Context context) {
        this.context = context;
    }

    /**
     * Returns null both when TaggedHolder finds no entry and when any exception occurs (the
     * exception is logged), so callers cannot tell the two apart; otherwise the entry is decoded
     * as UTF-8 through an 8192-char buffer, and both streams are closed, inner first.
     */
    public static String readTarEntry(File tarFile) {
        try (FileInputStream stream = new FileInputStream(tarFile)) {
            try (InputStream entry = new TaggedHolder(stream, (byte) 7).findEntriesJson()) {
                if (entry == null) {
                    return null;
                }
                return AccessibilityServiceHolder.readText(new BufferedReader(new InputStreamReader(entry, CharsetConstants.UTF_8), 8192));
            }
        } catch (Exception e) {
            CommonUtils.logError("TAR extraction error: ", e.getMessage(), TAG);
        }
        return null;
    }

    public final JSONObject loadCachedEntries() {
        File file = new File(this.context.getFilesDir(), JSON_CACHE);
        // A missing cache gives null, the same result as a corrupt one.
        if (!file.exists()) {
            return null;
        }

        String content = FileIO.readText(file);

        // Deleting a corrupt file means the next call takes the no-file path instead of failing
        // validation again.
        if (!isValidJson(content)) {
            Log.e(TAG, "Cached entries.json is corrupted. Deleting...");
            file.delete();
            return null;
        }

        try {
            content = StringUtils.trim(content).toString();
            // A bare array is wrapped so callers always get an object, e.g. "[{...}]" becomes
            // {"assets":[{...}]}.
            if (StringUtilsKt.startsWithPrefix(content, "[", false)) {
                return new JSONObject().put("assets", new JSONArray(content));
            } else {
                return new JSONObject(content);
            }
        } catch (Exception e) {
            CommonUtils.logError("Error parsing cached JSON: ", e.getMessage(), TAG);
            return null;
        }
    }

    /**
     * Only trimmed text starting with "{" or "[" can pass, so "42" or "" gives false; any
     * exception from trimming or parsing also gives false.
     */
    public static boolean isValidJson(String str) {
        try {
            String trimmed = StringUtils.trim(str).toString();
            if (StringUtilsKt.startsWithPrefix(trimmed, "{", false)) {
                new JSONObject(trimmed);
                return true;
            } else if (StringUtilsKt.startsWithPrefix(trimmed, "[", false)) {
                new JSONArray(trimmed);
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Writes the text unchecked; loadCachedEntries validates it on read. A write failure is only
     * logged.
     */
    public final void cacheEntries(String str) {
        try {
            FileIO.writeText(new File(context.getFilesDir(), JSON_CACHE), str);
        } catch (Exception e) {
            CommonUtils.logError("Failed to write entries.json cache: ", e.getMessage(), TAG);
        }
    }

    /**
     * Overwrites the previous metadata with the current epoch milliseconds and the given source
     * URL.
     */
    public final void saveMetadata(String str) {
        try {
            JSONObject metadata = new JSONObject();
            metadata.put("last_fetch_time", System.currentTimeMillis());
            metadata.put("source_url", str);
            FileIO.writeText(new File(this.context.getFilesDir(), META_CACHE), metadata.toString());
        } catch (Exception e) {
            CommonUtils.logError("Failed to save metadata: ", e.getMessage(), TAG);
        }
    }

    /**
     * Blocks the calling thread. A non-2xx response or any exception gives false, and any
     * successful response gives true; the file is written only when the body has a stream.
     */
    public final boolean downloadFile(File file, String str) {
        Request request = new Request.Builder().url(str).build();
        try (Response response = this.client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            ResponseBody body = response.body();
            if (body != null) {
                InputStream stream = body.byteStream();
                if (stream != null) {
                    try (InputStream input = stream; FileOutputStream output = new FileOutputStream(file)) {
                        StreamUtils.copyTo(input, output);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            CommonUtils.logError("Download failed: ", e.getMessage(), TAG);
            return false;
        }
    }

    /**
     * Returns null on a non-2xx response (logged with its code and message), on an empty body, on
     * a missing key or on any network or JSON error.
     */
    public final String fetchSourcesUrl() {
        Request request = new Request.Builder().url(REFERENCE_URL).addHeader("X-Apple-Store-Front", "143441-1,29").addHeader("User-Agent", "SampleLauncher/1.1 (AppleTV; tvOS 16.4)").build();
        try (Response response = this.client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Log.e(TAG, "Bag request failed: " + response.code() + " " + response.message());
                return null;
            }
            ResponseBody body = response.body();
            String json = body != null ? body.string() : null;
            if (json == null) {
                return null;
            }
            // The null fallback makes a missing key return null rather than an empty string.
            return new JSONObject(json).optString("aerialScreensaverSources", null);
        } catch (Exception e) {
            CommonUtils.logError("Error during bag discovery: ", e.getMessage(), TAG);
            return null;
        }
    }
}
