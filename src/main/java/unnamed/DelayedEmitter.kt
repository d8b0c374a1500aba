package unnamed

/**
 * Waits for the next index from [policy] and stores it in [counter], then emits [payload]
 * into the given scope. When [notify] is set, the emission is reported to the policy's listener.
 */
class DelayedEmitter(
    private val counter: CategoryIndexHolder,
    private val policy: CoroutineFunction,
    private val payload: Any?,
    private val notify: Boolean
) {
    suspend fun emitTo(scope: EmissionScope) {
        val owner = policy.indexSource()
        // The index is stored before emitting, so it is already set while the payload is being
        // emitted.
        counter.index = owner.nextIndex()

        scope.emit(payload)

        if (notify) {
            // A null payload reports hashCode 0.
            policy.listener.onEmission(EmissionEvent(payload.hashCode(), counter.index, payload))
        }
    }
}
