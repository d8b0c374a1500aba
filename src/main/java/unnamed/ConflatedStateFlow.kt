package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Flow that holds a single state value and hands each collector only changed values.
 */
@OptIn(InternalCoroutinesApi::class)
class ConflatedStateFlow(initialState: Any?) : Flow<Any?>, FusibleFlow<Any?>, FlowCollector<Any?> {

    /**
     * Every other capacity and overflow pair wraps this flow in a FlowTransform carrying the
     * requested context and buffering.
     */
    override fun fuse(context: CoroutineContext, upgradeCapacity: Int, onBufferOverflow: BufferOverflow): Flow<Any?> {
        // These settings keep the conflated behaviour, so the flow itself is returned
        if ((upgradeCapacity in 0..1 || upgradeCapacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST ||
            (upgradeCapacity == 0 || upgradeCapacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND
        ) {
            return this
        }
        return FlowTransform(this, context, upgradeCapacity, onBufferOverflow, 1.toByte())
    }

    // Read and written only through Unsafe at stateOffset
    @Volatile
    private var `_state$volatile`: Any? = initialState

    var slots: Array<StateSlot?>? = null

    var version = 0 // odd while slots are being resumed
    var size = 0 // number of collectors (allocated slots)
    var head = 0 // index where the search for a free slot starts

    override suspend fun emit(value: Any?) {
        // Null is stored as NULL_VALUE because collect treats a null previous state as "nothing
        // emitted yet". A null expectedState makes this update unconditional.
        compareAndSetState(null, value ?: ButtonStyler.NULL_VALUE)
    }

    /**
     * Sets [newState] and wakes the collectors.
     * Returns false only when [expectedState] is given and does not match the current state.
     */
    fun compareAndSetState(expectedState: Any?, newState: Any?): Boolean {
        val slotsToResume: Array<StateSlot?>?
        val newVersion: Int
        synchronized(this) {
            val oldState = UnsafeAccess.unsafe.getObjectVolatile(this, stateOffset)
            if (expectedState != null && oldState != expectedState) {
                return false // CAS support
            }
            // Equality is by equals, so an equal but distinct object counts as unchanged and wakes
            // nobody.
            if (oldState == newState) {
                return true // value unchanged
            }
            UnsafeAccess.unsafe.putObjectVolatile(this, stateOffset, newState)
            val oldVersion = version
            // An even version means no resume pass is running and an odd one means a pass is
            // active. Adding 2 keeps it odd, and the active pass sees the change. Example: 4
            // becomes 5 for a pass, a concurrent update makes it 7, and the pass sees 7 instead of
            // 5, resumes again and ends at 8.
            if (oldVersion and 1 != 0) {
                version = oldVersion + 2
                return true // slots are already being resumed; that pass picks up the new version
            }
            newVersion = oldVersion + 1
            version = newVersion
            slotsToResume = slots
        }
        var version = newVersion
        var slotsToResumed = slotsToResume
        while (true) {
            // Slots are resumed outside the lock, so other emitters and collectors are not blocked
            // while continuations are resumed.
            for (slot in slotsToResumed.orEmpty()) { // may contain nulls
                slot?.state?.resumeSlot()
            }
            // check if version has changed while we were resuming
            synchronized(this) {
                val curVersion = this.version
                if (curVersion == version) { // nothing changed, we are done
                    this.version = version + 1
                    return true
                }
                // changes did happen -- need to catch up
                version = curVersion
                slotsToResumed = slots
            }
        }
    }

    /**
     * Slot states: null means free, IDLE means waiting with no continuation, PENDING means an
     * update not yet seen, and anything else is a suspended continuation. The continuation is
     * swapped for IDLE before it is resumed, so it is resumed only once.
     */
    private fun AtomicReference<Any?>.resumeSlot() {
        while (true) {
            // read current value
            val cur = get() ?: return // return when the slot is free
            if (cur === ScopeVisitor.PENDING) return // return when an update is already pending
            when {
                cur === ScopeVisitor.IDLE -> { // no suspend continuation yet
                    // mark as pending so the collector knows it was already updated
                    if (compareAndSet(cur, ScopeVisitor.PENDING)) return // return when updated
                    // continue looping on failed update
                }
                else -> {
                    // must resume continuation
                    if (compareAndSet(cur, ScopeVisitor.IDLE)) {
                        (cur as CancellableContinuation<kotlin.Unit>).resume(kotlin.Unit)
                        return
                    }
                }
            }
        }
    }

    /**
     * This never returns normally. It leaves only by an exception or cancellation, and then
     * finally frees the slot.
     */
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        val slot = allocateSlot()
        try {
            var previousState: Any? = null // last state handed to the collector
            val job = coroutineContext[Job]
            while (true) {
                val newState = UnsafeAccess.unsafe.getObjectVolatile(this, stateOffset)
                job?.ensureActive()
                // On the first pass previousState is null, so the current state is always emitted
                // once.
                if (previousState == null || previousState != newState) {
                    collector.emit(if (newState === ButtonStyler.NULL_VALUE) null else newState) // write sentinel as null
                    previousState = newState
                }
                // PENDING means an update arrived since the last read, so the loop runs again
                // without suspending.
                if (slot.state.getAndSet(ScopeVisitor.IDLE) !== ScopeVisitor.PENDING) { // try consume
                    suspendCancellableCoroutine<kotlin.Unit> { cont ->
                        while (!slot.state.compareAndSet(ScopeVisitor.IDLE, cont)) {
                            if (slot.state.get() !== ScopeVisitor.IDLE) { cont.resume(kotlin.Unit); return@suspendCancellableCoroutine }
                        }
                    }
                }
            }
        } finally {
            synchronized(this) {
                // Setting the state to null marks the slot free for allocateSlot. The StateSlot
                // object stays in the array for reuse.
                if (--size == 0) head = 0
                slot.state.set(null)
            }
        }
    }

    /**
     * The array starts at 2 entries and doubles when all are taken, so a third collector grows it
     * to 4. After growth size is below the length, so the wrapping search from head always finds a
     * free slot.
     */
    private fun allocateSlot(): StateSlot = synchronized(this) {
        var curSlots = slots
        if (curSlots == null) {
            curSlots = arrayOfNulls(2)
            slots = curSlots
        } else if (size >= curSlots.size) {
            slots = curSlots.copyOf(2 * curSlots.size)
            curSlots = slots!!
        }
        var index = head
        while (true) {
            val slot = curSlots!![index] ?: StateSlot().also { curSlots[index] = it }
            index++
            if (index >= curSlots.size) index = 0
            if (slot.state.get() === null) {
                slot.state.set(ScopeVisitor.IDLE)
                head = index
                size++
                return slot
            }
        }
    }

    companion object {
        /**
         * The field is looked up by name, so renaming _state$volatile breaks this lookup.
         */
        val stateOffset = ConflatedStateFlow::class.java
            .getDeclaredField("_state\$volatile")
            .let { UnsafeAccess.unsafe.objectFieldOffset(it) }
    }
}
