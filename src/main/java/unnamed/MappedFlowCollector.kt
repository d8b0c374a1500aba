/*
 * A FlowCollector whose mode picks what emit does, with delegate cast to a different type in each
 * mode. Mode 0 unwraps j73 values: ed0 contents go on to the delegate collector, and sm2 rethrows
 * its held throwable. Mode 1 ignores the value and may call g(true) on a me0. Any other mode
 * records a SessionUpdate on a SessionMediator and dispatches it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector(val delegate: Any?, val mode: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = delegate as FlowCollector<Any?>
                // xw0 and gk3 values end in IllegalStateException through error.
                when (val state = value as j73) {
                    is sm2 -> throw state.b
                    is ed0 -> collector.emit(state.b)
                    is xw0, is gk3 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val store = delegate as me0
                if (store.h.x() !is xw0) {
                    store.g(true)
                }
            }

            else -> {
                val update = value as SessionUpdate
                val mediator = delegate as SessionMediator
                mediator.lastUpdate = update
                // The flag is cleared before reset runs, so a pending reset happens once, ahead of
                // this dispatch.
                if (mediator.resetPending) {
                    mediator.resetPending = false
                    mediator.reset()
                }
                mediator.dispatch(update.entry.value, SessionCategory.GENERAL)
            }
        }
    }
}
