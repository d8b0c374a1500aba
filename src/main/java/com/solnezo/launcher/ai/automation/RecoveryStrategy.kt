/*
 * Lists the recovery choices a step can carry; steps default to NONE.
 */
package com.solnezo.launcher.ai.automation

enum class RecoveryStrategy {
    NONE,
    BACK,
    HOME,
    WAIT,
    RETRY,
    SKIP,
    NEXT_STEP,
    PLAN_RESTART
}
