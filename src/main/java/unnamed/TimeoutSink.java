/*
 * A sink that works in one of two modes chosen by the type byte. In mode 0, target is a
 * TimeoutBase and delegate is a Sink; each write, flush and close runs between enter and exit, and
 * a timeout reported by exit turns the outcome into a timeout exception. In any other mode, target
 * is an OutputStream and delegate is a Timeout. That mode copies the buffer segment by segment,
 * checking the deadline before each copy, advancing the segment position, reducing source.size and
 * recycling emptied segments. Every failure leaves through sneakyThrow so that checked exceptions
 * pass out undeclared.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class TimeoutSink implements Sink {
    public final byte type;
    public final Object target;
    public final Object delegate;

    public TimeoutSink(Object target, Object delegate, byte type) {
        this.type = type;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        try {
            switch (this.type) {
                case 0:
                    // Rejects a byteCount that exceeds the buffered size before anything is
                    // written.
                    ChatSuspendHelper.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0L) {
                        Segment head = source.head;
                        long toCopy = 0L;
                        // Sums whole segment lengths from source.head until the total reaches
                        // 65536 or covers byteCount. For example, with 8192-byte segments and
                        // byteCount 100000, the first chunk is 65536; the remaining 34464 is then
                        // reached at 40960 and clamped to 34464.
                        while (true) {
                            // Gather whole segments up to 64 KiB per timed write
                            if (toCopy < 65536L) {
                                toCopy += (long) (head.limit - head.pos);
                                if (toCopy < byteCount) {
                                    head = head.next;
                                    continue;
                                }
                                toCopy = byteCount;
                            }
                            TimeoutBase timeoutBase = (TimeoutBase) this.target;
                            Sink sink = (Sink) this.delegate;
                            timeoutBase.enter();
                            try {
                                try {
                                    // lets the IOException handler compile when the call declares no checked exception
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    sink.write(source, toCopy);
                                } catch (IOException cause) {
                                    // If exit reports a timeout, the IOException becomes the cause
                                    // of a timeout exception; otherwise it is rethrown unchanged.
                                    throw timeoutBase.exit() ? timeoutBase._access$newTimeoutException(cause) : cause;
                                }
                            } catch (Throwable throwable) {
                                // exit runs before any failure propagates, so the timer is not
                                // left entered.
                                timeoutBase.exit();
                                throw throwable;
                            }
                            // A call that succeeded but overran still fails, with a timeout
                            // exception that has no cause.
                            if (timeoutBase.exit()) {
                                throw timeoutBase._access$newTimeoutException(null);
                            }
                            byteCount -= toCopy;
                            break;
                        }
                    }
                    return;
                default:
                    ChatSuspendHelper.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0L) {
                        ((Timeout) this.delegate).throwIfReached();
                        Segment head = source.head;
                        // Copies at most the readable bytes of the head segment; for example, with
                        // byteCount 10000 and 8192 readable, 8192 bytes go now and 1808 go on the
                        // next round.
                        int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                        ((OutputStream) this.target).write(head.data, head.pos, toCopy);
                        head.pos += toCopy;
                        long toCopyLong = toCopy;
                        byteCount -= toCopyLong;
                        source.size -= toCopyLong;
                        // An exhausted segment is unlinked from the buffer and returned to the
                        // pool.
                        if (head.pos == head.limit) {
                            source.head = head.pop();
                            SegmentPool.recycle(head);
                        }
                    }
                    return;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void flush() {
        try {
            switch (this.type) {
                case 0:
                    // Same enter and exit handling as a write chunk, applied to flush.
                    TimeoutBase home = (TimeoutBase) this.target;
                    Sink sink = (Sink) this.delegate;
                    home.enter();
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.flush();
                        } catch (IOException cause) {
                            throw home.exit() ? home._access$newTimeoutException(cause) : cause;
                        }
                    } catch (Throwable throwable) {
                        home.exit();
                        throw throwable;
                    }
                    if (home.exit()) {
                        throw home._access$newTimeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) this.target).flush();
                    return;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void close() {
        try {
            switch (this.type) {
                case 0:
                    // Same enter and exit handling, applied to close.
                    TimeoutBase home = (TimeoutBase) this.target;
                    Sink sink = (Sink) this.delegate;
                    home.enter();
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.close();
                        } catch (IOException cause) {
                            throw home.exit() ? home._access$newTimeoutException(cause) : cause;
                        }
                    } catch (Throwable throwable) {
                        home.exit();
                        throw throwable;
                    }
                    if (home.exit()) {
                        throw home._access$newTimeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) this.target).close();
                    return;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Timeout timeout() {
        // Returns the TimeoutBase in mode 0 and the delegate Timeout otherwise.
        switch (this.type) {
            case 0:
                return (TimeoutBase) this.target;
            default:
                return (Timeout) this.delegate;
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                return "AsyncTimeout.sink(" + ((Sink) this.delegate) + ")";
            default:
                return "sink(" + ((OutputStream) this.target) + ")";
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as an unchecked type, and the cast is erased at runtime,
        // so the original throwable propagates as it is; callers write "throw" only to satisfy
        // flow analysis.
        throw (T) thrown;
    }
}
