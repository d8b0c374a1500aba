/*
 * Descriptor whose type is computed lazily and whose scope and first attribute come from an
 * optional annotation. The constructor only sets up the LazyValue; the type is computed when
 * getType reads it through the delegated-property entry.
 */
package unnamed;

import java.util.Map;

public class LazyPropertyType implements TypedDescriptor {
    /**
     * One delegated-property entry for "type"; getType passes it as the property key when it reads
     * the lazy value.
     */
    public static final PropertyReference[] $$delegatedProperties = new PropertyReference[]{new PropertyReferenceImpl(LazyPropertyType.class, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;", 0)};
    public final ClassDescriptor containingDeclaration;
    public final RequestCache scope;
    public final LazyValue typeLazy;
    public final AttributeEntry firstItem;

    public LazyPropertyType(TaggedHolder2 candidate, AnnotationProxy annotation, ClassDescriptor containingDeclaration) {
        candidate.getClass();
        ContextHolder2 containerContext = (ContextHolder2) candidate.primary;
        containingDeclaration.getClass();
        this.containingDeclaration = containingDeclaration;
        // A null annotation gives RequestCache.DEFAULT; otherwise the scope is derived from the
        // annotation.
        this.scope = annotation != null ? GuidedActionsStylistListener.toRequestCache(annotation) : RequestCache.DEFAULT;
        ConstantValue constantValue = containerContext.constantValue;
        // The computation is wrapped in a LambdaDispatcher of kind 9 with the candidate and this
        // object, and stored in a LazyValue built from the container context's constant value.
        // Nothing is computed here.
        LambdaDispatcher typeComputation = new LambdaDispatcher(candidate, this, (byte)9, false);
        this.typeLazy = new LazyValue(constantValue, typeComputation);
        // Null when there is no annotation, and also when the annotation has no attributes,
        // because firstOrNull returns null for an empty collection.
        this.firstItem = annotation != null ? (AttributeEntry) CollectionUtilsKt.firstOrNull(annotation.getAttributes()) : null;
    }

    @Override
    public final RequestCache getScope() {
        return this.scope;
    }

    @Override
    public final ClassDescriptor getContainer() {
        return this.containingDeclaration;
    }

    @Override
    public Map getEmptyMap() {
        return EmptyMap.INSTANCE;
    }

    @Override
    public final Candidate getType() {
        LazyValue typeLazy = this.typeLazy;
        PropertyReference property = $$delegatedProperties[0];
        // Reads the type through LazyDelegates, using the lazy value and the "type" entry from
        // $$delegatedProperties.
        Object type = LazyDelegates.getValue(typeLazy, property);
        // A null result throws NullPointerException here; a result that is not a SimpleCandidate
        // makes the cast throw ClassCastException.
        type.getClass();
        return (SimpleCandidate) type;
    }
}
