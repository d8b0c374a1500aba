package unnamed;

import kotlin.jvm.functions.Function0;

// Hands on to kotlin.jvm.functions.Function0 (a Kotlin () -> R callback of the football search views).
public interface Callback extends Function0<Object> {
}
