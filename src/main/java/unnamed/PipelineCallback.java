/*
 * A Runnable that hands the stored event and pipeline to one of two static DefaultChannelPipeline
 * helpers. The byte given at construction chooses which one runs.
 */
package unnamed;

import io.netty.channel.DefaultChannelPipeline;

public final class PipelineCallback implements Runnable {
    public final byte timeout;
    public final DefaultChannelPipeline pipeline;
    public final Object event;

    public PipelineCallback(DefaultChannelPipeline pipeline, Object event, byte timeout) {
        this.timeout      = timeout;
        this.pipeline      = pipeline;
        this.event = event;
    }

    @Override
    public final void run() {
        byte b = this.timeout;
        Object event = this.event;
        DefaultChannelPipeline pipeline = this.pipeline;
        // A value of 0 selects b, and any other value selects c.
        switch (b) {
            case 0:
                DefaultChannelPipeline.b(pipeline, event);
                return;
            default:
                DefaultChannelPipeline.c(pipeline, event);
                return;
        }
    }
}
