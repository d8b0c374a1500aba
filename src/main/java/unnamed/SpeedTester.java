/*
 * Measures throughput against one test server. fetchServerList reads candidate URLs, and
 * selectFastestServer times a small request to each of the first ten. measureSpeed runs twelve
 * parallel download or upload streams for twelve seconds and turns the bytes counted after a
 * 2.5-second warm-up into megabits per second. The stream methods read serverUrl, so it must hold
 * the chosen server first. In-flight calls sit in activeCalls so cancelAll can abort them, and the
 * server and stream loops stop early once cancelled is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONArray;

public final class SpeedTester {
    public final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService downloadPool = Executors.newFixedThreadPool(16);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final OkHttpClient httpClient;
    public final AtomicBoolean cancelled;
    /**
     * Maps a stream id to its current Call. Downloads use ids 1 to 12 and uploads use 101 to 112.
     */
    public final ConcurrentHashMap activeCalls;
    public String serverUrl;

    public SpeedTester() {
        // Forcing HTTP/1.1 gives each concurrent call to the server its own connection instead of
        // multiplexing them. The pool keeps up to 32 idle connections for 5 minutes for reuse.
        OkHttpClient.Builder builder = HttpClientFactory.getClient().newBuilder().protocols(LangUtils.listOf(Protocol.HTTP_1_1))
                .addInterceptor(new RequestInterceptor()).connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES));
        TimeUnit unit = TimeUnit.SECONDS;
        httpClient = builder.connectTimeout(10L, unit).readTimeout(10L, unit).writeTimeout(10L, unit).build();
        cancelled = new AtomicBoolean(false);
        activeCalls = new ConcurrentHashMap<>();
        serverUrl = "";
    }

    /**
     * Returns the "url" field of each object in the JSON array, in order. Any exception while
     * requesting, reading or parsing is logged and yields EmptyItemList.INSTANCE, so one entry
     * without "url" discards the whole list.
     */
    public static List fetchServerList() {
        Charset charset;
        InputStream stream;
        try {
            String url = "https://www.speedtest.net/api/js/servers?engine=js&limit=10";
            charset = TextCharsets.DEFAULT;
            stream = HttpClientFactory.getClient().newCall(new Request.Builder().url(url).build()).execute().body().byteStream();
        } catch (Exception e) {
            CommonUtils.logError("Discovery Error: ", e.getMessage(), "SpeedTest");
            return EmptyItemList.INSTANCE;
        }
        byte[] bytes;
        try {
            bytes = ChatSuspendHelper.readAllBytes(stream);
        } catch (Throwable readError) {
            try {
                Closeables.closeFinally(stream, readError);
                throw readError;
            } catch (Exception e) {
                CommonUtils.logError("Discovery Error: ", e.getMessage(), "SpeedTest");
                return EmptyItemList.INSTANCE;
            }
        }
        try {
            stream.close();
            String arrData = new String(bytes, charset);
            JSONArray jsonArray = new JSONArray(arrData);
            ArrayList list = new ArrayList<>();
            int n = jsonArray.length();
            for (int i = 0; i < n; i++) {
                String urlString = jsonArray.getJSONObject(i).getString("url");
                list.add(urlString);
            }
            return list;
        } catch (Exception e) {
            CommonUtils.logError("Discovery Error: ", e.getMessage(), "SpeedTest");
        }
        return EmptyItemList.INSTANCE;
    }

    /**
     * Cancelling a call makes its blocked execute or body read throw, which the stream loops treat
     * as the end of that stream.
     */
    public final void cancelAll() {
        ConcurrentHashMap calls = this.activeCalls;
        for (Call call : (Iterable<Call>) calls.values()) {
            call.cancel();
        }
        calls.clear();
    }

    /**
     * Returns the URL with the lowest timed latency, with that latency in milliseconds, or null if
     * no server answered. A server whose request throws is skipped, a 404 still counts as an
     * answer, and ties keep the earlier server.
     */
    public final AliasEntry selectFastestServer(List serverUrls) {
        OkHttpClient okHttpClient = this.httpClient;
        long bestPing = Long.MAX_VALUE;
        String url = null;
        for (Object item : CollectionHelpers.take(10, serverUrls)) {
            String sUrl = (String) item;
            if (this.cancelled.get()) {
                break;
            }
            Pattern pattern = Pattern.compile("/upload.*");
            // Replaces everything from the first "/upload" onward, so a URL ending in
            // "/speedtest/upload.php" becomes one ending in "/speedtest/latency.txt".
            String pingUrl = pattern.matcher(sUrl).replaceAll("/latency.txt");
            Request request = new Request.Builder().url(pingUrl).get().build();
            long startTime;
            Response response;
            try {
                // Warm-up request so the timed one reuses the connection
                Closeables.closeFinally(okHttpClient.newCall(request).execute(), null);
                startTime = System.currentTimeMillis();
                response = okHttpClient.newCall(request).execute();
            } catch (Exception e) {
                continue;
            }
            try {
                if (response.isSuccessful() || response.code() == 404) {
                    long ping = System.currentTimeMillis() - startTime;
                    if (ping < bestPing) {
                        url = sUrl;
                        bestPing = ping;
                    }
                }
            } catch (Throwable failure) {
                try {
                    Closeables.closeFinally(response, failure);
                    throw failure;
                } catch (Exception e) {
                    continue;
                }
            }
            try {
                response.close();
            } catch (Exception e) {
                // ignore close failures
            }
        }
        return url != null ? new AliasEntry(url, Long.valueOf(bestPing)) : null;
    }

    /**
     * Downloads the server's large test file again and again until endTime or cancellation. Only
     * bytes read at or after warmEnd are added to totalBytes, and both times are System.nanoTime
     * values. An exception from a request, read or close ends the stream, and an Error untracks
     * the call before propagating.
     */
    public final void runDownloadStream(int streamId, AtomicLong totalBytes, long warmEnd, long endTime) {
        String targetBase = this.serverUrl;
        Pattern pattern = Pattern.compile("/upload.*");
        String downloadUrl = pattern.matcher(targetBase).replaceAll("/random4000x4000.jpg");
        byte[] byteArray = new byte[1048576];
        ConcurrentHashMap calls;
        while (true) {
            AtomicBoolean cancelled = this.cancelled;
            if (cancelled.get() || System.nanoTime() >= endTime) {
                return;
            }
            // A new query value on each request keeps caches from answering in place of the
            // server.
            String freshUrl = downloadUrl + "?x=" + System.nanoTime();
            Request request = new Request.Builder().url(freshUrl).build();
            Call call = httpClient.newCall(request);
            calls = this.activeCalls;
            // Registered before execute so cancelAll can abort a request still waiting for its
            // response.
            calls.put(streamId, call);
            Response response;
            try {
                response = call.execute();
            } catch (Exception e) {
                break;
            } catch (Throwable failure) {
                calls.remove(Integer.valueOf(streamId));
                throw failure;
            }
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        BufferedSource source = body.source();
                        // Bytes read after the warm-up are added to the total in chunks
                        long pendingBytes = 0L;
                        while (!cancelled.get() && System.nanoTime() < endTime) {
                            int read = source.read(byteArray);
                            if (read == -1) {
                                break;
                            }
                            if (System.nanoTime() >= warmEnd) {
                                pendingBytes += (long) read;
                                // Batching limits updates to the shared counter. Reads of
                                // 1,000,000 then 1,200,000 bytes give 2,200,000, which passes
                                // 2,097,152 and is added at once. Any remainder is added after the
                                // loop.
                                if (pendingBytes > 2097152L) {
                                    totalBytes.addAndGet(pendingBytes);
                                    pendingBytes = 0L;
                                }
                            }
                        }
                        totalBytes.addAndGet(pendingBytes);
                    }
                }
            } catch (Throwable readError) {
                try {
                    Closeables.closeFinally(response, readError);
                    throw readError;
                } catch (Exception e) {
                    break;
                } catch (Throwable failure) {
                    calls.remove(Integer.valueOf(streamId));
                    throw failure;
                }
            }
            try {
                response.close();
            } catch (Exception e) {
                break;
            } catch (Throwable failure) {
                calls.remove(Integer.valueOf(streamId));
                throw failure;
            }
            calls.remove(Integer.valueOf(streamId));
        }
        calls.remove(Integer.valueOf(streamId));
    }

    /**
     * Posts bodies built on a 256 KiB buffer until endTime or cancellation, and the body receives
     * the deadlines and the counter. Each response is closed unread. Any exception ends the
     * stream, and the finally block untracks the call on every path.
     */
    public final void runUploadStream(int streamId, AtomicLong totalBytes, long warmEnd, long endTime) {
        byte[] uploadBuffer = new byte[262144];
        while (!this.cancelled.get() && System.nanoTime() < endTime) {
            SpeedTestRequestBody body = new SpeedTestRequestBody(this, endTime, uploadBuffer, warmEnd, totalBytes);
            Request request = new Request.Builder().url(this.serverUrl).post(body).header("Connection", "Keep-Alive").build();
            Call call = httpClient.newCall(request);
            // Upload calls are tracked under ids offset by 100
            int callId = streamId + 100;
            ConcurrentHashMap calls = this.activeCalls;
            calls.put(callId, call);
            try {
                Closeables.closeFinally(call.execute(), null);
            } catch (Exception e) {
                return;
            } finally {
                calls.remove(Integer.valueOf(callId));
            }
        }
    }

    /**
     * Blocks the caller for up to about 15 seconds. It returns 0.0 when cancelled, when nothing
     * was counted, or when the measured time is not positive. onUpdate goes to a
     * SpeedProgressUpdater that is posted to the main thread and removed once the wait ends.
     */
    public final double measureSpeed(boolean isUpload, DataLoadCallback onUpdate) throws InterruptedException {
        AtomicLong[] transferredBytesArray = new AtomicLong[12];
        for (int n = 0; n < 12; n++) {
            transferredBytesArray[n] = new AtomicLong(0L);
        }
        long startTime = System.nanoTime();
        // Deadlines are nanoTime values: the run lasts 12 seconds, and the first 2.5 seconds are a
        // warm-up that is not counted.
        long endTime = startTime + 12000000000L;
        long warmUpThreshold = startTime + 2500000000L;
        SpeedProgressUpdater uiUpdater = new SpeedProgressUpdater(this, endTime, warmUpThreshold, transferredBytesArray, isUpload, onUpdate);
        Handler handler = this.mainHandler;
        handler.post(uiUpdater);
        CountDownLatch latch = new CountDownLatch(12);
        int index = 0;
        while (index < 12) {
            int streamNumber = index + 1;
            // Each worker gets stream number index + 1 and counter index index, and the latch is
            // sized for all twelve.
            TransferWorker worker = new TransferWorker(isUpload, this, streamNumber, transferredBytesArray, index, warmUpThreshold, endTime, latch);
            index = streamNumber;
            downloadPool.execute(worker);
        }
        ScheduledExecutorService watchDog = Executors.newSingleThreadScheduledExecutor();
        watchDog.schedule(new NotificationRemovedRunnable(this, (byte) 10), 12000000000L, TimeUnit.NANOSECONDS);
        // Waits at most 15 seconds, three past the run's end. It carries on even if some workers
        // have not finished, since the return value of await is ignored.
        latch.await(15L, TimeUnit.SECONDS);
        watchDog.shutdownNow();
        handler.removeCallbacks(uiUpdater);
        if (!cancelled.get()) {
            long measureEnd = System.nanoTime();
            // Time starts at the warm-up end and is clamped to endTime, so finishing at or after
            // the deadline gives 12 - 2.5 = 9.5 seconds.
            double measureTime = ((measureEnd <= endTime ? measureEnd : endTime) - warmUpThreshold) / 1E09;
            long totalTransfer = 0L;
            for (int i = 0; i < 12; i++) {
                totalTransfer += transferredBytesArray[i].get();
            }
            if (totalTransfer > 0L && !(measureTime <= 0.0)) {
                // Example: 120,000,000 bytes over 9.5 seconds is 960 megabits / 9.5 ≈ 101.05 Mbps.
                return totalTransfer * 8.0 / 1E06 / measureTime;
            }
        }
        return 0.0;
    }
}
