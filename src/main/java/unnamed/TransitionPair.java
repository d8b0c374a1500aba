/*
 * Describes a transition between two TreeNode objects, with at most one of transition options or
 * an entrance transition set. The chosen constructor decides which one. The two-node constructor
 * leaves both null, and the others call Errors.fail when their extra argument is null.
 */
package unnamed;

public final class TransitionPair {
    public final TreeNode from;
    public final TreeNode to;
    public final Query transitionOptions;
    public boolean entered;
    public final ClipboardHelper entranceTransition;

    public TransitionPair(TreeNode from, TreeNode to) {
        this.entered = false;
        this.from = from;
        this.to = to;
        this.transitionOptions = null;
        this.entranceTransition = null;
    }

    public TransitionPair(TreeNode from, TreeNode to, Query transitionOptions) {
        this.entered = false;
        if (transitionOptions == null) {
            Errors.fail();
            throw null;
        } else {
            this.from = from;
            this.to = to;
            this.transitionOptions = transitionOptions;
            this.entranceTransition = null;
        }
    }

    public TransitionPair(TreeNode from, TreeNode to, ClipboardHelper entranceTransition) {
        this.entered = false;
        if (entranceTransition == null) {
            Errors.fail();
            throw null;
        } else {
            this.from = from;
            this.to = to;
            this.transitionOptions = null;
            this.entranceTransition = entranceTransition;
        }
    }

    @Override
    public final String toString() {
        Query options = this.transitionOptions;
        // The label is the options' name when options are set, else EntranceTransitionNotSupport
        // when an entrance transition is set, else auto. For example, nodes named A and B with
        // neither set give [A -> B <auto>].
        Object transition = options != null ? options.name : (Object) (this.entranceTransition != null ? "EntranceTransitionNotSupport" : "auto");
        return "[" + this.from.name + " -> " + this.to.name + " <" + transition + ">]";
    }
}
