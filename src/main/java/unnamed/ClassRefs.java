/*
 * Holds shared type descriptors built once when the class loads. They are looked-up types for
 * Object, Cloneable and Serializable, a nullable Object type, and a class record for
 * PlaceholderType with empty lists and no annotations.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;

public abstract class ClassRefs {
    public static final Item OBJECT_TYPE = ServiceLocator3.lookup(Object.class);
    public static final Item NULLABLE_OBJECT_TYPE;
    public static final Item CLONEABLE_TYPE;
    public static final Item SERIALIZABLE_TYPE;
    public static final ClassInfo OBJECT_CLASS_INFO;

    static {
        TypeFactory defaultTypeFactory = ServiceLocator3.factory;
        // Uses the same Object classifier, with no type arguments and the nullability flag set to
        // true.
        NULLABLE_OBJECT_TYPE = defaultTypeFactory.createType(defaultTypeFactory.classifierOf(Object.class), Collections.EMPTY_LIST, true);
        CLONEABLE_TYPE = ServiceLocator3.lookup(Cloneable.class);
        SERIALIZABLE_TYPE = ServiceLocator3.lookup(Serializable.class);
        ClassifierRef classifier = defaultTypeFactory.classifierOf(PlaceholderType.class);
        EmptyAnnotationsHolder annotations = EmptyAnnotationsHolder.INSTANCE;
        EmptyLists emptyList = EmptyLists.EMPTY;
        OBJECT_CLASS_INFO = new ClassInfo(classifier, emptyList, false, emptyList, null, false, false, false, null, annotations);
    }
}
