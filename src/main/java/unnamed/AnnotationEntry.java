package unnamed;

import java.lang.annotation.Annotation;

/**
 * Named annotation value whose value is itself an annotation instance.
 */
// library case: kotlin-reflect's annotation-as-argument value; its base class (kotlin-reflect internal) is left out.
public final class AnnotationEntry {
    public final Object name;
    public final Annotation annotation;
    public AnnotationEntry(Object name, Annotation annotation) {
        this.name = name;
        this.annotation = annotation;
    }
}
