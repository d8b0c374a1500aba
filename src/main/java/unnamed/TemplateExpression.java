/*
 * Template node for a ${...} expression that holds an ordered list of child nodes and an optional
 * flag. render rebuilds source text from each child's render, while toString gives a quoted form
 * built from the children's toString. equals and hashCode both depend on the child list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class TemplateExpression extends TemplateNode {
    public TemplateExpression(Context3 context3, boolean optional, ArrayList parts) {
        super(14, context3, null, null);
        this.optional = optional;
        this.parts = parts;
    }

    /**
     * Output is ${, then ? when optional, then each part's render in list order, then }. For
     * example, an optional expression whose parts render a and .b gives ${?a.b}, and an empty list
     * gives ${} or ${?}.
     */
    @Override // unnamed.TemplateNode
    public final String render() {
        StringBuilder sb = new StringBuilder();
        sb.append("${");
        sb.append(this.optional ? "?" : "");
        Iterator it = this.parts.iterator();
        String inner = new StringBuilder().toString();
        while (it.hasNext()) {
            inner = inner.concat(((TemplateNode) it.next()).render());
        }
        sb.append(inner);
        sb.append("}");
        return sb.toString();
    }

    @Override // unnamed.TemplateNode
    public final boolean canEqual(TemplateNode other) {
        return other instanceof TemplateExpression;
    }

    @Override // unnamed.TemplateNode
    public final boolean equals(Object obj) {
        return super.equals(obj) && ((TemplateExpression) obj).parts.equals(this.parts);
    }

    @Override // unnamed.TemplateNode
    public final int hashCode() {
        // Computed as parts.hashCode() + (WindowUtils.hashOf(kind) + 41) * 41; optional does not
        // enter the hash.
        return this.parts.hashCode() + ((WindowUtils.hashOf(this.kind) + 41) * 41);
    }

    /**
     * Uses each part's toString rather than render, wraps the result as '${...}' in single quotes
     * and never shows the ? marker.
     */
    @Override // unnamed.TemplateNode
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator it = this.parts.iterator();
        while (it.hasNext()) {
            sb.append(((TemplateNode) it.next()).toString());
        }
        return "'${" + sb.toString() + "}'";
    }

    public final ArrayList parts;

    public final boolean optional;
}
