package com.solnezo.launcher

import org.robolectric.shadows.ShadowLooper

/**
 * The home screen loads apps and widgets on worker threads that post back to the main looper. Letting that work run
 * before a test ends keeps it out of the next test's set-up (where it would lay out views of a finished test).
 */
fun drainHomeWork() {
    repeat(10) {
        Thread.sleep(50)
        // Only what is due now runs: the clock is not moved on to delayed work (such as a restart).
        ShadowLooper.idleMainLooper()
    }
}
