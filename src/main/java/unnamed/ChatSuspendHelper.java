package unnamed;

import java.io.IOException;
import java.io.InputStream;
import kotlin.io.ByteStreamsKt;

// R8-merged grab-bag; the member callers use hands on to kotlin.io.ByteStreamsKt.readBytes.
public abstract class ChatSuspendHelper {

    public static byte[] readAllBytes(InputStream stream) throws IOException {
        return ByteStreamsKt.readBytes(stream);
    }
}
