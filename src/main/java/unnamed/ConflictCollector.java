/*
 * Visitor that adds each collected candidate to a list supplied by the caller, after passing it to
 * ObjectCollector.check. It stops the visit on any conflict by throwing IllegalStateException,
 * which names the scope owner and both candidates.
 */
package unnamed;

import java.util.ArrayList;

public final class ConflictCollector extends ScopeVisitor {
    public final ArrayList items;
    public final ScopeOwner scopeOwner;

    public ConflictCollector(ArrayList arrayList, ScopeOwner scopeOwner) {
        this.items = arrayList;
        this.scopeOwner = scopeOwner;
    }

    @Override
    public final void collect(Candidate2 candidate) {
        ObjectCollector.check(candidate, null);
        // The list is the caller's own reference, so every addition shows up there at once.
        this.items.add(candidate);
    }

    @Override
    public final void onConflict(Candidate2 candidate1, Candidate2 candidate2) {
        throw new IllegalStateException(
                ("Conflict in scope of " + this.scopeOwner.name + ": " + candidate1 + " vs " + candidate2)
                        .toString());
    }
}
