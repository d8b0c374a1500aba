/*
 * Works out a sender id once, in the constructor, and keeps it beside an AppIdStore opened on the
 * app's application context. A configured gcmSenderId is used when present; otherwise the id is
 * taken from the application id, and the result may be null.
 */
package unnamed;

import android.content.Context;

public final class SenderIdResolver {
    public static final KeyPrefix PUBLIC_KEY_PREFIX;
    public final AppIdStore store;
    public final String senderId;
    public static final KeyPrefix ID_KEY_PREFIX;
    public static final String[] TOKEN_SCOPES;

    public SenderIdResolver(FirebaseAppHandle app) {
        Object lock = AppIdStore.LOCK;
        app.checkNotDeleted();
        Context context = app.applicationContext;
        this.store = new AppIdStore(context, "com.google.android.gms.appid");
        app.checkNotDeleted();
        AppOptions options = app.options;
        String resolved = options.gcmSenderId;
        if (resolved == null) {
            app.checkNotDeleted();
            resolved = options.applicationId;
            // Application ids of the form "1:<sender>:..." carry the sender id in the second part
            if (resolved.startsWith("1:") || resolved.startsWith("2:")) {
                String[] parts = resolved.split(":");
                // Example: "1:1234:android:ab" splits into four parts and gives "1234", while
                // "1:1234:ab" has three parts and gives null. An application id with neither the
                // "1:" nor the "2:" prefix is kept whole.
                if (parts.length == 4) {
                    resolved = parts[1];
                    if (resolved.isEmpty()) {
                        resolved = null;
                    }
                } else {
                    resolved = null;
                }
            }
        }

        this.senderId = resolved;
    }

    static {
        PUBLIC_KEY_PREFIX = new KeyPrefix("|S||P|");
        ID_KEY_PREFIX = new KeyPrefix("|S|id");
        TOKEN_SCOPES = new String[]{"*", "FCM", "GCM", ""};
    }
}
