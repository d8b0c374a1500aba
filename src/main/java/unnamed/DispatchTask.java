/*
 * A Runnable that carries one of three deferred actions, chosen by mode. Mode 0 passes value to an
 * audio event dispatcher, mode 1 starts a preload at value, and any other mode writes a ping
 * result into a ToolboxManager's text view.
 */
package unnamed;

import android.widget.TextView;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class DispatchTask implements Runnable {
    public final byte mode;
    public final Object target;
    public final long value;

    /**
     * The target must match the cast for its mode when run executes, or run throws
     * ClassCastException.
     */
    public DispatchTask(Object target, long value, byte mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        long value = this.value;
        Object target = this.target;
        switch (mode) {
            case 0:
                // library case: media3 AudioRendererEventListener.EventDispatcher.positionAdvancing's lambda
                ((AudioRendererEventListener.EventDispatcher) target).positionAdvancing(value);
                return;
            case 1:
                // library case: media3 PreloadMediaSource.preload's lambda
                ((PreloadMediaSource) target).preload(value);
                return;
            default:
                // A value of -1 means the ping failed and shows "Error". Any other value, for
                // example 42, shows "42 ms". If the view is null, nothing is written.
                TextView tvPing = ((ToolboxManager) target).speedPing;
                if (tvPing != null) {
                    tvPing.setText(value != -1 ? value + " ms" : "Error");
                    return;
                }
                return;
        }
    }
}
