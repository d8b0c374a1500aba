package unnamed;

import kotlin.Unit;

public final class FlowEmitter implements xy0 {
    public final ay2 collector;

    public FlowEmitter(yh2 producer) {
        this.collector = producer;
    }

    /**
     * Returns COROUTINE_SUSPENDED when send suspends, so the caller suspends too. Otherwise it
     * returns Unit.INSTANCE.
     */
    @Override
    public final Object emit(Object value, s80 continuation) {
        Object result = this.collector.send(value, continuation);
        if (result == ba0.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
