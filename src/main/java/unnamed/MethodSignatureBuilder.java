/*
 * Collects a method signature: its name, an ordered list of parameter entries and a return-type
 * entry, each entry pairing a type string with optional per-position qualifiers. Parameters are
 * appended in call order, so addParameter must be called in declaration order. The return type
 * starts as V and is replaced by either setter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MethodSignatureBuilder {
    public final String name;
    public final ArrayList parameters;
    public AliasEntry returnType;

    public MethodSignatureBuilder(ClassSignatureBuilder owner, String className, String name) {
        this.name = name;
        this.parameters = new ArrayList();
        // V is the JVM descriptor for void, the return type until a setter runs.
        this.returnType = new AliasEntry("V", null);
    }

    public final void addParameter(String type, TypeQualifiers... qualifiers) {
        EnhancementInfo info;
        // With no qualifiers the parameter carries null info instead of an empty map.
        if (qualifiers.length != 0) {
            // Pairs each qualifier with its position in the array, so the map is keyed by
            // position; for example three qualifiers give three keys in array order.
            IterableAdapter indexed = new IterableAdapter(new ReflectiveInvoker(qualifiers, (byte)2), (byte)1);
            int capacity = CollectionSizing.mapCapacity(CollectionUtils2.collectionSizeOrDefault(10, indexed));
            // The capacity derived from the element count is raised to at least 16.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            LinkedHashMap map = new LinkedHashMap(initialCapacity);
            Iterator iterator = indexed.iterator();

            while(true) {
                IndexedIterator indexedIterator = (IndexedIterator)iterator;
                if (!indexedIterator.source.hasNext()) {
                    break;
                }
                IndexedItem item = (IndexedItem)indexedIterator.next();
                map.put(item.index, (TypeQualifiers)item.value);
            }

            info = new EnhancementInfo(map);
        } else {
            info = null;
        }

        AliasEntry parameter = new AliasEntry(type, info);
        this.parameters.add(parameter);
    }

    public final void setReturnType(PrimitiveTypeDesc type) {
        String desc = type.desc;
        this.returnType = new AliasEntry(desc, null);
    }

    public final void setReturnTypeWithArguments(String type, TypeQualifiers... qualifiers) {
        // Unlike addParameter, an empty qualifier array still yields info, holding an empty map.
        IterableAdapter indexed = new IterableAdapter(new ReflectiveInvoker(qualifiers, (byte)2), (byte)1);
        int capacity = CollectionSizing.mapCapacity(CollectionUtils2.collectionSizeOrDefault(10, indexed));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap(initialCapacity);
        Iterator iterator = indexed.iterator();

        while(true) {
            IndexedIterator indexedIterator = (IndexedIterator)iterator;
            if (!indexedIterator.source.hasNext()) {
                break;
            }
            IndexedItem item = (IndexedItem)indexedIterator.next();
            map.put(item.index, (TypeQualifiers)item.value);
        }

        EnhancementInfo info = new EnhancementInfo(map);
        this.returnType = new AliasEntry(type, info);
    }
}
