/*
 * Gathers single-call wrappers around newer Android accessibility, velocity, fling and
 * activity-option APIs. Each static method forwards its arguments straight to one platform method
 * and returns that result. No version check happens here, so callers must only reach these methods
 * on platform releases that provide the forwarded calls.
 */
package unnamed;

import android.app.ActivityOptions;
import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Declared abstract and holding only static members, so it is used through its methods rather than
 * through instances.
 */
public abstract class ApiCompat {

    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static float getAxisVelocity(VelocityTracker tracker, int motionEventAxis) {
        return tracker.getAxisVelocity(motionEventAxis);
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo info, Rect rect) {
        info.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
        return info.getContainerTitle();
    }

    /**
     * The min and max fling helpers pass the input device id, motion axis and input source, so the
     * platform can return thresholds for that device rather than one global value.
     */
    public static int getScaledMaxFlingVelocity(ViewConfiguration configuration, int inputDeviceId, int motionEventAxis, int source) {
        return configuration.getScaledMaximumFlingVelocity(inputDeviceId, motionEventAxis, source);
    }

    public static int getScaledMinFlingVelocity(ViewConfiguration configuration, int inputDeviceId, int motionEventAxis, int source) {
        return configuration.getScaledMinimumFlingVelocity(inputDeviceId, motionEventAxis, source);
    }

    public static boolean isDataSensitive(AccessibilityNodeInfo info) {
        return info.isAccessibilityDataSensitive();
    }

    public static void setBackgroundStartMode(ActivityOptions activityOptions, int levelOfProtection) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(levelOfProtection);
    }
}
