/*
 * Layout params for a CoordinatorLayout child: margins plus gravity, anchor, keyline, inset-edge
 * settings and an optional behavior. Every constructor applies the same defaults: ids of -1 for
 * unset, 0 for gravity and edges, and a fresh inset rect. Only the XML constructor reads
 * attributes, and it may build a behavior class by reflection, caching constructors per thread in
 * CoordinatorLayout's map. getDependencyFlag picks one of two dependency flags by index.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
        public int anchorGravity;
        public int gravity;
        public int keylineId;
        public LayoutBehavior behavior;
        public boolean dependsOnAnchor;
        public boolean dependsOnDependency;
        public View dependencyView;

        /**
         * Only size and margins come from p; gravity, anchor, keyline, edges and behavior are
         * reset to defaults.
         */
        public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
            super(p);
            this.gravity = 0;
            this.anchorGravity = 0;
            this.anchorId = -1;
            this.keylineId = -1;
            this.insetEdge = 0;
            this.dodgeInsetEdges = 0;
            this.insetRect = new Rect();
        }

        public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
            this.gravity = 0;
            this.anchorGravity = 0;
            this.anchorId = -1;
            this.keylineId = -1;
            this.insetEdge = 0;
            this.dodgeInsetEdges = 0;
            this.insetRect = new Rect();
        }

        public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
            super(p);
            this.gravity = 0;
            this.anchorGravity = 0;
            this.anchorId = -1;
            this.keylineId = -1;
            this.insetEdge = 0;
            this.dodgeInsetEdges = 0;
            this.insetRect = new Rect();
        }

        public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.gravity = 0;
            this.anchorGravity = 0;
            this.anchorId = -1;
            this.keylineId = -1;
            this.insetEdge = 0;
            this.dodgeInsetEdges = 0;
            this.insetRect = new Rect();
            // Indices into secondaryAttrIds: 0 gravity, 1 anchor id, 2 anchor gravity, 3 behavior
            // class name, 4 dodge edges, 5 inset edge, 6 keyline.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.secondaryAttrIds);
            this.gravity = a.getInteger(0, 0);
            this.anchorId = a.getResourceId(1, -1);
            this.anchorGravity = a.getInteger(2, 0);
            this.keylineId = a.getInteger(6, -1);
            this.insetEdge = a.getInt(5, 0);
            this.dodgeInsetEdges = a.getInt(4, 0);
            // hasBehavior records that the attribute is present even when its name is empty, in
            // which case behavior stays null.
            boolean hasValue = a.hasValue(3);
            this.hasBehavior = hasValue;
            if (hasValue) {
                String name = a.getString(3);
                LayoutBehavior behavior = null;
                if (!TextUtils.isEmpty(name)) {
                    // Nom relatif au paquet de l'application ou au paquet des widgets
                    if (name.startsWith(".")) {
                        name = context.getPackageName() + name;
                    } else if (name.indexOf('.') < 0) {
                        String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                        if (!TextUtils.isEmpty(widgetPackage)) {
                            name = widgetPackage + "." + name;
                        }
                    }
                    try {
                        // The constructor cache is per thread and keyed by the resolved name, so
                        // repeated inflation skips Class.forName; each thread's map is created on
                        // first use.
                        ThreadLocal constructors = CoordinatorLayout.sConstructors;
                        Map map = (Map) constructors.get();
                        if (map == null) {
                            map = new HashMap<>();
                            constructors.set(map);
                        }
                        Constructor constructor = (Constructor) map.get(name);
                        if (constructor == null) {
                            // Loaded without running static initializers; the class needs a public
                            // constructor matching CONSTRUCTOR_PARAMS, which is then called with
                            // (context, attrs).
                            constructor = Class.forName(name, false, context.getClassLoader())
                                    .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                            constructor.setAccessible(true);
                            map.put(name, constructor);
                        }
                        behavior = (LayoutBehavior) constructor.newInstance(context, attrs);
                    } catch (Exception e) {
                        // Any lookup or instantiation failure is reported through rethrowAsRuntime
                        // with the resolved class name.
                        ExceptionUtils.rethrowAsRuntime("Could not inflate Behavior subclass ".concat(name), e);
                        throw null;
                    }
                }
                this.behavior = behavior;
            }
            // The array is recycled only after every read, and the behavior's attach callback then
            // receives the fully populated params.
            a.recycle();
            LayoutBehavior behavior = this.behavior;
            if (behavior != null) {
                behavior.onAttachedToLayoutParams(this);
            }
        }

        /**
         * Rule 0 returns dependsOnAnchor, rule 1 returns dependsOnDependency, and any other value
         * returns false.
         */
        public final boolean getDependencyFlag(int rule) {
            if (rule == 0) {
                return this.dependsOnAnchor;
            }
            if (rule != 1) {
                return false;
            }
            return this.dependsOnDependency;
        }

        public View anchorView;
        public int anchorId;

        public int offsetX;

        public int offsetY;

        public int insetEdge;

        public int dodgeInsetEdges;

        public final Rect insetRect;

        public boolean hasBehavior = false;

        public CoordinatorLayoutParams() {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
            super(-2, -2);
            this.gravity = 0;
            this.anchorGravity = 0;
            this.anchorId = -1;
            this.keylineId = -1;
            this.insetEdge = 0;
            this.dodgeInsetEdges = 0;
            this.insetRect = new Rect();
        }
    }
