/*
 * A property reference that reads its delegate and getter from its reflected form. It gets that
 * form from ReflectionSupport.factory.reflectProperty on itself. Calling it with no arguments
 * returns get().
 */
package unnamed;

public abstract class ReflectivePropertyReference extends BaseBinding implements ReadableProperty {
    @Override
    public Object getDelegate() {
        // The reflected object has to implement ReadableProperty for this cast and the one in
        // getGetter to succeed.
        return ((ReadableProperty) getReflected()).getDelegate();
    }

    @Override
    public PropertyGetter getGetter() {
        return ((ReadableProperty) getReflected()).getGetter();
    }

    @Override
    public Object invoke() {
        return get();
    }

    public ReflectivePropertyReference(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    public ReflectedElement computeReflected() {
        return ReflectionSupport.factory.reflectProperty(this);
    }
}
