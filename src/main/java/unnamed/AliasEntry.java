package unnamed;

// A pair of two values read as public fields; the shape of kotlin.Pair (first, second), which Java can't read as fields.

/** A pair of two values. */
public final class AliasEntry<A, B> {

    public final A first;
    public final B second;

    public AliasEntry(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
