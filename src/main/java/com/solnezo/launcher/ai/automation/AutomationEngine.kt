/*
 * Runs an automation plan one step at a time: the executor runs each step, the validator checks it
 * if the run reported success, and the recovery manager decides between a retry after a one-second
 * pause or the step's own recovery strategy. One AutomationContext, built from the caller's
 * variables, is shared by all steps and supplies the start time for durations. The state field
 * goes to RUNNING, then to COMPLETED or FAILED, and the optional learning manager records the
 * outcome.
 */
package com.solnezo.launcher.ai.automation

import kotlinx.coroutines.delay
import unnamed.PhraseNormalizer

class AutomationEngine(
    private val provider: AutomationProvider,
    private val executor: AutomationExecutor,
    private val recoveryManager: AutomationRecoveryManager,
    private val validator: AutomationValidator,
    private val learningManager: AutomationLearningManager? = null,
    private val phraseNormalizer: PhraseNormalizer? = null
) {
    /**
     * Only executePlan changes this value, and getState reads it.
     */
    private var state = AutomationState.IDLE
    
    suspend fun executePlan(plan: AutomationPlan, variables: Map<String, String> = emptyMap()): AutomationResult {
        // Copying into a new mutable map lets steps change variables without changing the caller's
        // map.
        val context = AutomationContext(variables.toMutableMap())
        state = AutomationState.RUNNING
        AutomationLogger.planLoaded(plan.id, plan.packageName, plan.steps.size)
        
        for (i in plan.steps.indices) {
            val step = plan.steps[i]
            AutomationLogger.stepStarted(i, step.action)
            var success = false
            var attempt = 0
            
            // Up to three attempts per step, with retry or recovery between failed attempts
            while (attempt < 3) {
                AutomationLogger.executionStatus("Running step $i (Attempt ${attempt + 1})")
                success = executor.execute(step, context)
                
                if (success) {
                    // A step passes only when both execution and validation succeed; validation is
                    // skipped after a failed execution.
                    success = validator.validate(step)
                    AutomationLogger.validationResult(success)
                }
                
                if (success) break
                
                attempt++
                if (recoveryManager.shouldRetry(step, attempt)) {
                    AutomationLogger.recoveryAttempted(RecoveryStrategy.RETRY)
                    delay(1000)
                } else {
                    // When no retry is granted and the strategy is NONE, the step stops early;
                    // after a recovery, the loop tries again until attempt reaches 3.
                    if (step.recoveryStrategy != RecoveryStrategy.NONE) {
                        AutomationLogger.recoveryAttempted(step.recoveryStrategy)
                        recoveryManager.recover(step.recoveryStrategy, step)
                    } else {
                        break
                    }
                }
            }
            
            // An optional step that never succeeded still moves on to the next step.
            if (!success && !step.optional) {
                AutomationLogger.stepFailed(i, "Execution failed after $attempt attempts")
                state = AutomationState.FAILED
                val duration = System.currentTimeMillis() - context.startTime
                // The last argument is the index of the step that failed.
                val result = AutomationResult(false, "Step $i failed", duration, i)
                learningManager?.recordFailure(plan, i)
                AutomationLogger.finished(false, duration)
                return result
            }
            AutomationLogger.stepSuccess(i)
        }
        
        state = AutomationState.COMPLETED
        val duration = System.currentTimeMillis() - context.startTime
        AutomationLogger.finished(true, duration)
        learningManager?.recordSuccess(plan, duration)
        return AutomationResult(true, "Plan executed successfully", duration)
    }

    /**
     * Passes straight through to the provider and leaves the state unchanged.
     */
    suspend fun performGlobalAction(action: AutomationAction) = provider.performGlobalAction(action)
    fun getState() = state
}
