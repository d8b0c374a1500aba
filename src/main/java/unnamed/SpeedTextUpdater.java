/*
 * Writes receive and transmit speeds into ToolboxManager's download and upload text views, and
 * skips whichever view is null. Values above 1024 are divided by 1024 and shown as "MB/s", values
 * above 0.1 are shown as "KB/s", and everything else shows "0 KB/s". All output uses one decimal
 * place and Locale.US, so the decimal mark is always a dot.
 */
package unnamed;

import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

public final class SpeedTextUpdater implements Runnable {
    public final ToolboxManager toolboxManager;
    public final double rxSpeed;
    public final double txSpeed;

    public SpeedTextUpdater(ToolboxManager toolboxManager, double rxSpeed, double txSpeed) {
        this.toolboxManager = toolboxManager;
        this.rxSpeed = rxSpeed;
        this.txSpeed = txSpeed;
    }

    @Override
    public final void run() {
        ToolboxManager toolboxManager = this.toolboxManager;
        TextView downloadText = toolboxManager.downloadSpeedText;
        // This is also the upload fallback. Values of 0.1 or less, including negatives and NaN,
        // fail both comparisons and keep this text.
        String uploadLabel = "0 KB/s";
        if (downloadText != null) {
            double rx = this.rxSpeed;
            // Examples: 2048 gives "2.0 MB/s", 512.34 gives "512.3 KB/s", and 0.05 gives "0 KB/s".
            downloadText.setText(rx > 1024.0d ? String.format(Locale.US, "%.1f MB/s", Arrays.copyOf(new Object[]{Double.valueOf(rx / 1024.0d)}, 1)) : rx > 0.1d ? String.format(Locale.US, "%.1f KB/s", Arrays.copyOf(new Object[]{Double.valueOf(rx)}, 1)) : "0 KB/s");
        }
        TextView uploadText = toolboxManager.uploadSpeedText;
        if (uploadText != null) {
            double tx = this.txSpeed;
            if (tx > 1024.0d) {
                uploadLabel = String.format(Locale.US, "%.1f MB/s", Arrays.copyOf(new Object[]{Double.valueOf(tx / 1024.0d)}, 1));
            } else if (tx > 0.1d) {
                uploadLabel = String.format(Locale.US, "%.1f KB/s", Arrays.copyOf(new Object[]{Double.valueOf(tx)}, 1));
            }
            uploadText.setText(uploadLabel);
        }
    }
}
