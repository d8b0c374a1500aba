/*
 * Takes a profiling status code and stores it as JSON in a per-session "profiling-manager-info"
 * file.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.function.Consumer;

public final class ProfilingInfoPersister implements Consumer {
    public final LaunchContext owner;
    public final String sessionId;

    public ProfilingInfoPersister(LaunchContext owner, String sessionId) {
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public final void accept(Object value) {
        String sessionId = this.sessionId;
        Integer num = (Integer) value;
        SessionMetadataStore store = (SessionMetadataStore) this.owner.sessionStore;
        // Unboxing means a null value throws NullPointerException before anything is written.
        int status = num;
        var info = new ProfilingStatus(status);
        var wrapper = new ProfilingManagerInfo(info);
        try {
            String json = ProfilingInfoSerializer.FORMAT.encodeToString(wrapper);
            SessionMetadataStore.writeTextFile(store.files.getSessionFile(sessionId, "profiling-manager-info"), json);
        } catch (IOException e) {
            // Only IOException is caught: a failed write is logged as a warning and the status is
            // lost, while other exceptions reach the caller.
            Log.w("FirebaseCrashlytics", "Could not persist Profiling Manager info " + sessionId, (Throwable) e);
        }
    }
}
