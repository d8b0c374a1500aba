package unnamed;

// Hands on to kotlin.jvm.functions.Function2: the two-argument form of a suspend lambda (receiver, continuation).
public interface u21 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
