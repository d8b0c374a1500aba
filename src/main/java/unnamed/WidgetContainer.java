/*
 * Layout widget that holds child widgets in an array that starts with room for four, with
 * childCount counting the live entries.
 */
package unnamed;

import java.util.ArrayList;

public abstract class WidgetContainer extends LayoutWidget {
    public LayoutWidget[] children = new LayoutWidget[4];
    public int childCount = 0;

    /**
     * First adds each child to the group's widget list once, skipping any already present. Then it
     * collects each child's dependents for the given orientation into arrayList.
     */
    public final void addDependencies(int orientation, WidgetGroup constraintWidgets, ArrayList arrayList) {
        int i;
        for (i = 0; i < this.childCount; i++) {
            LayoutWidget child = this.children[i];
            ArrayList dependencies = constraintWidgets.widgets;
            if (!dependencies.contains(child)) {
                dependencies.add(child);
            }
        }
        for (i = 0; i < this.childCount; i++) {
            PinVerifier.collectDependents(this.children[i], orientation, arrayList, constraintWidgets);
        }
    }

    public void reset() {}
}
