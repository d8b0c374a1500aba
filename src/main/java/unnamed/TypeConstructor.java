/*
 * Describes a type constructor: its declaration, supertypes, type parameters and built-ins, plus
 * whether it can be denoted.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface TypeConstructor extends TypeMarker {
    AnnotationScope getDeclaration();

    Collection getSupertypes();

    List getParameters();

    Keyed getBuiltIns();

    boolean isDenotable();
}
