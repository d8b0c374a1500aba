/*
 * Three wrapping settings, each stored as two flags: whether arguments wrap and whether wrapping
 * always applies.
 */
package unnamed;

public enum ArgumentsStyle {
    NO_ARGUMENTS(3),
    UNLESS_EMPTY(2),
    ALWAYS_PARENTHESIZED(true, true);

    public final boolean alwaysWraps;
    public final boolean wrapsArguments;

    /**
     * Only bit 0 of i is read: an even value sets wrapsArguments, and alwaysWraps stays false, so
     * 3 gives (false, false) and 2 gives (true, false).
     */
    ArgumentsStyle(int i) {
        this((i & 1) == 0, false);
    }

    ArgumentsStyle(boolean wrapsArguments, boolean alwaysWraps) {
        this.wrapsArguments = wrapsArguments;
        this.alwaysWraps = alwaysWraps;
    }
}
