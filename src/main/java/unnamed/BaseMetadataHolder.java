package unnamed;

import java.io.Closeable;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

// Hands on to com.google.firebase.crashlytics.internal.common.CommonUtils (closeQuietly).
public abstract class BaseMetadataHolder {

    /** CommonUtils.closeOrLog: closes the stream, logging the message if closing fails. */
    public static void closeQuietly(Closeable closeable, String message) {
        CommonUtils.closeOrLog(closeable, message);
    }
}
