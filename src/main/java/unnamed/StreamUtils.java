package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

// Hands on to kotlin.io.ByteStreamsKt (copyTo with the default 8 KiB buffer).
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Copies the rest of input into output; neither stream is closed. Returns the bytes copied. */
    public static long copyTo(InputStream input, OutputStream output) {
        return ByteStreamsKt.copyTo(input, output, 8192);
    }
}
