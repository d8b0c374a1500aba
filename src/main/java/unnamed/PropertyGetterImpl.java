/*
 * Property accessor whose getter and backing member are each built lazily by a
 * PropertyImplInitializer, mode 0 for the getter and 1 for the member. get and invoke both call
 * the getter with the bound receiver, getGetter and asGetter return that same getter, and
 * getDelegate passes the member to PropertyDelegates.
 */
package unnamed;

import java.lang.reflect.Member;

public class PropertyGetterImpl extends PropertyImplBase implements Property1 {
    public final LazyValue2 getterHolder;
    public final LazyValue2 memberHolder;

    public PropertyGetterImpl(final DeclarationContainer container, final String name, final Object boundReceiver, final PropertyDescriptor select) {
        super(container, name, boundReceiver, select);
        // A null name or select fails here with NullPointerException, after the superclass
        // constructor has already run.
        name.getClass();
        select.getClass();
        this.getterHolder = ScopeVisitor.lazy(LazyInitMode.PUBLICATION, new PropertyImplInitializer(this, (byte) 0));
        this.memberHolder = ScopeVisitor.lazy(LazyInitMode.PUBLICATION, new PropertyImplInitializer(this, (byte) 1));
    }

    @Override
    public final Object get(Object boundReceiver) {
        return ((PropertyGetter)this.getterHolder.getValue()).call(boundReceiver);
    }

    @Override
    public final Object getDelegate(Object boundReceiver) {
        final Member member = (Member) this.memberHolder.getValue();
        return PropertyDelegates.getDelegate(this, member, boundReceiver);
    }

    @Override
    public final Getter getGetter() {
        return (PropertyGetter)this.getterHolder.getValue();
    }

    @Override
    public final Object invoke(Object boundReceiver) {
        return this.get(boundReceiver);
    }

    @Override
    public final Accessor asGetter() {
        return (PropertyGetter)this.getterHolder.getValue();
    }
}
