/*
 * Deferred computation on a file, chosen by kind: 0 calls ETagProviderKt.c, and any other value
 * calls FileChannelsKt.a. Each invoke runs the call again and stores no result.
 */
package unnamed;

import io.ktor.server.http.content.ETagProviderKt;
import io.ktor.util.cio.FileChannelsKt;

import java.io.File;

public final class FileLazyValue implements Supplier4 {
    public final byte kind;
    public final File file;

    public FileLazyValue(File file, byte b) {
        this.kind = b;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        File file = this.file;
        switch (kind) {
            case 0:
                return ETagProviderKt.c(file);
            default:
                return FileChannelsKt.a(file);
        }
    }
}
