/*
 * Ranks the four intent kinds by integer weight, from SYSTEM_CONTROL at 100 down to CHAT at 40.
 */
package com.solnezo.launcher.ai.model

enum class IntentPriority(val weight: Int) {
    SYSTEM_CONTROL(100),
    APP_LAUNCH(80),
    SEARCH(60),
    CHAT(40)
}
