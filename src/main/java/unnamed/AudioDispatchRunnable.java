/*
 * Runnable that delivers an AudioTrackConfig to an audio renderer EventDispatcher. The byte kind
 * chooses which static dispatcher method it calls.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioDispatchRunnable implements Runnable {
    public final byte kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioDispatchRunnable(AudioRendererEventListener.EventDispatcher dispatcher, AudioSink.AudioTrackConfig config, byte kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.config = config;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        AudioSink.AudioTrackConfig config = this.config;
        AudioRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
        // kind 0 calls EventDispatcher.i, and every other value calls EventDispatcher.f. Both
        // receive the same dispatcher and config.
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.i(dispatcher, config);
                break;
            default:
                AudioRendererEventListener.EventDispatcher.f(dispatcher, config);
        }

    }
}
