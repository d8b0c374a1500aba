/*
 * Performs atomic updates of a future's value, listener list and waiter list, and plain writes of
 * a waiter's thread and next link. All of them go through sun.misc.Unsafe at field offsets looked
 * up once when the class loads. The compare-and-swap methods report either success or a real
 * mismatch, and the clear methods use them to swap in a tombstone and hand back what was there
 * before.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends BaseTypefaceStyle {
    @Override
    public final void setNext(ThreadWaiter waiter, ThreadWaiter next) {
        // A plain, non-volatile store, so this call by itself gives no ordering with other
        // threads.
        UNSAFE.putObject(waiter, nextOffset, next);
    }

    @Override
    public final void setThread(ThreadWaiter waiter, Thread thread) {
        UNSAFE.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final boolean casListeners(FutureState owner, ListenerEntry expected, ListenerEntry update) {
        while (true) {
            var unsafe = UnsafeAtomicHelper.UNSAFE;
            long offset = UnsafeAtomicHelper.listenersOffset;
            FutureState node = owner;
            ListenerEntry expectedCopy = expected;
            ListenerEntry updateCopy = update;
            // The comparison is by reference, not equals, so expected must be the exact object
            // currently stored.
            if (unsafe.compareAndSwapObject(node, offset, expectedCopy, updateCopy)) {
                return true;
            }

            // A failed swap is retried only while the field still holds expected, which treats the
            // failure as spurious; once another thread has stored something else, false is
            // returned.
            if (unsafe.getObject(node, offset) != expectedCopy) {
                return false;
            }

            owner = node;
            expected = expectedCopy;
            update = updateCopy;
        }
    }

    @Override
    public final boolean casValue(FutureState owner, Object value, Object newValue) {
        while (true) {
            var unsafe = UnsafeAtomicHelper.UNSAFE;
            long offset = UnsafeAtomicHelper.valueOffset;
            FutureState node = owner;
            Object expectedCopy = value;
            Object updateCopy = newValue;
            // The same retry rule as casListeners, applied to the value field.
            if (unsafe.compareAndSwapObject(node, offset, expectedCopy, updateCopy)) {
                return true;
            }

            if (unsafe.getObject(node, offset) != expectedCopy) {
                return false;
            }

            owner = node;
            value = expectedCopy;
            newValue = updateCopy;
        }
    }

    @Override
    public final boolean casWaiters(FutureState owner, ThreadWaiter expected, ThreadWaiter update) {
        while (true) {
            var unsafe = UnsafeAtomicHelper.UNSAFE;
            long offset = UnsafeAtomicHelper.waitersOffset;
            FutureState node = owner;
            ThreadWaiter expectedCopy = expected;
            ThreadWaiter updateCopy = update;
            // The same retry rule, applied to the waiters field.
            if (unsafe.compareAndSwapObject(node, offset, expectedCopy, updateCopy)) {
                return true;
            }

            if (unsafe.getObject(node, offset) != expectedCopy) {
                return false;
            }

            owner = node;
            expected = expectedCopy;
            update = updateCopy;
        }
    }

    @Override
    public final ListenerEntry clearListeners(FutureState owner) {
        var empty = ListenerEntry.TOMBSTONE;

        ListenerEntry listeners;
        do {
            // The field is reread on each pass. The loop ends once the tombstone is present,
            // whether swapped in here or already there, and returns the list it replaced, or the
            // tombstone if the list had already been cleared.
            listeners = owner.listeners;
        } while(empty != listeners && !casListeners(owner, listeners, empty));

        return listeners;
    }

    @Override
    public final ThreadWaiter clearWaiters(FutureState owner) {
        var empty = ThreadWaiter.TOMBSTONE;

        ThreadWaiter waiters;
        do {
            // Works like clearListeners for waiters: the caller gets the detached waiter list, or
            // the tombstone if it was already cleared.
            waiters = owner.waiters;
        } while(empty != waiters && !casWaiters(owner, waiters, empty));

        return waiters;
    }

    public static final Unsafe UNSAFE;
    public static final long nextOffset;
    public static final long threadOffset;
    public static final long valueOffset;
    public static final long listenersOffset;
    public static final long waitersOffset;
    static {
        Unsafe unsafe = null;
        Unsafe resolved = null;
        long waiters = 0L;
        long listeners = 0L;
        long value = 0L;
        long thread = 0L;
        long next = 0L;
        boolean fetched = true;
        try {
            // When getUnsafe refuses with SecurityException, a privileged action fetches the
            // instance instead.
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException ignored) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeFetcher((byte) 0));
            } catch (PrivilegedActionException e) {
                Errors.fail("Could not initialize intrinsics", e.getCause());
                fetched = false;
            }
        }
        if (fetched) {
            // The offsets are computed once and reused by every call above, and the final fields
            // are assigned only at the end, from these locals.
            try {
                waiters = unsafe.objectFieldOffset(FutureState.class.getDeclaredField(""));
                listeners = unsafe.objectFieldOffset(FutureState.class.getDeclaredField(""));
                value = unsafe.objectFieldOffset(FutureState.class.getDeclaredField(""));
                thread = unsafe.objectFieldOffset(ThreadWaiter.class.getDeclaredField(""));
                next = unsafe.objectFieldOffset(ThreadWaiter.class.getDeclaredField(""));
                resolved = unsafe;
            } catch (NoSuchFieldException e) {
                ThrowingCallbackAdapter.throwRuntime(e);
            }
        }
        waitersOffset = waiters;
        listenersOffset = listeners;
        valueOffset = value;
        threadOffset = thread;
        nextOffset = next;
        UNSAFE = resolved;
    }
}
