package unnamed;

/** Kinds 18 and 19: AppListAdapter's default long-click and focus callbacks, which do nothing. */
public final class DefaultTransformer implements CompletionHandler2 {
    public final byte kind;

    public DefaultTransformer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return kotlin.Unit.INSTANCE;
    }
}
