/*
 * Annotated type exposing its annotations and a package-scope proxy lookup per class descriptor.
 */
package unnamed;

import java.util.Collection;

public interface AnnotationOwner extends Annotated {
    AnnotationProxy getPackageScope(ClassDescriptor classDescriptor);

    Collection getAnnotations();
}
