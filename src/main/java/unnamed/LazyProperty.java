/*
 * Property whose getter and delegate each come from a SwitchingFactory bound to this property,
 * with tag 0 for the getter and tag 1 for the delegate. Both are held in lazy values made with
 * PUBLICATION mode and read through getValue. get and invoke call the getter. getGetter and
 * getterImpl return the getter itself.
 */
package unnamed;

public class LazyProperty extends PropertyImplBase implements Property0 {
    public final LazyValue getterLazy;
    public final LazyValue delegateLazy;

    public LazyProperty(DeclarationContainer container, String name, Object receiver, PropertyDescriptorHandle descriptor) {
        super(container, name, receiver, descriptor);
        SwitchingFactory lqr = new SwitchingFactory(this, (byte) 0);
        LazyMode mode = LazyMode.PUBLICATION;
        this.getterLazy = ScopeVisitor.lazy(mode, lqr);
        this.delegateLazy = ScopeVisitor.lazy(mode, new SwitchingFactory(this, (byte) 1));
    }

    public final Object get() {
        // The lazy value is cast to PropertyGetter, and get() returns the result of its call().
        return ((PropertyGetter) this.getterLazy.getValue()).call();
    }

    @Override
    public final Object getDelegate() {
        return this.delegateLazy.getValue();
    }

    public final GetterApi getGetter() {
        return (PropertyGetter) this.getterLazy.getValue();
    }

    public final Object invoke() {
        return get();
    }

    @Override
    public final AccessorImpl getterImpl() {
        return (PropertyGetter) this.getterLazy.getValue();
    }
}
