package unnamed;

import java.util.concurrent.CountDownLatch;

/** Holds the latch that ReflectiveInvoker kind 15 waits on. */
public final class LatchHolder {
    public final CountDownLatch latch;

    public LatchHolder(CountDownLatch latch) {
        this.latch = latch;
    }
}
