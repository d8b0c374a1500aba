/*
 * Joins the elements of a list into one string, putting the separator only between neighbouring
 * elements.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class Joiner {
    public final String separator;

    public Joiner(String separator) {
        // getClass works as a null check, so a null separator fails here rather than at join time.
        separator.getClass();
        this.separator = separator;
    }

    /**
     * For ["a", "b", "c"] with ", " the result is "a, b, c". An empty iterator appends nothing. A
     * single element is appended with no separator.
     */
    public final void appendTo(StringBuilder builder, Iterator it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                // A null element throws NullPointerException here instead of being written as
                // "null".
                next.getClass();
                ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) builder).append((CharSequence) this.separator);
                    Object nextPart = it.next();
                    nextPart.getClass();
                    ((Appendable) builder).append(nextPart instanceof CharSequence ? (CharSequence) nextPart : nextPart.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder never throws IOException from append, so this branch only satisfies
            // the Appendable signature.
            throw new AssertionError(e);
        }
    }

    public final String join(List list) {
        Iterator it = list.iterator();
        StringBuilder builder = new StringBuilder();
        appendTo(builder, it);
        return builder.toString();
    }
}
