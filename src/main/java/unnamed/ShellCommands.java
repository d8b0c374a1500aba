package unnamed;

// Hands on to com.tananaev.adblib: runs a shell command on this device over AdbManager's local ADB connection.

import android.util.Log;

import com.tananaev.adblib.AdbConnection;
import com.tananaev.adblib.AdbStream;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShellCommands {
    /** One thread, so that commands (key events) run in the order they were given. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ShellCommands() {
    }

    /** Runs the command in the background; without an ADB connection nothing runs. */
    public static void exec(String command) {
        EXECUTOR.execute(() -> {
            AdbConnection connection = AdbManager.connection;
            if (connection == null) {
                Log.w("ShellCommands", "No ADB connection for: " + command);
                return;
            }
            try {
                AdbStream stream = connection.open("shell:" + command);
                // The stream closes when the command ends; its output is not used.
                try {
                    while (!stream.isClosed()) {
                        stream.read();
                    }
                } catch (Exception e) {
                    // Reading past the end: the command has ended.
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                Log.e("ShellCommands", "Shell command failed: " + e.getMessage());
            }
        });
    }
}
