/*
 * Names the four states an automation can be in; the enum carries no data or transitions.
 */
package com.solnezo.launcher.ai.automation

enum class AutomationState {
    IDLE,
    RUNNING,
    COMPLETED,
    FAILED
}
