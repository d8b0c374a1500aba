/*
 * A Runnable that shows one speed-test rate on a ToolboxManager's views, chosen by mode. Mode 0
 * writes to the upload view and mode 1 to the download view. Mode 2 writes to the upload view and
 * then finishes the test with success. Any other mode writes to the download view.
 */
package unnamed;

import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

public final class MbpsTextUpdater implements Runnable {
    public final byte mode;
    public final ToolboxManager owner;
    public final double mbps;

    public MbpsTextUpdater(ToolboxManager toolboxManager, double mbps, byte mode) {
        this.mode = mode;
        this.owner = toolboxManager;
        this.mbps = mbps;
    }

    @Override
    public final void run() {
        double mbps = this.mbps;
        ToolboxManager toolboxManager = this.owner;
        switch (this.mode) {
            case 0:
                TextView tvSpeedUpload = toolboxManager.speedUpload;
                if (tvSpeedUpload != null) {
                    // Locale.US keeps a dot as the decimal mark on every device, and %.1f rounds
                    // to one decimal, so 12.345 shows as "12.3 Mbps". Arrays.copyOf only copies
                    // the single-element argument array.
                    tvSpeedUpload.setText(String.format(Locale.US, "%.1f Mbps", Arrays.copyOf(new Object[]{Double.valueOf(mbps)}, 1)));
                }
                return;
            case 1:
                TextView tvSpeedDownload = toolboxManager.speedDownload;
                if (tvSpeedDownload != null) {
                    tvSpeedDownload.setText(String.format(Locale.US, "%.1f Mbps", Arrays.copyOf(new Object[]{Double.valueOf(mbps)}, 1)));
                }
                return;
            case 2:
                // Mode 2 writes to the same view as mode 0. The difference is the finishSpeedTest
                // call below.
                TextView tvUploadResult = toolboxManager.speedUpload;
                if (tvUploadResult != null) {
                    tvUploadResult.setText(String.format(Locale.US, "%.1f Mbps", Arrays.copyOf(new Object[]{Double.valueOf(mbps)}, 1)));
                }
                // finishSpeedTest(true) runs even when the upload view is null, so the test is
                // still ended without a view to update.
                toolboxManager.finishSpeedTest(true);
                return;
            // Modes 3 and above act the same as mode 1 and do not end the test.
            default:
                TextView tvDownloadResult = toolboxManager.speedDownload;
                if (tvDownloadResult != null) {
                    tvDownloadResult.setText(String.format(Locale.US, "%.1f Mbps", Arrays.copyOf(new Object[]{Double.valueOf(mbps)}, 1)));
                }
                return;
        }
    }
}
