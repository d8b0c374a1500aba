/*
 * Implements ClassMemberProvider as a shared singleton whose lookups ignore their keys. Name-set
 * queries return ar0.f and constructor lookups return EmptyLists.f. Function and property lookups
 * return null.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class EmptyDeclarations implements ClassMemberProvider {
    public static final EmptyDeclarations INSTANCE = new EmptyDeclarations();

    @Override
    public final Set getFieldNames() {
        return ar0.f;
    }

    @Override
    public final cq2 findFunction(AnnotationKey annotationKey) {
        // A null key throws NullPointerException here through getClass(); findProperty does not
        // check its key.
        annotationKey.getClass();
        return null;
    }

    @Override
    public final Collection findConstructors(AnnotationKey annotationKey) {
        return EmptyLists.f;
    }

    @Override
    public final wp2 findProperty(AnnotationKey annotationKey) {
        return null;
    }

    @Override
    public final Set getNestedClassNames() {
        return ar0.f;
    }

    @Override
    public final Set getSupertypeNames() {
        return ar0.f;
    }
}
