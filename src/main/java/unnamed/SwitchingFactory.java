/*
 * Supplier whose result depends on the type byte: 0 yields a PropertyGetter over the owning
 * property, and any other value yields an object made by EnhancementUtils from the owner and its
 * target.
 */
package unnamed;

public final class SwitchingFactory implements Supplier4 {
    public final byte type;
    public final LazyProperty owner;

    public SwitchingFactory(LazyProperty lazyProperty, byte type) {
        this.type = type;
        this.owner = lazyProperty;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                LazyProperty property = this.owner;
                return new PropertyGetter(property);
            default:
                return EnhancementUtils.create(this.owner, this.owner.getTarget(), null);
        }
    }
}
