/*
 * Describes one annotated parameter of a ParameterOwner (its annotations, name and vararg flag),
 * with annotation lookup and listing handed to AccessibilityServiceHolder over the stored array.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collection;

public final class AnnotationParameter extends AnnotationBase implements AnnotationOwner {
    public final Annotation[] annotations;
    public final String name;
    public final ParameterOwner owner;
    public final boolean vararg;

    public AnnotationParameter(ParameterOwner owner, Annotation[] annotations, String name, boolean vararg) {
        this.owner = owner;
        this.annotations = annotations;
        this.name = name;
        this.vararg = vararg;
    }

    @Override
    public final AnnotationProxy getPackageScope(ClassDescriptor classDescriptor) {
        return AccessibilityServiceHolder.findAnnotation(this.annotations, classDescriptor);
    }

    @Override
    public final Collection getAnnotations() {
        return AccessibilityServiceHolder.collectAnnotations(this.annotations);
    }

    /**
     * Produces text such as "unnamed.AnnotationParameter: vararg <key>: <owner>", where the
     * "vararg " prefix is empty for ordinary parameters.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(AnnotationParameter.class.getName());
        sb.append(": ");
        sb.append(this.vararg ? "vararg " : "");
        String str = this.name;
        // A null name is appended as the text "null"; any other name goes through
        // AnnotationKey.parse before printing.
        sb.append(str != null ? AnnotationKey.parse(str) : null);
        sb.append(": ");
        sb.append(this.owner);
        return sb.toString();
    }
}
