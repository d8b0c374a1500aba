package com.solnezo.launcher.ai.automation

import kotlinx.coroutines.delay

/**
 * Runs one AutomationStep through the provider; true when the step's action was carried out.
 */
class AutomationExecutor(private val provider: AutomationProvider) {

    suspend fun execute(step: AutomationStep, context: AutomationContext): Boolean {
        return when (step.action) {
            AutomationAction.OPEN_APP -> {
                val pkg = context.resolve(step.appPackage) ?: return false
                provider.openApp(pkg)
            }
            AutomationAction.SELECT -> {
                val matcher = step.matcher
                if (matcher == null) provider.performGlobalAction(AutomationAction.SELECT)
                else provider.click(resolveMatcher(matcher, context))
            }
            AutomationAction.WAIT -> {
                delay(step.durationMs)
                true
            }
            AutomationAction.WAIT_FOR_UI -> {
                val matcher = step.matcher ?: return true
                waitFor(resolveMatcher(matcher, context), step.durationMs)
            }
            else -> provider.performGlobalAction(step.action)
        }
    }

    /** Polls the screen every 250 ms until an element matches or timeoutMs has passed. */
    private suspend fun waitFor(matcher: UiElementMatcher, timeoutMs: Long): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            val snapshot = provider.captureSnapshot()
            if (snapshot != null && findMatch(snapshot.rootNode, matcher) != null) return true
            if (System.currentTimeMillis() >= end) return false
            delay(250)
        }
    }

    private fun resolveMatcher(matcher: UiElementMatcher, context: AutomationContext) =
        matcher.copy(
            text = context.resolve(matcher.text),
            contentDescription = context.resolve(matcher.contentDescription)
        )

    companion object {
        /** Depth-first: the first node whose set matcher fields all agree (text ignoring case). */
        fun findMatch(node: UiNode, matcher: UiElementMatcher): UiNode? {
            if (matches(node, matcher)) return node
            for (child in node.children) {
                val found = findMatch(child, matcher)
                if (found != null) return found
            }
            return null
        }

        fun matches(node: UiNode, matcher: UiElementMatcher): Boolean {
            if (matcher.text != null && !matcher.text.equals(node.text, ignoreCase = true)) return false
            if (matcher.contentDescription != null &&
                !matcher.contentDescription.equals(node.contentDescription, ignoreCase = true)) return false
            if (matcher.resourceId != null && matcher.resourceId != node.resourceId) return false
            if (matcher.className != null && matcher.className != node.className) return false
            if (matcher.isFocused != null && matcher.isFocused != node.isFocused) return false
            return true
        }
    }
}
