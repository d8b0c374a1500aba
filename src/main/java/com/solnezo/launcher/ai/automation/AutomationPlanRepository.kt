/*
 * Reads the plan file on the first getPlan call and keeps the result for the repository's
 * lifetime. load walks the plans array, turns each step object into an AutomationStep through
 * parseStep, and indexes the plans by id in file order. A missing file, a missing plans array or
 * any parse error gives an empty map, so getPlan then returns null for every id.
 */
package com.solnezo.launcher.ai.automation

import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.io.File

/**
 * The stored automation plans, by id (e.g. "youtube" or "smart_tv"), read once from
 * files/automation_plans.json: {"plans":[{"id","packageName","description","steps":[{"action",
 * "appPackage","text","durationMs","optional","retryCount","recoveryStrategy","matcher":{...}}]}]}.
 */
class AutomationPlanRepository(private val context: Context) {
    /**
     * lazy makes the first getPlan do the file read, so this instance never sees later edits to
     * the file.
     */
    private val plans: Map<String, AutomationPlan> by lazy { load() }

    fun getPlan(id: String): AutomationPlan? = plans[id]

    private fun load(): Map<String, AutomationPlan> {
        val file = File(context.filesDir, "automation_plans.json")
        if (!file.exists()) return emptyMap()
        return try {
            val array = JSONObject(file.readText()).optJSONArray("plans") ?: return emptyMap()
            val result = LinkedHashMap<String, AutomationPlan>()
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                val stepsJson = obj.optJSONArray("steps")
                val steps = ArrayList<AutomationStep>()
                if (stepsJson != null) {
                    for (j in 0 until stepsJson.length()) steps.add(parseStep(stepsJson.getJSONObject(j)))
                }
                val plan = AutomationPlan(
                    id = obj.getString("id"),
                    packageName = obj.optString("packageName", ""),
                    description = obj.optString("description", ""),
                    steps = steps
                )
                // A repeated id replaces the earlier plan but keeps the first one's position in
                // iteration order.
                result[plan.id] = plan
            }
            result
        } catch (e: Exception) {
            Log.w("Automation", "Plans could not be read", e)
            emptyMap()
        }
    }

    private fun parseStep(obj: JSONObject): AutomationStep {
        val m = obj.optJSONObject("matcher")
        // optString returns an empty string for absent keys, so ifEmpty turns both absent and
        // empty fields into null. Enum names must match exactly, because valueOf throws otherwise
        // and the whole load fails.
        return AutomationStep(
            action = AutomationAction.valueOf(obj.getString("action")),
            appPackage = obj.optString("appPackage").ifEmpty { null },
            matcher = m?.let {
                UiElementMatcher(
                    text = it.optString("text").ifEmpty { null },
                    contentDescription = it.optString("contentDescription").ifEmpty { null },
                    resourceId = it.optString("resourceId").ifEmpty { null },
                    className = it.optString("className").ifEmpty { null }
                )
            },
            text = obj.optString("text").ifEmpty { null },
            durationMs = obj.optLong("durationMs", 0),
            optional = obj.optBoolean("optional", false),
            retryCount = obj.optInt("retryCount", 0),
            recoveryStrategy = RecoveryStrategy.valueOf(obj.optString("recoveryStrategy", "NONE"))
        )
    }
}
