/*
 * Wraps another DataSource. collect wraps the given function in an AerialFetchContinuation with
 * mode 9 before handing it to the delegate, and getData passes straight through.
 */
package unnamed;

public final class DelegatingSource implements DataSource {
    public final DataSource delegate;

    public DelegatingSource(DataSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object collect(SuspendFunction2 function, ContinuationBase continuationBase) {
        Object collect = this.delegate.collect(new AerialFetchContinuation(function, null, (byte) 9), continuationBase);
        return collect;
    }

    @Override
    public final Flow2 getData() {
        return this.delegate.getData();
    }
}
