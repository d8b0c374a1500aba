/*
 * Builds Item values from classes through one process-wide TypeFactory chosen during class
 * initialization. That factory is a TypeFactoryImpl when one can be created reflectively,
 * otherwise a base TypeFactory. Both lookups resolve the class first and then create an item with
 * the flag false, with either no type projection or exactly one.
 */
package unnamed;

import java.util.Collections;

public abstract class ServiceLocator3 {
    public static final TypeFactory factory;

    static {
        TypeFactory typeFactory = null;
        try {
            // Only these three exceptions are absorbed; anything else thrown by the constructor
            // escapes the static block as ExceptionInInitializerError.
            typeFactory = (TypeFactory) TypeFactoryImpl.class.newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException unused) {
        }
        // Falls back to the base factory when the implementation cannot be created
        factory = typeFactory == null ? new TypeFactory() : typeFactory;
    }

    public static Item lookup(Class cls) {
        TypeFactory typeFactory = factory;
        return typeFactory.createItem(typeFactory.resolveClass(cls), Collections.EMPTY_LIST, false);
    }

    public static Item lookupWith(Class cls, TypeProjection typeProjection) {
        TypeFactory typeFactory = factory;
        return typeFactory.createItem(typeFactory.resolveClass(cls), Collections.singletonList(typeProjection), false);
    }
}
