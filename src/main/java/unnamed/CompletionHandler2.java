package unnamed;

// Hands on to kotlin.jvm.functions.Function1: a one-argument function, so implementers can be given to Kotlin APIs.
public interface CompletionHandler2 extends kotlin.jvm.functions.Function1 {
}
