/*
 * Picks an execution strategy for a tool command, builds an execution plan for it, and learns from
 * outcomes. plan() normalizes the input, labels an intent and resolves a capability. It then
 * scores every Metric from a base weight, a stored success rate and rule boosts, and picks the
 * highest. It may rewrite the command to AUTOMATE before planning. reward() and penalize()
 * increment the per-strategy counters that later plan() calls read back, and raise or lower the
 * matched capability's boost.
 */
package unnamed

import android.util.Log

import com.solnezo.launcher.ai.automation.AutomationPlanRepository
import com.solnezo.launcher.ai.automation.planner.AutomationPlanner
import com.solnezo.launcher.ai.model.ArgumentValue
import com.solnezo.launcher.ai.model.DynamicAppInfo
import com.solnezo.launcher.ai.model.SolnezoToolId
import com.solnezo.launcher.ai.model.ToolCommand
import com.solnezo.launcher.ai.model.ToolFactory

import java.util.ArrayList
import java.util.LinkedHashMap

class ReasoningLearner(
    val context: ConnectionListener,
    val capabilityIndex: AutomationStepResolver,
    val planner: AutomationPlanner,
    val planRepository: AutomationPlanRepository,
    val capabilityResolver: SolnezoHelper,
    val capabilityMapper: ClipboardHelper,
    val strategyStore: LauncherPrefs,
    val textNormalizer: ContentInfoWrapper
) {

    /**
     * Returns the winner, the possibly rewritten command, the intent goal, the capability result,
     * the winner's confidence, the normalized scores, a trace and the elapsed milliseconds. The
     * plan stays null unless one of the planning conditions below holds.
     */
    fun plan(command: ToolCommand, originalInput: String, variants: List<String>): ReasoningResult {
        val startTime = System.currentTimeMillis()
        // Synonym rewriting runs only when the input starts with an uppercase letter. A null
        // result keeps the input unchanged.
        val input = if (originalInput.isNotEmpty() && originalInput[0].isUpperCase()) {
            textNormalizer.applySynonyms(originalInput) ?: originalInput
        } else originalInput
        
        val reasoningContext = CommandContext(command, input, variants)

        // 1. Goal Extraction
        val intentType = when {
            // Branches are checked in order, so PLAY_MEDIA beats any keyword. The keyword checks
            // are plain substring tests and also match inside longer words.
            command.toolId == SolnezoToolId.PLAY_MEDIA -> "PLAY_CONTENT"
            input.contains("aç") || input.contains("başlat") || command.toolId == SolnezoToolId.LAUNCH_APP -> "LAUNCH_CONTENT"
            input.contains("ara") || input.contains("bul") || command.toolId == SolnezoToolId.CHAT -> "SEARCH_INFO"
            input.contains("ayarla") || command.toolId == SolnezoToolId.OPEN_SETTINGS -> "SYSTEM_CONFIGURATION"
            else -> "GENERAL_INTERACTION"
        }
        val intentGoal = IntentGoal(intentType, "User wants to $intentType")

        // 2. Capability Mapping
        val providedResult = command.metadata["capabilityResult"] as? CapabilityResult
        // A capability result stored in the command metadata under capabilityResult skips the
        // resolver lookup.
        val capabilityResult = providedResult ?: capabilityResolver.matchQuery(input)
        val recommendation = capabilityResult.method
        val success = capabilityResult.success
        val capability = capabilityResult.capability
        // A successful result is assumed to carry a capability, and the !! throws otherwise. The
        // mapper's return value is discarded.
        if (success) {
            capabilityMapper.resolve(capability!!)
        }

        // 3. Strategy Scoring
        val strategyScores = mutableMapOf<Metric, Double>()
        
        // Each metric starts at 1/(weight+0.1), so a weight of 0.9 gives 1.0. The boost is 0.1
        // times the success rate: 3 successes and 1 failure add 0.075, giving 1.075. With no
        // history there is no boost, which also avoids dividing by a zero total.
        Metric.values().forEach { strategy ->
            val baseScore = 1.0 / (strategy.weight + 0.1) 
            
            // The keys match those that reward() and penalize() increment.
            val prefs = (context.first as LauncherPrefs).prefs
            val successKey = "strategy_${strategy.name}_success"
            val failureKey = "strategy_${strategy.name}_failure"
            
            val successes = prefs.getInt(successKey, 0)
            val failures = prefs.getInt(failureKey, 0)
            val total = successes + failures
            
            val weightedBoost = if (successes == 0 && failures == 0) 0.0 else (successes.toDouble() / total) * 0.1
            
            strategyScores[strategy] = baseScore + weightedBoost
        }

        // Each byte selects one boost rule: 0 for automation-driven target apps, 1 for launcher
        // features, and any other value for media. A byte listed twice adds its boost twice.
        for (rule in context.second as List<Byte>) {
            val ruleCommand = reasoningContext.command
            val boosts = LinkedHashMap<Metric, Double>()
            when (rule.toInt()) {
                0 -> {
                    // Apps that are driven through automation
                    val targetApp = ruleCommand.arguments["targetApp"]?.toString()?.lowercase() ?: ""
                    if (targetApp.contains("tivimate") || targetApp.contains("kodi")) {
                        boosts[Metric.AUTOMATION] = 0.7
                    }
                }
                1 -> {
                    val toolId = ruleCommand.toolId
                    val focused = ruleCommand.metadata["isFocusedReference"] as? Boolean ?: false
                    // A focused reference gets 5.0 and skips the tool id check, so it never also
                    // gets the 1.0.
                    if (focused) {
                        boosts[Metric.LAUNCHER_FEATURE] = 5.0
                    } else if (toolId == SolnezoToolId.LAUNCH_APP || toolId == SolnezoToolId.OPEN_SETTINGS) {
                        boosts[Metric.LAUNCHER_FEATURE] = 1.0
                    }
                }
                else -> {
                    if (ruleCommand.toolId == SolnezoToolId.PLAY_MEDIA) {
                        boosts[Metric.MEDIA] = 0.8
                        // Writing the same key replaces 0.8, so PLAY_MEDIA with a targetApp gets
                        // 2.0 from this rule, not 2.8.
                        if (ruleCommand.arguments.containsKey("targetApp")) {
                            boosts[Metric.MEDIA] = 2.0
                        }
                    }
                }
            }
            // Boosts add to the existing score, and a metric missing from the map starts from 0.0.
            boosts.forEach { (strategy, boost) ->
                strategyScores[strategy] = (strategyScores[strategy] ?: 0.0) + boost
            }
        }

        // 4. Normalization
        val maxScore = strategyScores.values.maxOrNull() ?: 1.0
        // When the maximum is positive, dividing by it puts the top metric at exactly 1.0, so
        // initialConfidence is 1.0. With no metrics, the map is empty, the winner falls back to
        // CLOUD and the confidence is 0.0.
        val normalizedScores = strategyScores.mapValues { it.value / maxScore }
        
        // Scores are stored in Metric.values() order and maxByOrNull keeps the first maximum, so a
        // tie goes to the earlier enum constant.
        var winner = normalizedScores.maxByOrNull { it.value }?.key ?: Metric.CLOUD
        val initialConfidence = normalizedScores[winner] ?: 0.0

        // 5. Automation/Plan Matching
        var finalCommand = command
        if (winner == Metric.AUTOMATION) {
            // A planner-made plan wins. Otherwise a stored plan is looked up by the lowercased
            // targetApp or packageName, with unknown as the key when both are missing. If neither
            // plan exists, the command stays as given.
            val planned = planner.createPlan(reasoningContext.goal)
            
            finalCommand = if (planned != null) {
                ToolCommand(SolnezoToolId.AUTOMATE, mapOf(
                    "planId" to ArgumentValue.StringValue(planned.id),
                    "isDynamic" to ArgumentValue.BooleanValue(true)
                ))
            } else {
                val appQuery = (command.arguments["targetApp"] as? ArgumentValue.StringValue)?.data 
                    ?: (command.arguments["packageName"] as? ArgumentValue.StringValue)?.data ?: "unknown"
                val existingPlan = planRepository.getPlan(appQuery.lowercase())
                if (existingPlan != null) {
                    // title takes precedence over query, and an empty string value is used when
                    // both are missing.
                    val contentQuery = (command.arguments["title"] ?: command.arguments["query"] ?: ArgumentValue.StringValue("")) as ArgumentValue
                    ToolCommand(SolnezoToolId.AUTOMATE, mapOf(
                        "planId" to ArgumentValue.StringValue(existingPlan.id),
                        "appPackage" to ArgumentValue.StringValue(appQuery),
                        "query" to contentQuery
                    ))
                } else command
            }
        }

        // 6. Execution Planning
        var plan: ExecutionPlan? = null
        // Planning runs for an automation winner, an AUTOMATE command, an automation
        // recommendation, or settings whose category is not main. A missing category counts as
        // main.
        if (winner == Metric.AUTOMATION || 
            finalCommand.toolId == SolnezoToolId.AUTOMATE || 
            recommendation == ExecutionKind.AUTOMATION ||
            (finalCommand.toolId == SolnezoToolId.OPEN_SETTINGS && ((finalCommand.arguments["category"] as? ArgumentValue.StringValue)?.data ?: "main") != "main")) {
            
            val steps = ArrayList<PlanStep>()
            var planType = PlanKind.LOCAL

            if (success) {
                val matchedCapability = capability!!
                val capabilityMethod = matchedCapability.preferredMethod
                // The recommendation falls back to the accessibility gate's decision, then to the
                // capability's preferred method.
                val effectiveRecommendation = recommendation
                    ?: capabilityIndex.accessibilityGate.resolve(matchedCapability)
                    ?: capabilityMethod
                
                // A preferred LOCAL_API or MEDIA_PROVIDER method overrides the recommendation, and
                // so does LOCAL_API among the fallbacks. For example, preferred GRAPH_ACTION with
                // a LOCAL_API fallback yields LOCAL_API.
                val targetMethod = when {
                    capabilityMethod == ExecutionKind.LOCAL_API -> ExecutionKind.LOCAL_API
                    capabilityMethod == ExecutionKind.MEDIA_PROVIDER -> ExecutionKind.MEDIA_PROVIDER
                    matchedCapability.fallbackMethods.contains(ExecutionKind.LOCAL_API) -> ExecutionKind.LOCAL_API
                    else -> effectiveRecommendation
                }

                // Direct plans for known execution kinds; anything else falls back to tool-based planning
                val directKind = when (targetMethod) {
                    ExecutionKind.MEDIA_PROVIDER -> {
                        steps.add(PlanStep("media_direct", SolnezoToolId.PLAY_MEDIA, finalCommand.arguments, optional = false))
                        PlanKind.MEDIA
                    }
                    ExecutionKind.LOCAL_API -> {
                        steps.add(PlanStep("api_direct", finalCommand.toolId, finalCommand.arguments, optional = false))
                        PlanKind.LOCAL
                    }
                    ExecutionKind.GRAPH_ACTION -> {
                        steps.add(PlanStep("graph_nav", finalCommand.toolId, finalCommand.arguments, optional = false))
                        PlanKind.GRAPH
                    }
                    ExecutionKind.APP_ROUTE -> {
                        steps.add(PlanStep("nav_direct", finalCommand.toolId, finalCommand.arguments, optional = false))
                        PlanKind.GRAPH
                    }
                    ExecutionKind.AUTOMATION -> {
                        capabilityIndex.addAutomationStep(originalInput, finalCommand, steps)
                        PlanKind.AUTOMATION
                    }
                    else -> null
                }
                // A direct plan gets no initialConfidence and skips PlanInspector. A null kind
                // adds no steps and hands over to the tool-based planning below.
                if (directKind != null) {
                    plan = ExecutionPlan("plan_${System.currentTimeMillis()}", originalInput, steps, kind = directKind)
                }
            }

            if (plan == null) {
                when (finalCommand.toolId) {
                    SolnezoToolId.PLAY_MEDIA -> {
                        val title = (finalCommand.arguments["title"] as? ArgumentValue.StringValue)?.data
                        val app = (finalCommand.arguments["targetApp"] as? ArgumentValue.StringValue)?.data
                        
                        // Among the known apps whose display name contains the lowercased target,
                        // the longest name wins. With no match no steps are added, so the plan can
                        // be empty.
                        if (app != null) {
                            val query = app.lowercase()
                            val matchingApp = (DynamicAppMatcher.apps as List<DynamicAppInfo>).filter { 
                                it.displayName.lowercase().contains(query)
                            }.maxByOrNull { it.displayName.length }
                            
                            if (matchingApp != null) {
                                val launchCommand = ToolFactory.createLaunchApp(matchingApp.packageName)
                                // If no launch command is created, the optional verify step is
                                // still added.
                                if (launchCommand != null) steps.add(PlanStep("open_app", launchCommand.toolId, launchCommand.arguments, optional = false))
                                steps.add(PlanStep("verify_media", SolnezoToolId.CHAT, mapOf("response" to ArgumentValue.StringValue("Verifying playback")), optional = true))
                            }
                        } else {
                            steps.add(PlanStep("play_direct", SolnezoToolId.PLAY_MEDIA, finalCommand.arguments, optional = false))
                        }
                        planType = PlanKind.MEDIA
                    }
                    SolnezoToolId.LAUNCH_APP -> {
                        steps.add(PlanStep("launch_app", SolnezoToolId.LAUNCH_APP, finalCommand.arguments, optional = false))
                        steps.add(PlanStep("verify_launch", SolnezoToolId.CHAT, mapOf("response" to ArgumentValue.StringValue("App launched")), optional = true))
                        planType = PlanKind.LOCAL
                    }
                    SolnezoToolId.OPEN_SETTINGS -> {
                        steps.add(PlanStep("open_settings", SolnezoToolId.OPEN_SETTINGS, finalCommand.arguments, optional = false))
                        planType = PlanKind.GRAPH
                    }
                    SolnezoToolId.AUTOMATE -> {
                        capabilityIndex.addAutomationStep(originalInput, finalCommand, steps)
                        planType = PlanKind.AUTOMATION
                    }
                    else -> {
                        steps.add(PlanStep("step_1", finalCommand.toolId, finalCommand.arguments, optional = false))
                        planType = PlanKind.LOCAL
                    }
                }
                
                plan = ExecutionPlan("plan_${System.currentTimeMillis()}", originalInput, steps, confidence = initialConfidence, kind = planType)
                if (steps.size > 1) {
                    plan = plan.copy(steps = ArrayList(steps))
                }
                PlanInspector.inspect(plan)
            }
        }

        val endTime = System.currentTimeMillis()
        val thoughtTrace = "Sequence: Intent -> Goal(${intentGoal.goal}) -> Capability(${capabilityResult.capability?.id}) -> ExecutionPlan"
        
        val result = ReasoningResult(
            winner,
            finalCommand, 
            intentGoal,
            plan,
            capabilityResult,
            initialConfidence,
            LinkedHashMap(normalizedScores),
            thoughtTrace,
            endTime - startTime
        )

        // Runner-up strategies and confidence summary (values unused)
        normalizedScores.entries.filter { it.key != winner }
            .sortedByDescending { it.value }
            .take(3)
            .joinToString { "${it.key}=${it.value}" }
        String.format("%.2f", result.confidence)

        return result
    }

    /**
     * Counts one success for the winner, which raises its boost in later plan() calls. For
     * example, 1 success and 1 failure move from a boost of 0.05 to about 0.067.
     */
    fun reward(result: ReasoningResult) {
        val winner = result.winnerStrategy
        val successKey = "strategy_${winner.name}_success"
        val prefs = strategyStore.prefs
        val count = prefs.getInt(successKey, 0)
        prefs.edit().putInt(successKey, count + 1).apply()
        
        // Skill Learning: Strengthen the capability path
        val mapResult = result.capabilityResult
        val capability = mapResult?.capability
        // Only a matched capability has its boost adjusted.
        if (capability != null) {
            (capabilityResolver.first as SolnezoHelper).adjustBoost(capability.id, true)
        }
    }

    /**
     * Counts one failure for the winner. For example, 1 success and no failures drop the boost
     * from 0.1 to 0.05.
     */
    fun penalize(result: ReasoningResult) {
        val winner = result.winnerStrategy
        val failureKey = "strategy_${winner.name}_failure"
        val prefs = strategyStore.prefs
        val count = prefs.getInt(failureKey, 0)
        prefs.edit().putInt(failureKey, count + 1).apply()
        
        Log.w("ReasoningLearning", "Penalized strategy: $winner")

        // Skill Learning: Weaken the capability path
        val mapResult = result.capabilityResult
        val capability = mapResult?.capability
        // An unmatched result only updates the counter and logs.
        if (capability != null) {
            (capabilityResolver.first as SolnezoHelper).adjustBoost(capability.id, false)
        }
    }
}
