/*
 * Template node that refers to an Expression; it is built with node code 10 and the expression's
 * kind. Nodes match by class and are equal when the base nodes and the expressions are equal.
 * toString shows the expression's text only when its state is 2, and a placeholder otherwise.
 */
package unnamed;

public final class ResolvedValueRef extends TemplateNode {
    public final Expression value;

    public ResolvedValueRef(Expression value, String str) {
        super(10, value.kind, str, null);
        this.value = value;
    }

    @Override
    public final boolean matchesKind(TemplateNode node) {
        return node instanceof ResolvedValueRef;
    }

    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && ((ResolvedValueRef) obj).value.equals(this.value);
    }

    @Override
    public final int hashCode() {
        int result = (WindowUtils.hashName(name) + 41) * 41;
        return value.hashCode() + result;
    }

    @Override
    public final String toString() {
        Expression expr = this.value;
        if (expr.getState() == 2) {
            return "'" + expr.getText() + "' (" + FragmentTransactions.describe(expr.getType()) + ")";
        }
        return "'<unresolved value>' (" + FragmentTransactions.describe(expr.getType()) + ")";
    }
}
