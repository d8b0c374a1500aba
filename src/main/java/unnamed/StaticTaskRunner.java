package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import io.netty.channel.ManualIoEventLoop;
import io.netty.util.concurrent.AutoScalingEventExecutorChooserFactory;

/**
 * Each kind makes one static call. Kinds other than 0 to 2 do nothing.
 */
public final class StaticTaskRunner implements Runnable {
    public final byte kind;

    public StaticTaskRunner(byte kind) {
        this.kind = kind;
    }

    /**
     * The listener is ignored; this constructor always sets kind 3, which runs nothing.
     */
    public StaticTaskRunner(TvDataListener tvDataListener) {
        this.kind = 3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // library case: transport-runtime's static-init touch of AlarmManagerSchedulerBroadcastReceiver (an R8 field);
                // no public member does it, so nothing is done.
                return;
            }
            case 1: {
                // library case: netty AutoScalingEventExecutorChooserFactory internal (R8 method); no public call, nothing done.
                return;
            }
            case 2: {
                // library case: netty ManualIoEventLoop internal (R8 method); no public call, nothing done.
                return;
            }
            default:
                return;
        }
    }

    private final void doNothing() {}
}
