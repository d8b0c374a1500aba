/*
 * Runs the automation engine against FakeTv, an in-memory AutomationProvider. FakeTv's foreground
 * package changes only when openApp is allowed to succeed, and while an app is in front its
 * snapshot shows one clickable "Search" node. engine gives that one provider to the executor,
 * recovery manager and validator, and adds a learning manager on the application context. The
 * tests run plans step by step, ask NavigationPlanner for the shortest path through a
 * NavigationGraph, and build an open-app plan from a FeatureNode.
 */
package com.solnezo.launcher

import com.solnezo.launcher.ai.automation.AutomationAction
import com.solnezo.launcher.ai.automation.AutomationEngine
import com.solnezo.launcher.ai.automation.AutomationExecutor
import com.solnezo.launcher.ai.automation.AutomationLearningManager
import com.solnezo.launcher.ai.automation.AutomationPlan
import com.solnezo.launcher.ai.automation.AutomationProvider
import com.solnezo.launcher.ai.automation.AutomationRecoveryManager
import com.solnezo.launcher.ai.automation.AutomationStep
import com.solnezo.launcher.ai.automation.AutomationValidator
import com.solnezo.launcher.ai.automation.UiElementMatcher
import com.solnezo.launcher.ai.automation.UiNode
import com.solnezo.launcher.ai.automation.UiSnapshot
import com.solnezo.launcher.ai.automation.planner.AutomationPlanBuilder
import com.solnezo.launcher.ai.automation.planner.NavigationPlanner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.FeatureNode
import unnamed.FocusDirection
import unnamed.NavigationEdge
import unnamed.NavigationGraph
import unnamed.SettingsCategory

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AutomationTest {

    /** A TV whose screen shows a "Search" button once the app is open. */
    private class FakeTv(private val opens: Boolean = true) : AutomationProvider {
        /**
         * Null until an app is opened, so captureSnapshot returns null before that.
         */
        var foreground: String? = null
        /**
         * The text of each clicked matcher, in order.
         */
        val clicked = mutableListOf<String?>()
        override suspend fun getActivePackageName() = foreground
        override suspend fun performGlobalAction(action: AutomationAction) = true
        /**
         * With opens false it still reports success but leaves the foreground unchanged, so only
         * validation can notice.
         */
        override suspend fun openApp(packageName: String): Boolean {
            if (opens) foreground = packageName
            return true
        }
        /**
         * The snapshot carries the foreground package as its name and exists only while some app
         * is in front.
         */
        override suspend fun captureSnapshot() = foreground?.let {
            UiSnapshot(it, UiNode(children = listOf(UiNode(text = "Search", isClickable = true))))
        }
        override suspend fun click(matcher: UiElementMatcher): Boolean {
            clicked += matcher.text
            return true
        }
    }

    /**
     * One FakeTv goes to every component, so they all see the same foreground and click list.
     */
    private fun engine(tv: FakeTv) = AutomationEngine(
        tv, AutomationExecutor(tv), AutomationRecoveryManager(tv), AutomationValidator(tv),
        AutomationLearningManager(RuntimeEnvironment.getApplication())
    )

    @Test
    fun runsAPlanAndStopsAtAFailingStep() { runBlocking {
        val tv = FakeTv()
        val plan = AutomationPlan("youtube", "com.google.android.youtube.tv", steps = listOf(
            AutomationStep(AutomationAction.OPEN_APP, appPackage = "com.google.android.youtube.tv"),
            AutomationStep(AutomationAction.WAIT_FOR_UI, matcher = UiElementMatcher("search"), durationMs = 1000),
            AutomationStep(AutomationAction.SELECT, matcher = UiElementMatcher("{query}"))
        ))
        // "{query}" is filled from the map with "Search"; the wait step's matcher "search" still
        // finds the "Search" node, since the plan succeeds.
        val result = engine(tv).executePlan(plan, mapOf("query" to "Search"))
        assertTrue(result.message, result.success)
        // Only the SELECT step clicks, with the filled text.
        assertEquals(listOf<String?>("Search"), tv.clicked)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("automation_learning", 0)
        // One success is counted under the plan id plus "_success" in the "automation_learning"
        // store.
        assertEquals(1, prefs.getInt("youtube_success", 0))

        // The launch "works" but another app stays in front: validation fails, and with no
        // retries and no recovery the plan stops there; the optional wait before it passes.
        val stuck = FakeTv(opens = false).apply { foreground = "other" }
        val failing = AutomationPlan("netflix", "com.netflix.ninja", steps = listOf(
            AutomationStep(AutomationAction.WAIT, durationMs = 1, optional = true),
            AutomationStep(AutomationAction.OPEN_APP, appPackage = "com.netflix.ninja")
        ))
        val failed = engine(stuck).executePlan(failing)
        assertFalse(failed.success)
        // failedStep 1 is the OPEN_APP step; the optional wait at index 0 passed.
        assertEquals(1, failed.failedStep)
    } }

    @Test
    fun findsTheShortestFocusPath() {
        // Two routes lead from home to settings: two edges through apps, or three through row and
        // row2.
        val graph = NavigationGraph(emptyMap(), listOf(
            NavigationEdge("home", "apps", FocusDirection.DOWN),
            NavigationEdge("apps", "settings", FocusDirection.RIGHT),
            NavigationEdge("home", "row", FocusDirection.RIGHT),
            NavigationEdge("row", "row2", FocusDirection.DOWN),
            NavigationEdge("row2", "settings", FocusDirection.DOWN)
        ))
        val path = NavigationPlanner().findPath(graph, "home", "settings")
        // The shorter route wins: DOWN then RIGHT.
        assertEquals(listOf(AutomationAction.MOVE_DOWN, AutomationAction.MOVE_RIGHT), path)
        // Edges are one-way, so settings has no path back to home.
        assertEquals(null, NavigationPlanner().findPath(graph, "settings", "home"))
        // An edge with no D-pad move that reaches a node first does not hide a move edge to it.
        val nextFirst = NavigationGraph(emptyMap(), listOf(
            NavigationEdge("home", "settings", FocusDirection.NEXT),
            NavigationEdge("home", "settings", FocusDirection.DOWN)
        ))
        // The NEXT edge is listed first, yet the path still uses the DOWN move.
        assertEquals(listOf(AutomationAction.MOVE_DOWN), NavigationPlanner().findPath(nextFirst, "home", "settings"))
    }

    @Test
    fun buildsAndRunsAnOpenAppPlanForAFeature() { runBlocking {
        // Built with positional arguments; the test relies on the id "youtube", the package and
        // the action "OPEN_APP".
        val feature = FeatureNode("youtube", "YouTube", arrayListOf<Any>(), arrayListOf<Any>(),
            "com.google.android.youtube.tv", null, null, arrayListOf<Any>(), null, arrayListOf<Any>(), 0.0,
            "", SettingsCategory.APPLICATION, "OPEN_APP", arrayListOf<Any>(), arrayListOf<Any>(),
            arrayListOf<Any>(), null, 0, arrayListOf<Any>(), LinkedHashMap<Any, Any>())
        // The plan id is "open_" plus the feature id, and the plan has a single step that carries
        // the package.
        val plan = AutomationPlanBuilder().buildOpenAppPlan(feature)
        assertEquals("open_youtube", plan.id)
        assertEquals("com.google.android.youtube.tv", plan.steps.single().appPackage)
        assertTrue(engine(FakeTv()).executePlan(plan).success)
        // The same plan fails when the app never comes to the front.
        assertFalse(engine(FakeTv(opens = false)).executePlan(plan).success)
    } }
}
