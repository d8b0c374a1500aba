/*
 * Decompresses bytes from a buffered source into a destination buffer with a
 * java.util.zip.Inflater. read calls inflateInto repeatedly. When the inflater needs input,
 * inflateInto feeds it the source's head segment, inflates into the sink's writable segment and
 * then skips exactly the source bytes consumed. bytesInBuffer carries the count of fed but
 * unconsumed bytes between calls. read returns -1 once the inflater finishes or needs a
 * dictionary, and throws EOFException if the source runs out first.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements l53 {
    /**
     * Number of source bytes handed to the inflater that have not yet been skipped in the source.
     * Zero means nothing is pending.
     */
    public int bytesInBuffer;
    public boolean closed;
    public final fn2 source;
    public final Inflater inflater;

    public InflaterSource(fn2 bufferedSource, Inflater inflater) {
        this.source = bufferedSource;
        this.inflater = inflater;
    }

    @Override
    public final void close() throws IOException {
        // A second close does nothing, so the inflater is ended and the source is closed at most
        // once.
        if (this.closed) {
            return;
        }
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    public final long inflateInto(tr buffer, long byteCount) throws IOException {
        Inflater inflater = this.inflater;
        buffer.getClass();
        if (byteCount < 0) {
            Errors2.failArgument(CommonUtils.concatLongString(byteCount, "byteCount < 0: "));
        } else if (!this.closed) {
            // A zero request returns 0 without touching the inflater or the source.
            if (byteCount == 0) {
                return 0L;
            }
            try {
                nx2 writableSegment = buffer.S(1);
                // 8192 is the capacity of a segment
                int min = (int) Math.min(byteCount, 8192 - writableSegment.c);
                fn2 bufferedSource = this.source;
                // New input is set only after the inflater has consumed the previous input, and it
                // is taken from the source's current head segment.
                if (inflater.needsInput() && !bufferedSource.b()) {
                    nx2 segment = bufferedSource.g.f;
                    segment.getClass();
                    int limit = segment.c;
                    int pos = segment.b;
                    int available = limit - pos;
                    this.bytesInBuffer = available;
                    inflater.setInput(segment.a, pos, available);
                }
                int inflate = inflater.inflate(writableSegment.a, writableSegment.c, min);
                int held = this.bytesInBuffer;
                if (held != 0) {
                    // Skip the input bytes the inflater has consumed
                    int remaining = held - inflater.getRemaining();
                    this.bytesInBuffer -= remaining;
                    bufferedSource.skip(remaining);
                }
                // Inflated bytes extend the segment's limit and the buffer's total size by the
                // same count.
                if (inflate > 0) {
                    writableSegment.c += inflate;
                    buffer.g += inflate;
                    return inflate;
                }
                int segmentPos = writableSegment.b;
                int segmentLimit = writableSegment.c;
                // When nothing was inflated and the writable segment is still empty, it is popped
                // from the buffer and passed to px2.a, so no empty segment stays behind.
                if (segmentPos == segmentLimit) {
                    buffer.f = writableSegment.a();
                    px2.a(writableSegment);
                    return 0L;
                }
                return 0L;
            } catch (DataFormatException e) {
                throw new IOException(e);
            }
        } else {
            Errors2.failClosed("closed");
            return 0L;
        }
        return 0L;
    }

    @Override
    public final long read(tr sink, long byteCount) {
        try {
            sink.getClass();
            // The loop keeps running while inflation yields nothing, the stream is unfinished and
            // the source still has data. Each pass lets inflateInto feed more input.
            do {
                long inflateInto = inflateInto(sink, byteCount);
                if (inflateInto > 0) {
                    return inflateInto;
                }
                Inflater inflater = this.inflater;
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1L;
                }
            } while (!this.source.b());
            // Reached when the source is exhausted while the inflater still expects input.
            throw new EOFException("source exhausted prematurely");
        } catch (Throwable thrown) {
            // Any throwable, including a checked IOException, escapes unchanged even though read
            // does not declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final qc3 timeout() {
        return this.source.f.timeout();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
