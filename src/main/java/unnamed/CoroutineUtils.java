package unnamed;

// Hands on to kotlinx.coroutines.BuildersKt.launch (CoroutineScope.launch with Kotlin default arguments).

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    /**
     * scope.launch(context, block). The last argument is the Kotlin default-argument mask: bit 1
     * leaves context empty; start is never passed, so it is always CoroutineStart.DEFAULT (bit 2).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        return BuildersKt.launch(scope,
                (defaultsMask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT,
                block);
    }
}
