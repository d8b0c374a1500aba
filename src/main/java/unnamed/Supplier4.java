package unnamed;

// Hands on to kotlin.jvm.functions.Function0: a no-argument function, so implementers can be given to Kotlin APIs.
public interface Supplier4 extends kotlin.jvm.functions.Function0 {
}
