/*
 * Holds several separate suspend routines. One emits a data store's current state and then its
 * later updates. One registers file-change callbacks on a shared per-directory observer. One
 * starts session lifecycle listening when it is enabled. One applies a fallback when a session
 * update throws. One drains a channel while a pending counter stays positive.
 */
package unnamed

import android.util.Log
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun collectDataStore(
    store: me0,
    collector: FlowCollector<Any?>,
) {
    // The current state is read on the store's own coroutine context before anything is emitted.
    val state = withContext(store.c.coroutineContext, ce0(store, null, 1)) as j73
    // An ed0 state emits its value and then follows updates; sm2 rethrows its stored error; xw0
    // ends collection with nothing emitted.
    if (state is ed0) {
        collector.emit(state.b)
    } else {
        if (state is gk3) {
            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
        if (state is sm2) {
            throw state.b
        }
        if (state is xw0) {
            return
        }
    }

    // Follow the store's state flow through its chain of operators after the current state.
    val stateFlow = store.h.g as l73
    val startBlock = h7(store, null, 1)
    val startedFlow = cz0(startBlock, stateFlow, 1)
    val whileBlock = td0(2, null, 0)
    val whileFlow = cz0(startedFlow, whileBlock, 4)
    // The drop step is built from the state already emitted above.
    val dropBlock = g8(state, null, 4)
    val droppedFlow = cz0(whileFlow, dropBlock, 3)
    val mappedFlow = xd0(droppedFlow, 0)
    val completionBlock = ud0(store, null)
    val resultFlow = cz0(mappedFlow, completionBlock, 0)
    collector.emitAll(resultFlow)
}

suspend fun observeFile(
    file: File,
    scope: ProducerScope<Unit>,
) {
    val callback = i52(0, file, scope)
    // The double-bang throws when the file has no parent directory.
    val parentFile = file.parentFile!!
    // Keying on the canonical path lets different spellings of one directory share a single
    // observer.
    val path = parentFile.canonicalFile.path
    // One shared observer per directory; it starts watching when its first callback arrives.
    synchronized(j52.b) {
        val observer = j52.c.getOrPut(path) { j52(path) } as j52
        observer.a.add(callback)
        // A size of 1 means this callback is the first for the directory.
        if (observer.a.size == 1) {
            observer.startWatching()
        }
    }
    val registration = rt(path, callback, 2)
    // One Unit is sent right away, then the producer suspends until it is closed and runs the bw0
    // cleanup with the registration.
    scope.send(Unit)
    scope.awaitClose(bw0(registration, 1))
}

suspend fun startLifecycleListening(sessions: nx0) {
    val settings = sessions.b
    // Returns early unless some subscriber entry reports a.d() as true.
    if (ux0.b().values.none { it.a.d() }) {
        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
        return
    }
    settings.b()
    // The first non-null setting wins, and the default is enabled when both are null.
    val enabled = settings.a.a() ?: settings.b.a() ?: true
    if (!enabled) {
        Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
    } else {
        val app = sessions.a
        val listener = lo0(18)
        app.a()
        app.j.add(listener)
    }
}

suspend fun handleSession(sessionHolder: l23, session: rz2) {
    try {
        sessionHolder.e.a(j23(sessionHolder, null, 1))
    } catch (e: Exception) {
        e.message
        // After a failure, the fallback runs only when d(session) returns true.
        if (!sessionHolder.d(session)) return

        val details = sessionHolder.b.a(session.a)
        sessionHolder.h = rz2.a(session, details, null, null, 4)

        val handler = sessionHolder.c
        // This launch is not awaited, so the fallback update below runs without waiting for it.
        CoroutineScope(handler.e).launch(block = zz2(handler, details, null))

        sessionHolder.e(details.a, i23.FALLBACK)
    }
}

suspend fun runWorkers(actor: v92) {
    // check throws IllegalStateException unless at least one message is pending.
    check(((actor.j as qy1).g as AtomicInteger).get() > 0)
    // Consume queued messages until the pending count drops to zero.
    do {
        (actor.g as CoroutineScope).coroutineContext.ensureActive()
        val consumer = actor.h as suspend (Any?) -> Unit
        // receive suspends until a message is available.
        val message = (actor.i as ReceiveChannel<*>).receive()
        consumer(message)
    } while (((actor.j as qy1).g as AtomicInteger).decrementAndGet() != 0)
}
