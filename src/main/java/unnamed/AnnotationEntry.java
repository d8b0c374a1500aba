package unnamed;

import java.lang.annotation.Annotation;

/**
 * Named annotation value whose value is itself an annotation instance.
 */
public final class AnnotationEntry extends NamedAnnotationValue {
    public final Annotation annotation;
    public AnnotationEntry(AnnotationKey name, Annotation annotation) {
        super(name);
        this.annotation = annotation;
    }
}
