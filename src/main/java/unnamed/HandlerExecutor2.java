/*
 * Executor that routes each Runnable to one of two targets, chosen by a byte fixed at
 * construction.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class HandlerExecutor2 implements Executor {
    public HandlerExecutor2(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        byte b = this.kind;
        Object obj = this.target;

        // kind 0 posts the runnable to the HandlerWrapper. Any other value hands target and
        // runnable to SimpleBasePlayer.m, so target must then be a SimpleBasePlayer or the cast
        // fails.
        if (b != 0) {
            SimpleBasePlayer.m((SimpleBasePlayer) obj, runnable);
        } else {
            ((HandlerWrapper) obj).post(runnable);
        }
    }

    public final byte kind;

    public final Object target;
}
