/*
 * Holds a ValueProvider and rejects null at construction.
 */
package unnamed;

public final class ProviderHolder2 implements ValueHolder {
    public final ValueProvider provider;

    public ProviderHolder2(ValueProvider valueProvider) {
        valueProvider.getClass();
        this.provider = valueProvider;
    }
}
