/*
 * Declares a factory returning a visitor built from two candidates, a list and an alias entry.
 */
package unnamed;

import java.util.ArrayList;

public interface SubstitutingVisitor extends Candidate2 {
    public abstract SubstitutingVisitor withArguments(Candidate candidate, ArrayList arrayList, Candidate candidate2, AliasEntry aliasEntry);
}
