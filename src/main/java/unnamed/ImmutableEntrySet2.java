/*
 * Read-only list of map entries over an ArrayBackedMap, building each entry on demand from its key
 * and value slots.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntrySet2 extends cw3 {

	public final ArrayBackedMap backing;

	@Override
	public final boolean g() {
		return true;
	}

	@Override
	public final Object get(int index) {
		// The index is checked against the map size, then entry i reads slots 2i and 2i+1, so
		// index 3 reads slots 6 and 7; a null key or value throws.
		ArrayBackedMap map = backing;
		CollectionUtils.checkElementIndex(index, map.size);
		Object[] objArr = map.table;
		// keys and values are stored interleaved
		int keyIndex = index + index;
		Object obj = objArr[keyIndex];
		Objects.requireNonNull(obj);
		Object obj2 = objArr[keyIndex + 1];
		Objects.requireNonNull(obj2);
		return new AbstractMap.SimpleImmutableEntry(obj, obj2);
	}

	@Override
	public final int size() {
		return backing.size;
	}

	public ImmutableEntrySet2(ArrayBackedMap arrayBackedMap) {
		super();
		this.backing = arrayBackedMap;
	}
}
