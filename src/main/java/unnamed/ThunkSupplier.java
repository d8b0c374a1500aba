/*
 * Defers one of three ProviderHolder factory calls until invoke is called: mode 0 calls the
 * primary one, mode 1 the secondary one, and any other mode the tertiary one. Each invoke calls
 * the factory again.
 */
package unnamed;

public final class ThunkSupplier implements NoArgFunction {
    public final byte mode;
    public final ProviderHolder owner;

    public ThunkSupplier(ProviderHolder providerHolder, byte mode) {
        this.mode = mode;
        this.owner = providerHolder;
    }

    @Override
    public final Object invoke() {
        ProviderHolder providerHolder = this.owner;
        switch (this.mode) {
            case 0:
                return ProviderHolder.createPrimary(providerHolder);
            case 1:
                return ProviderHolder.createSecondary(providerHolder);
            default:
                return ProviderHolder.createTertiary(providerHolder);
        }
    }
}
