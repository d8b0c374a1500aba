/*
 * A named node whose visible and enabled flags are fixed at construction, with mutable children,
 * parents, expanded and depth state. The one-argument constructor makes the node invisible and
 * enabled.
 */
package unnamed;

import java.util.ArrayList;

public class TreeNode {
    public final String name;
    public final boolean visible;
    public final boolean enabled;
    /**
     * Both lists start as null, not empty, until something assigns them.
     */
    public ArrayList children;
    public ArrayList parents;
    public boolean expanded = false;
    public int depth = 0;

    public TreeNode(String name) {
        this(name, false, true);
    }

    public TreeNode(String name, boolean visible, boolean enabled) {
        this.name = name;
        this.visible = visible;
        this.enabled = enabled;
    }

    /**
     * Does nothing in this class; subclasses may override it.
     */
    public void reset() {
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.name);
        sb.append(" ");
        // Passes expanded as 1 or 0, with the closing "]", to appendFlag after "[name ".
        return FragmentTransactions.appendFlag(sb, this.expanded ? 1 : 0, "]");
    }
}
