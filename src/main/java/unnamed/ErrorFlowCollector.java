/*
 * Collector that fails on first use: every emit call throws the stored throwable and ignores the
 * value and continuation.
 */
package unnamed;

public final class ErrorFlowCollector implements EmitCollector {
    public final Throwable error;

    public ErrorFlowCollector(Throwable th) {
        this.error = th;
    }

    @Override
    public final Object emit(Object obj, ResumableContinuation resumableContinuation) {
        // sneakyThrow never returns; the throw keyword only satisfies the compiler. Checked
        // throwables pass through unwrapped, and a null error surfaces as a NullPointerException.
        throw ErrorFlowCollector.<RuntimeException>sneakyThrow(this.error);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
