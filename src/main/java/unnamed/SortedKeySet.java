/*
 * Sorted-set view of a sorted map's keys. Ordering queries go straight to the map, and the range
 * views wrap the map's own head, sub and tail maps with the same owner, so they stay backed by the
 * original map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySet extends MapKeySet implements SortedSet {
    public final BackingMultimap owner;

    public SortedKeySet(BackingMultimap owner, SortedMap map) {
        super(owner, map);
        this.owner = owner;
    }

    @Override
    public final Comparator comparator() {
        return this.getSortedMap().comparator();
    }

    @Override
    public final Object first() {
        // Like SortedMap.firstKey, this throws NoSuchElementException when the map is empty, and
        // last behaves the same way.
        return this.getSortedMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        var headMap = this.getSortedMap().headMap(toElement);

        return new SortedKeySet(this.owner, headMap);
    }

    @Override
    public final Object last() {
        return this.getSortedMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        var subMap = this.getSortedMap().subMap(fromElement, toElement);

        return new SortedKeySet(this.owner, subMap);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        var tailMap = this.getSortedMap().tailMap(fromElement);

        return new SortedKeySet(this.owner, tailMap);
    }

    public SortedMap getSortedMap() {
        // The constructor accepts only a SortedMap, so this cast holds for every instance built
        // through it.
        return (SortedMap)super.map;
    }
}
