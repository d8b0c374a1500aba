/*
 * Exposes an annotation's value arguments as a map held in a LazyValue, which the constructor
 * builds from the context's storage manager and a shared factory; getEmptyMap reads that value
 * through the single property reference in properties.
 */
package unnamed;

import java.util.Map;

public final class AnnotationArgumentsHolder extends LazyPropertyType {
    public static final PropertyReference[] properties = {new PropertyReferenceImpl(AnnotationArgumentsHolder.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0)};
    public final LazyValue allValueArguments;

    public AnnotationArgumentsHolder(AnnotationProxy annotation, TaggedHolder2 context) {
        super(context, annotation, KotlinClasses.annotationName);
        // Rejects a null context with a NullPointerException before the superclass state is used.
        context.getClass();
        // The context's primary must be a ContextHolder2, or this cast throws ClassCastException.
        this.allValueArguments = new LazyValue(((ContextHolder2) context.primary).storageManager, EmptyAnnotationsHolder.argumentsFactory);
    }

    @Override // unnamed.LazyPropertyType
    public final Map getEmptyMap() {
        PropertyReference propertyReference = properties[0];
        return (Map) LazyDelegates.getValue(this.allValueArguments, propertyReference);
    }
}
