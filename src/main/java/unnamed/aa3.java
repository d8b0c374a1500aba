package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Hands on to kotlin.coroutines.jvm.internal.SuspendLambda, the base of compiler-generated suspend lambdas.
public abstract class aa3 extends SuspendLambda {
    public aa3(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
