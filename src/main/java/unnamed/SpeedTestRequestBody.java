package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

// ── SpeedTestRequestBody ─────────────────────────────────────────────────────

/**
 * Envoie des données en format binaire chunké avec :
 * - Fenêtre de warm-up : bytes émis avant warmupDeadline ignorés
 * - Mesure réelle uniquement sur les octets émis après warm-up
 */
public final class SpeedTestRequestBody extends RequestBody {
    public final SpeedTester owner;
    public final byte[] payload;

    public final long deadline;

    public final long warmupDeadline;

    public final AtomicLong totalBytes;

    public SpeedTestRequestBody(SpeedTester speedTester, long deadline, byte[] payload, long warmupDeadline, AtomicLong totalBytes) {
        super();
        this.owner = speedTester;
        this.deadline = deadline;
        this.payload = payload;
        this.warmupDeadline = warmupDeadline;
        this.totalBytes = totalBytes;
    }

    @Override // okhttp3.RequestBody
    public final long contentLength() {
        // Always reports 10485760 bytes (10 MiB), the same cap writeTo uses to stop writing.
        return 10485760L;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        return MediaType.Companion.get("application/octet-stream");
    }

    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        OutputStream os = bufferedSink.outputStream();
        int sentTotal = 0; // inclut warm-up dans CONTENT_LENGTH réel
        long measuredWritten = 0L;
        // Stops on cancellation, on the deadline, or after 40 chunks of 262144 bytes.
        while (!owner.cancelled.get() && System.nanoTime() < this.deadline && sentTotal < 10485760) {
            int toWrite = Math.min(262144, 10485760 - sentTotal);
            // payload must hold at least 262144 bytes.
            os.write(payload, 0, toWrite);
            sentTotal += toWrite;
            // The time is read after the write, so a chunk that ends past warmupDeadline counts in
            // full.
            long now = System.nanoTime();

            // Compter uniquement après la fenêtre de warm-up
            if (now >= this.warmupDeadline) {
                measuredWritten += toWrite;
                // Eight chunks make exactly 2097152 bytes, which is not above the threshold, so a
                // publish happens every ninth counted chunk (2359296 bytes).
                if (measuredWritten > 2 * 1024 * 1024) { // publier par tranches de plus de 2 MB
                    totalBytes.addAndGet(measuredWritten);
                    measuredWritten = 0L;
                }
            }
        }
        // Flushes before the remainder is published.
        os.flush();
        // Enregistrer le reste des bytes mesurés
        totalBytes.addAndGet(measuredWritten);
    }
}
