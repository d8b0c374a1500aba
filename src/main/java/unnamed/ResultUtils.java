package unnamed;

import kotlin.ResultKt;

// Hands on to kotlin.ResultKt.
public abstract class ResultUtils {

    /** ResultKt.throwOnFailure: rethrows the exception of a failed Result value. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
