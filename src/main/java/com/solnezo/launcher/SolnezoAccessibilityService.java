package com.solnezo.launcher;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;

import unnamed.FocusDirection;
import unnamed.LauncherNode;
import unnamed.NavigationEdge;
import unnamed.NavigationGraph;
import unnamed.NodeType;

/**
 * The launcher's accessibility service: it follows which app and screen are in front
 * (currentPackage/currentClass), holds the pointer (cursor position and its overlay view) and
 * finds the screen element under a point, for the scroll gestures and the AI automation. An app
 * that comes to the front while parental control locks it or time protection is on gets the PIN
 * screen (PinLockActivity) over it.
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
    /** The app (or this launcher) last in front and since when; the PIN check runs when it changes. */
    private String frontApp;
    private long frontSince = System.currentTimeMillis();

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
            onAppInFront(currentPackage);
        }
    }

    /** Starts the PIN screen over an app that comes to the front while it is locked. */
    private void onAppInFront(String pkg) {
        boolean launcher = pkg.equals(getPackageName());
        PackageManager pm = getPackageManager();
        // System windows and keyboards are no app: they leave the app in front as it is.
        if (!launcher && pm.getLeanbackLaunchIntentForPackage(pkg) == null && pm.getLaunchIntentForPackage(pkg) == null) {
            return;
        }
        if (pkg.equals(frontApp)) {
            return;
        }
        long previousSince = frontSince;
        frontApp = pkg;
        frontSince = System.currentTimeMillis();
        if (launcher) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE);
        String pin = prefs.getString("app_lock_pin", "");
        long lastSuccess = prefs.getLong("last_pin_success_time", 0L);
        // An empty stored PIN means no lock; the right PIN given on the screen before (the PIN
        // screen or the home's PIN dialog) lets the app in.
        if (pin == null || pin.isEmpty() || lastSuccess > previousSince) {
            return;
        }
        String locked = prefs.getString("locked_packages", "");
        boolean lockedApp = prefs.getBoolean("parental_control_active", false) && locked != null
                && Arrays.asList(locked.split(",")).contains(pkg)
                // The right PIN is remembered for 20 minutes unless the grace period is off.
                && !(prefs.getBoolean("pin_grace_period_enabled", true) && frontSince - lastSuccess < 20 * 60 * 1000L);
        if (lockedApp || (prefs.getBoolean("tp_enabled", false) && inProtectedHours(prefs))) {
            startActivity(new Intent(this, PinLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Whether now is inside the saved time-protection window; a window may cross midnight. */
    private static boolean inProtectedHours(SharedPreferences prefs) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = prefs.getInt("tp_start_hour", 8) * 60 + prefs.getInt("tp_start_min", 0);
        int end = prefs.getInt("tp_end_hour", 22) * 60 + prefs.getInt("tp_end_min", 0);
        return start <= end ? minute >= start && minute < end : minute >= start || minute < end;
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

    // ai automation: the focus graph of the active window
    /**
     * The focus graph of the active window: every visible focusable element as a node (id "n" plus
     * its position in a breadth-first walk, title from its text or description) and, for each of
     * the four directions, an edge to the element that a key press in that direction focuses.
     * Null when there is no active window.
     */
    public NavigationGraph getGraph() {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return null;
        }
        ArrayList<AccessibilityNodeInfo> infos = new ArrayList<>();
        ArrayList<AccessibilityNodeInfo> queue = new ArrayList<>();
        queue.add(root);
        for (int q = 0; q < queue.size(); q++) {
            AccessibilityNodeInfo info = queue.get(q);
            if (info.isFocusable() && info.isVisibleToUser()) {
                infos.add(info);
            }
            for (int i = 0; i < info.getChildCount(); i++) {
                AccessibilityNodeInfo child = info.getChild(i);
                if (child != null) {
                    queue.add(child);
                }
            }
        }
        LinkedHashMap<String, LauncherNode> nodes = new LinkedHashMap<>();
        for (int i = 0; i < infos.size(); i++) {
            AccessibilityNodeInfo info = infos.get(i);
            CharSequence label = info.getText() != null ? info.getText() : info.getContentDescription();
            String id = "n" + i;
            String title = label != null ? label.toString() : "";
            String pkg = info.getPackageName() != null ? info.getPackageName().toString() : null;
            // Row and column are unknown (-1) and nothing is a favorite.
            nodes.put(id, new LauncherNode(id, title, pkg, nodeType(info), 0, 0, info.isFocused(), true, info.isEnabled(), false, 16 | 32 | 512));
        }
        int[] keys = {View.FOCUS_UP, View.FOCUS_DOWN, View.FOCUS_LEFT, View.FOCUS_RIGHT};
        FocusDirection[] directions = {FocusDirection.UP, FocusDirection.DOWN, FocusDirection.LEFT, FocusDirection.RIGHT};
        ArrayList<NavigationEdge> edges = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            for (int d = 0; d < keys.length; d++) {
                AccessibilityNodeInfo next = infos.get(i).focusSearch(keys[d]);
                int to = next != null ? infos.indexOf(next) : -1;
                if (to >= 0 && to != i) {
                    edges.add(new NavigationEdge("n" + i, "n" + to, directions[d]));
                }
            }
        }
        return new NavigationGraph(nodes, edges);
    }

    private static NodeType nodeType(AccessibilityNodeInfo info) {
        String cls = info.getClassName() != null ? info.getClassName().toString() : "";
        if (cls.endsWith("EditText")) {
            return NodeType.INPUT;
        }
        if (cls.endsWith("Button")) {
            return NodeType.BUTTON;
        }
        if (cls.endsWith("RecyclerView") || cls.endsWith("ListView") || cls.endsWith("GridView")) {
            return NodeType.LIST;
        }
        if (cls.endsWith("ImageView")) {
            return NodeType.IMAGE;
        }
        if (cls.endsWith("TextView")) {
            return NodeType.TEXT;
        }
        return NodeType.VIEW;
    }
}
