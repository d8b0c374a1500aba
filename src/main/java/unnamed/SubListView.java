/*
 * A read-only window onto another immutable list, covering length elements from offset onward. It
 * shares the source's backing array instead of copying it.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubListView extends ImmutableList2
{
    public final transient int length;
    public final transient int offset;
    public final ImmutableList2 source;

    /**
     * The constructor checks no bounds, so offset plus length must already fit within the source.
     */
    public SubListView(ImmutableList2 immutablelist, int i, int j)
    {
        source = immutablelist;
        offset = i;
        length = j;
    }

    @Override
    public final Object[] internalArray()
    {
        return source.internalArray();
    }

    @Override
    public final int internalArrayEnd()
    {
        // Bounds are in the shared array's coordinates: with the source starting at 2, offset 3
        // and length 4, the view runs from start 5 to end 9.
        return source.internalArrayStart() + offset + length;
    }

    @Override
    public final int internalArrayStart()
    {
        return source.internalArrayStart() + offset;
    }

    @Override
    public final Object get(int i)
    {
        // The index is checked against this view's length, not the source's, and then shifted by
        // offset.
        ScreenStateHolder.checkElementIndex(i, length);
        return source.get(i + offset);
    }

    @Override
    public final boolean isPartialView()
    {
        return true;
    }

    @Override
    public final Iterator iterator()
    {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator()
    {
        return listIterator(0);
    }

    @Override
    public final int size()
    {
        return length;
    }

    @Override
    public final ImmutableList2 subList(int i, int j)
    {
        ScreenStateHolder.checkPositionIndexes(i, j, length);
        int k = offset;
        // The sublist is taken from the source directly, with shifted bounds: i 1 and j 3 on
        // offset 2 ask the source for 3 to 5.
        return source.subList(i + k, j + k);
    }

}
