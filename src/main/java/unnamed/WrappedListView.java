/*
 * A list over one of two sources, chosen by the kind byte. Kind 0 reads regex match groups from a
 * MatchResultSource, and any other kind reads a List through an index mapping. For kind 0,
 * contains, indexOf and lastIndexOf accept only String arguments, while kind 1 iterates with its
 * own ListIteratorImpl.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class WrappedListView extends AbstractListBase {
    public final byte kind;
    public final Object source;

    public WrappedListView(Object obj, byte b) {
        super(0);
        this.kind = b;
        this.source = obj;
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Match groups are all strings, so a non-String argument is reported absent
                // without searching.
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.contains((String) obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final Object get(int index) {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                String group = ((MatchResultSource) obj).matcher.group(index);
                // A group that took no part in the match yields an empty string instead of null.
                return group == null ? "" : group;
            default:
                // The requested index is translated by CollectionUtilsKt.wrapIndex against this
                // view before the source list is read.
                return ((List) obj).get(CollectionUtilsKt.wrapIndex(index, this));
        }
    }

    @Override
    public int indexOf(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.indexOf((String) obj);
            default:
                return super.indexOf(obj);
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            // Kind 1 iterates with ListIteratorImpl starting at position 0; other kinds use the
            // inherited iterator.
            case 1:
                return new ListIteratorImpl(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.lastIndexOf((String) obj);
            default:
                return super.lastIndexOf(obj);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (this.kind) {
            case 1:
                return new ListIteratorImpl(this, 0);
            default:
                return super.listIterator();
        }
    }

    @Override
    public ListIterator listIterator(int index) {
        switch (this.kind) {
            case 1:
                return new ListIteratorImpl(this, index);
            default:
                return super.listIterator(index);
        }
    }

    @Override
    public final int size() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                // Group 0 is the whole match, so a pattern with two groups gives size 3.
                return ((MatchResultSource) obj).matcher.groupCount() + 1;
            default:
                return ((List) obj).size();
        }
    }
}
