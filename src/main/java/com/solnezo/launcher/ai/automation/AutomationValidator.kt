/*
 * Checks a step through the provider: OPEN_APP passes only when the active package name equals
 * appPackage; other actions always pass.
 */
package com.solnezo.launcher.ai.automation

class AutomationValidator(private val provider: AutomationProvider) {

    suspend fun validate(step: AutomationStep): Boolean {
        return when (step.action) {
            AutomationAction.OPEN_APP -> provider.getActivePackageName() == step.appPackage
            else -> true
        }
    }
}
