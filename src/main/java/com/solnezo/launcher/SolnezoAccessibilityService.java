package com.solnezo.launcher;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The launcher's accessibility service: it follows which app and screen are in front
 * (currentPackage/currentClass), holds the pointer (cursor position and its overlay view) and
 * finds the screen element under a point, for the scroll gestures and the AI automation.
 */
public class SolnezoAccessibilityService extends AccessibilityService {
    /** The connected service, or null while it is not enabled. */
    public static SolnezoAccessibilityService instance;

    public WindowManager windowManager;
    /** The pointer's overlay view; null while no pointer is shown. */
    public View cursorView;
    public float cursorX;
    public float cursorY;
    /** Package and class of the window last brought to the front. */
    public String currentPackage;
    public String currentClass;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        instance = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null || event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return;
        }
        if (event.getPackageName() != null) {
            currentPackage = event.getPackageName().toString();
            currentClass = event.getClassName() != null ? event.getClassName().toString() : null;
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        release();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    private void release() {
        if (instance == this) {
            instance = null;
        }
        if (cursorView != null && windowManager != null) {
            try {
                windowManager.removeView(cursorView);
            } catch (Exception e) {
                // The view was not attached.
            }
        }
        cursorView = null;
    }

    /**
     * The innermost visible element of the active window whose screen bounds hold the point, or
     * null when the point is outside the window or there is no active window.
     */
    public AccessibilityNodeInfo findNodeAt(float x, float y) {
        AccessibilityNodeInfo node = getRootInActiveWindow();
        if (node == null || !contains(node, x, y)) {
            return null;
        }
        while (true) {
            AccessibilityNodeInfo hit = null;
            // The last child drawn on top wins when children overlap.
            for (int i = node.getChildCount() - 1; i >= 0 && hit == null; i--) {
                AccessibilityNodeInfo child = node.getChild(i);
                if (child != null && child.isVisibleToUser() && contains(child, x, y)) {
                    hit = child;
                }
            }
            if (hit == null) {
                return node;
            }
            node = hit;
        }
    }

    private static boolean contains(AccessibilityNodeInfo node, float x, float y) {
        Rect bounds = new Rect();
        node.getBoundsInScreen(bounds);
        return bounds.contains((int) x, (int) y);
    }
}
