/*
 * Builds, once at class load, the ordered set of pairs the registry supports. MimeEntry kinds
 * mapped through TypeRegistry.mapper come first, followed by the primitive, array and wrapper
 * descriptors from KotlinClasses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class CodecRegistry {

    static {
        Iterable classes = MimeEntry.entries;
        ArrayList typeDescriptors = new ArrayList<>(CollectionUtils2.capacity(10, classes));
        for (MimeEntry type : (Iterable<MimeEntry>) classes) {
            typeDescriptors.add(TypeRegistry.mapper.map(type.kind));
        }

        List descriptors = CollectionUtilsKt.plus(
                CollectionUtilsKt.plus(
                        CollectionUtilsKt.plus(typeDescriptors, KotlinClasses.primitives.toList()),
                        KotlinClasses.arrays.toList()
                ),
                KotlinClasses.wrappers.toList()
        );

        // A LinkedHashSet keeps first-seen order and drops any pair equal to one already added, so
        // a repeated descriptor appears only once.
        LinkedHashSet pairs = new LinkedHashSet();
        for (v01 descriptor : (List<v01>) descriptors) {
            pairs.add(new h00(descriptor.b(), descriptor.a.g()));
        }
        supportedPairs = pairs;
    }

    public static final LinkedHashSet supportedPairs;
}
