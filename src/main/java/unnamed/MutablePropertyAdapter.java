/*
 * Turns a MutablePropertyRef into a two-argument function. invoke sets the property's value on the
 * receiver and returns VoidResult.INSTANCE. getSetter and getOwner both return the same wrapped
 * reference.
 */
package unnamed;

public final class MutablePropertyAdapter extends SetterBase implements PropertySetter {
    public final MutablePropertyRef property;

    public MutablePropertyAdapter(MutablePropertyRef property) {
        this.property = property;
    }

    @Override
    public final SettableProperty getSetter() {
        return this.property;
    }

    @Override
    public final PropertyReference getOwner() {
        return this.property;
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        this.property.set(receiver, value);
        return VoidResult.INSTANCE;
    }
}
