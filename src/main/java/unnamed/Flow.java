package unnamed;

// A mutable holder of one value; the shape of kotlin.jvm.internal.Ref.ObjectRef (its element field) for a captured var.

/** Holds one value that the code sharing it can read and replace. */
public final class Flow<T> {

    public T value;
}
