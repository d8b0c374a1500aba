/*
 * Collector that writes an emitted value into the target ValueHolder. It then throws a
 * ControlFlowException carrying this emitter, so emission stops after the first value. Both mode
 * branches do the same thing.
 */
package unnamed;

public final class ThrowingEmitter implements ValueCollector {
    public final byte mode;
    public final ValueHolder target;

    public ThrowingEmitter(ValueHolder target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, ResumableContinuation continuation) {
        switch (mode) {
            case 0: {
                target.value = value;
                throw new ControlFlowException(this);
            }
            default: {
                target.value = value;
                throw new ControlFlowException(this);
            }
        }
    }
}
