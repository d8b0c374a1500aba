package unnamed;

/**
 * A shared handle that does nothing: dispose has no effect, childCancelled always returns false,
 * and it has no parent.
 */
public final class NonDisposableHandle
    implements DisposableHandle, CoroutineJob
{

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose()
    {
    }

    @Override
    public final boolean childCancelled(Throwable cause)
    {
        return false;
    }

    @Override
    public final ScopedJob getParent()
    {
        return null;
    }

    @Override
    public final String toString()
    {
        return "NonDisposableHandle";
    }

}
