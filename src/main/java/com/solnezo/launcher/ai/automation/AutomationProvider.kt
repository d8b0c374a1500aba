package com.solnezo.launcher.ai.automation

/**
 * What the automation needs from the device: the app in front, the screen as a UiSnapshot, and the
 * ways to act on it (key-like actions, opening an app, clicking a matched element).
 */
interface AutomationProvider {
    /** Package name of the app in the foreground, or null when unknown. */
    suspend fun getActivePackageName(): String?

    /** Moves / selects / goes back or home; true when the action was delivered. */
    suspend fun performGlobalAction(action: AutomationAction): Boolean

    /** Starts the app; true when its launch intent was found and started. */
    suspend fun openApp(packageName: String): Boolean

    /** The current window as a tree, or null when it can't be read. */
    suspend fun captureSnapshot(): UiSnapshot?

    /** Clicks the first element that matches; true when one was found and clicked. */
    suspend fun click(matcher: UiElementMatcher): Boolean
}
