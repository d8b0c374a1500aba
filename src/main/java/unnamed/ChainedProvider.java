package unnamed;

public final class ChainedProvider implements ContextKey {
    public final ContextKey delegate;
    public final CompletionHandler2 transform;

    /**
     * When unwrapping, this transform is kept and any inner provider's transform is dropped.
     */
    public ChainedProvider(ContextKey contextKey, CompletionHandler2 completionHandler2) {
        this.transform = completionHandler2;
        // unwrap nested providers so the delegate is never itself a ChainedProvider
        this.delegate = contextKey instanceof ChainedProvider ? ((ChainedProvider) contextKey).delegate : contextKey;
    }
}
