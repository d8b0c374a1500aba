package unnamed;

public abstract class AbstractCollectionBase extends com.google.common.collect.a {
    /**
     * Both constructors pass 0 to the superclass.
     */
    public AbstractCollectionBase() {
        super(0);
    }

    // The argument is ignored; the superclass is always created with 0.
    public AbstractCollectionBase(int initialCapacity) {
        super(0);
    }
}
