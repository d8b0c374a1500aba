package com.solnezo.launcher.ai.automation

/**
 * The run of one plan: its variables (e.g. "query") and the time it started.
 */
class AutomationContext(val variables: MutableMap<String, String>) {
    val startTime: Long = System.currentTimeMillis()

    /** Replaces {name} in the text with the variable's value. */
    fun resolve(text: String?): String? {
        if (text == null) return null
        var result: String = text
        for ((key, value) in variables) result = result.replace("{$key}", value)
        return result
    }
}
