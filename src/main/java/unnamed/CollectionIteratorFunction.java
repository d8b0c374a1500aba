/*
 * A function reference whose invoke casts its single argument to ChildSequence and returns that
 * sequence's iterator. ITERATOR_FUNCTION is the shared instance, describing iterator() on
 * ChildSequence with arity 1.
 */
package unnamed;

public final class CollectionIteratorFunction extends FunctionReferenceBase implements CompletionHandler2 {
    public static final CollectionIteratorFunction ITERATOR_FUNCTION = new CollectionIteratorFunction(1, ChildSequence.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

    public CollectionIteratorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // CompletionHandler2
    public final Object invoke(Object obj) {
        ChildSequence childSequence = (ChildSequence) obj;
        childSequence.getClass();
        return childSequence.iterator();
    }
}
