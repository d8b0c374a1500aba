/*
 * Property reference whose reflected form is created by ServiceLocator3.factory. Reading the
 * value, the delegate and the getter all go through that reflected object.
 */
package unnamed;

public class PropertyReferenceImpl extends PropertyReferenceBase implements DelegatedProperty {
    public PropertyReferenceImpl(Class owner, String name, String signature, int flags) {
        // Passes NO_RECEIVER, so the reference is unbound and the receiver must be given on each
        // call.
        super(ReferenceBase.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        return ServiceLocator3.factory.createProperty(this);
    }

    @Override
    public Object get(Object receiver) {
        // Gets the getter from the reflected property and calls it with the receiver as its only
        // argument.
        PropertyGetter getter = this.getGetter();
        Object[] args = new Object[]{receiver};
        return ((ReflectCallable)getter).call(args);
    }

    @Override
    public final Object getDelegate(Object receiver) {
        return ((DelegatedProperty)this.getReflected()).getDelegate(receiver);
    }

    @Override
    public final PropertyGetter getGetter() {
        return ((DelegatedProperty)this.getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object receiver) {
        // Calling the reference as a function is the same as get.
        return this.get(receiver);
    }

    /**
     * Bound form: the receiver is stored in the reference itself.
     */
    public PropertyReferenceImpl(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
