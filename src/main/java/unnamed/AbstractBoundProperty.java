package unnamed;

/** An abstract base class for a property reference bound to a receiver. */
public abstract class AbstractBoundProperty extends BaseBinding implements ValueBinding {

    /**
     * Passes the receiver and reference metadata unchanged to the base binding.
     */
    public AbstractBoundProperty(
            Object receiver, Class owner, String name, String signature, int arity) {
        super(receiver, owner, name, signature, arity);
    }

}
