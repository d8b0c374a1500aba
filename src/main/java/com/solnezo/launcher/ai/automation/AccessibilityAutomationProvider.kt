package com.solnezo.launcher.ai.automation

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.solnezo.launcher.SolnezoAccessibilityService

/**
 * The AutomationProvider of a real device: it reads and acts on the screen through the launcher's
 * accessibility service (the window in front, global actions, focus moves and clicks).
 */
class AccessibilityAutomationProvider(
    private val service: SolnezoAccessibilityService
) : AutomationProvider {

    override suspend fun getActivePackageName(): String? =
        service.rootInActiveWindow?.packageName?.toString() ?: service.currentPackage

    override suspend fun performGlobalAction(action: AutomationAction): Boolean = when (action) {
        AutomationAction.BACK -> service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
        AutomationAction.HOME -> service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
        AutomationAction.MOVE_UP -> move(AccessibilityService.GLOBAL_ACTION_DPAD_UP, View.FOCUS_UP)
        AutomationAction.MOVE_DOWN -> move(AccessibilityService.GLOBAL_ACTION_DPAD_DOWN, View.FOCUS_DOWN)
        AutomationAction.MOVE_LEFT -> move(AccessibilityService.GLOBAL_ACTION_DPAD_LEFT, View.FOCUS_LEFT)
        AutomationAction.MOVE_RIGHT -> move(AccessibilityService.GLOBAL_ACTION_DPAD_RIGHT, View.FOCUS_RIGHT)
        AutomationAction.SELECT ->
            if (Build.VERSION.SDK_INT >= 33) {
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_CENTER)
            } else {
                focused()?.let { clickable(it)?.performAction(AccessibilityNodeInfo.ACTION_CLICK) } ?: false
            }
        // Opening and waiting are done by the executor, not as a global action.
        AutomationAction.OPEN_APP, AutomationAction.WAIT, AutomationAction.WAIT_FOR_UI -> false
    }

    override suspend fun openApp(packageName: String): Boolean {
        val pm = service.packageManager
        // A TV app is started through its leanback launcher entry when it has one.
        val intent = pm.getLeanbackLaunchIntentForPackage(packageName)
            ?: pm.getLaunchIntentForPackage(packageName)
            ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            service.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun captureSnapshot(): UiSnapshot? {
        val root = service.rootInActiveWindow ?: return null
        return UiSnapshot(root.packageName?.toString() ?: "", toUiNode(root))
    }

    override suspend fun click(matcher: UiElementMatcher): Boolean {
        val root = service.rootInActiveWindow ?: return false
        val node = find(root, matcher) ?: return false
        return clickable(node)?.performAction(AccessibilityNodeInfo.ACTION_CLICK) ?: false
    }

    /** D-pad move: the global action where the system has it (API 33+), else a focus search. */
    private fun move(globalAction: Int, direction: Int): Boolean {
        if (Build.VERSION.SDK_INT >= 33) {
            return service.performGlobalAction(globalAction)
        }
        val next = focused()?.focusSearch(direction) ?: return false
        return next.performAction(AccessibilityNodeInfo.ACTION_FOCUS)
    }

    private fun focused(): AccessibilityNodeInfo? =
        service.rootInActiveWindow?.findFocus(AccessibilityNodeInfo.FOCUS_INPUT)

    /** The node itself or its nearest clickable ancestor. */
    private fun clickable(node: AccessibilityNodeInfo): AccessibilityNodeInfo? {
        var current: AccessibilityNodeInfo? = node
        while (current != null && !current.isClickable) {
            current = current.parent
        }
        return current ?: node
    }

    /** Depth-first, the same order as AutomationExecutor.findMatch over the snapshot. */
    private fun find(node: AccessibilityNodeInfo, matcher: UiElementMatcher): AccessibilityNodeInfo? {
        if (AutomationExecutor.matches(toUiNode(node, false), matcher)) return node
        for (i in 0 until node.childCount) {
            val child = node.getChild(i) ?: continue
            val found = find(child, matcher)
            if (found != null) return found
        }
        return null
    }

    private fun toUiNode(node: AccessibilityNodeInfo, withChildren: Boolean = true): UiNode {
        val rect = Rect()
        node.getBoundsInScreen(rect)
        val children = if (withChildren) {
            (0 until node.childCount).mapNotNull { node.getChild(it) }.map { toUiNode(it) }
        } else {
            emptyList()
        }
        return UiNode(
            text = node.text?.toString(),
            contentDescription = node.contentDescription?.toString(),
            resourceId = node.viewIdResourceName,
            className = node.className?.toString(),
            bounds = RectModel(rect.left, rect.top, rect.right, rect.bottom),
            isFocused = node.isFocused,
            isClickable = node.isClickable,
            children = children
        )
    }
}
