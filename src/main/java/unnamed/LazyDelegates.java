package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

// Hands on to androidx.lifecycle.LifecycleOwnerKt (getLifecycleScope) and kotlin.jvm.internal.Intrinsics (equal).
public abstract class LazyDelegates {

    /** LifecycleOwnerKt.getLifecycleScope: the coroutine scope tied to the owner's lifecycle. */
    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
