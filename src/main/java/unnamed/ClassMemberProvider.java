/*
 * Declares lookups of a class's members by name (functions, constructors and properties) plus sets
 * of field, nested-class and supertype names.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface ClassMemberProvider {
    Set getFieldNames();

    FunctionDeclaration findFunction(AnnotationKey name);

    Collection findConstructors(AnnotationKey name);

    PropertyDeclaration findProperty(AnnotationKey name);

    Set getNestedClassNames();

    Set getSupertypeNames();
}
