/*
 * Lazily walks the source text with its nextMatch function. For each match it yields an element
 * built from the previous match's end and this match's start, then one last element starting at
 * the final match's end. An element is computed only when hasNext or next needs it, and next
 * resets state so that the following call computes again.
 */
package unnamed;

import java.util.Iterator;

public final class MatchIterator implements Iterator, nl1 {
    public jb1 currentMatch;
    public int matchCount;
    public final MatchSource source;
    /**
     * nextSearchIndex is where the next element starts, which is the end of the last match.
     * nextStart is where the next search begins; it becomes -1 once the last element has been
     * produced.
     */
    public int nextSearchIndex;
    public int nextStart;
    // -1: next element not computed yet, 0: no more elements, 1: next element ready
    public int state;

    public MatchIterator(MatchSource source) {
        this.source = source;
        this.state = -1;
        int length = source.text.length();
        int start = re0.k(0, length);
        this.nextStart = start;
        this.nextSearchIndex = start;
    }

    public final void advance() {
        MatchSource source = this.source;
        CharSequence text = source.text;
        int start = this.nextStart;
        if (start < 0) {
            this.state = 0;
            this.currentMatch = null;
            return;
        }
        int limit = source.limit;
        // matchCount only grows when limit is positive, so with limit 2 the second call already
        // emits the remainder and at most two elements result. A limit of 0 or less means no cap.
        if (limit > 0 && ++this.matchCount >= limit || start > text.length()) {
            this.currentMatch = new jb1(this.nextSearchIndex, p83.M0(text), 1);
            this.nextStart = -1;
        } else {
            AliasEntry aliasEntry = (AliasEntry) source.nextMatch.invoke(text, Integer.valueOf(this.nextStart));
            if (aliasEntry == null) {
                this.currentMatch = new jb1(this.nextSearchIndex, p83.M0(text), 1);
                this.nextStart = -1;
            } else {
                int intValue = ((Number) aliasEntry.first).intValue();
                int intValue2 = ((Number) aliasEntry.second).intValue();
                this.currentMatch = re0.e0(this.nextSearchIndex, intValue);
                int end = intValue + intValue2;
                this.nextSearchIndex = end;
                // An empty match would be found at the same spot forever, so the search moves one
                // past it while the next element still starts there: a match at 3 with length 0
                // gives nextSearchIndex 3 and nextStart 4.
                this.nextStart = end + (intValue2 == 0 ? 1 : 0);
            }
        }
        this.state = 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        if (this.state == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            advance();
        }
        if (this.state != 0) {
            jb1 match = this.currentMatch;
            match.getClass();
            this.currentMatch = null;
            this.state = -1;
            return match;
        }
        Errors2.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
