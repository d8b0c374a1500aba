/*
 * Callable with two jobs, both locking the controller first and then the storage. One job reads
 * the stored heartbeat entries, runs a cleanup block on the store, and serializes the entries to
 * JSON that is gzip-compressed and Base64-encoded. The other job builds the agent string from the
 * user agent and its registered versions, then runs a blocking store action with today's formatted
 * date. Both paths take the locks in the same order: owner, then storage.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

// kind 0 builds the gzipped, Base64-encoded heartbeat payload; any other value
// hands the current user agent and time to the heartbeat storage.
public final class HeartbeatTask implements Callable {
    public final byte kind;
    public final HeartbeatController owner;

    public HeartbeatTask(HeartbeatController heartbeatProvider, byte kind) {
        this.kind = kind;
        this.owner = heartbeatProvider;
    }

    private final Object buildPayload() throws IOException {
        try {
            // The owner is locked before the storage here, just as in call's other branch, so the
            // two paths never take the locks in opposite order.
            synchronized (this.owner) {
                HeartbeatStorage storage = (HeartbeatStorage) this.owner.storageProvider.get();
                // Entries are read before the cleaner runs, so the payload holds what was stored
                // when the call began.
                ArrayList entries = storage.getHeartbeats();
                synchronized (storage) {
                    PreferenceStore store = storage.dataStore;
                    HeartbeatCleaner cleaner = new HeartbeatCleaner(storage);
                    // Runs the cleaner against the preference store and blocks until the suspend
                    // block finishes, all while the storage lock is held.
                    StoreSnapshot snapshot = (StoreSnapshot) ButtonStyler.runBlocking(new SuspendBlock(store, cleaner, null, (byte) 7));
                }

                JSONArray heartbeats = new JSONArray();
                for (int i = 0; i < entries.size(); i++) {
                    HeartbeatEntry entry = (HeartbeatEntry) entries.get(i);
                    JSONObject heartbeat = new JSONObject();
                    heartbeat.put("agent", entry.agent);
                    heartbeat.put("dates", new JSONArray(entry.dates));
                    heartbeats.put(heartbeat);
                }

                JSONObject payload = new JSONObject();
                payload.put("heartbeats", heartbeats);
                // The payload is an object with a "heartbeats" array of {agent, dates} objects and
                // a string "version" of "2".
                payload.put("version", "2");
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // The integer 11 is passed as the Base64 flags. The Base64 text is written into
                // the byte buffer.
                Base64OutputStream base64Output = new Base64OutputStream(output, 11);
                try {
                    // Gzip wraps the Base64 stream, so the JSON bytes are compressed first and
                    // then encoded. Closing the gzip stream writes its trailer into the Base64
                    // stream.
                    try (OutputStream gzipOutput = new GZIPOutputStream(base64Output)) {
                        gzipOutput.write(payload.toString().getBytes("UTF-8"));
                    }
                } catch (Throwable e) {
                    // If writing fails, the Base64 stream is still closed. A failure during that
                    // close is attached to the first error as a suppressed exception instead of
                    // replacing it.
                    try {
                        base64Output.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                base64Output.close();
                // The buffer holds only Base64 text, so decoding it as UTF-8 gives the same
                // characters.
                return output.toString("UTF-8");
            }
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions, such as JSON errors, unchanged without wrapping them.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Object call() throws IOException {
        // kind 0 returns the encoded payload string. Any other kind records a heartbeat and
        // returns null.
        switch (this.kind) {
            case 0:
                return this.buildPayload();
            default:
                {
                    HeartbeatController owner = this.owner;
                    synchronized (owner) {
                        HeartbeatStorage storage = (HeartbeatStorage) owner.storageProvider.get();
                        // The time is captured once, before any lookup, so the date that is stored
                        // matches the moment the call began.
                        long currentTimeMillis = System.currentTimeMillis();
                        UserAgentInfo userAgent = (UserAgentInfo) owner.userAgentProvider.get();
                        VersionRegistry registry = userAgent.registry;
                        Set versions;
                        synchronized (registry.entries) {
                            versions = Collections.unmodifiableSet(registry.entries);
                        }
                        // With no registered versions the agent string is used as is. Otherwise it
                        // becomes the agent, a space, and the joined versions.
                        boolean empty = versions.isEmpty();
                        String agent = userAgent.agent;
                        if (!empty) {
                            StringBuilder builder = new StringBuilder().append(agent).append(' ');
                            Set currentVersions;
                            // The set is read again under the registry lock before the versions
                            // are joined.
                            synchronized (registry.entries) {
                                currentVersions = Collections.unmodifiableSet(registry.entries);
                            }
                            agent = builder.append(UserAgentInfo.joinVersions(currentVersions)).toString();
                        }
                        synchronized (storage) {
                            // MultiInvoker receives the storage, the formatted date, the agent
                            // string and a key built from that same agent. It runs synchronously
                            // on the store while the storage lock is held.
                            String date = HeartbeatStorage.formatDate(currentTimeMillis);
                            AgentKey key = new AgentKey(agent);
                            PreferenceStore store = storage.dataStore;
                            MultiInvoker action = new MultiInvoker(storage, date, agent, key);
                            StoreSnapshot snapshot = (StoreSnapshot) ButtonStyler.runBlocking(new SuspendBlock(store, action, null, (byte) 7));
                        }
                    }
                    return null;
                }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is never checked, so the original throwable is
        // thrown as is. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
