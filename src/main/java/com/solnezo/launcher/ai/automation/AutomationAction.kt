package com.solnezo.launcher.ai.automation

/**
 * One thing an automation step does on the TV: open an app, move the focus, press select, wait,
 * or press back / home (the last two are what the BACK and HOME recovery strategies do).
 */
enum class AutomationAction {
    OPEN_APP,
    MOVE_UP,
    MOVE_DOWN,
    MOVE_LEFT,
    MOVE_RIGHT,
    SELECT,
    WAIT,
    WAIT_FOR_UI,
    BACK,
    HOME
}
