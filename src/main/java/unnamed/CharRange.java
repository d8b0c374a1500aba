package unnamed;

import java.util.Iterator;

public final class CharRange implements Iterable, nl1 {
    public final char end;
    public final char start;

    static {
        // An empty range; the instance is not kept.
        new CharRange('\u0001', (char) 0);
    }

    public CharRange(char c, char c2) {
        this.start = c;
        this.end = (char) kq2.v(c, c2, 1);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CharRange) {
            if (k20.i(this.start, this.end) > 0) {
                if (k20.i(((CharRange) other).start, ((CharRange) other).end) > 0) {
                    return true;
                }
            }
            if (this.start == ((CharRange) other).start && this.end == ((CharRange) other).end) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (k20.i(this.start, this.end) > 0) {
            return -1;
        }
        return (this.start * 31) + this.end;
    }

    @Override
    public final Iterator iterator() {
        return new vy(this.start, this.end);
    }

    @Override
    public final String toString() {
        return ((Object) this.start) + ".." + ((Object) this.end);
    }
}
