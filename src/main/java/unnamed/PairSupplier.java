/*
 * Builds a new two-part object on every get() by pulling from both providers, first then second:
 * type 0 yields a ModelPair and any other type a RatioResolver.
 */
package unnamed;

public final class PairSupplier implements Provider {
    public final byte type;
    public final Provider first;
    public final Provider second;

    public PairSupplier(Provider provider, Provider provider2, byte b) {
        this.type = b;
        this.first = provider;
        this.second = provider2;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return new ModelPair((ConfigModel) this.first.get(), (ExtraModel) this.second.get());
            default:
                return new RatioResolver((ItemModel) this.first.get(), (ItemModel) this.second.get());
        }
    }
}
