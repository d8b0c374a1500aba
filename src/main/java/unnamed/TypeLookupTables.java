/*
 * Holds an EnumMap as typeMap and a HashMap as nameMap, both set once at construction.
 */
package unnamed;

import java.util.EnumMap;
import java.util.HashMap;

public final class TypeLookupTables {
    public final EnumMap typeMap;
    public final HashMap nameMap;

    public TypeLookupTables(EnumMap<?, ?> enumMap, HashMap<?, ?> hashMap, HashMap<?, ?> hashMap2) {
        this.typeMap = enumMap;
        this.nameMap = hashMap2;
    }
}
