/*
 * Reads the annotations attribute held by a Delegate and returns its filter. The static block
 * resolves, once at class load, the index of class ia's name in Delegate.registry.
 * getAnnotationsAttribute2 then reads the slot at that index through the accessor. If the
 * attribute or its filter is null, PlatformUtils.INSTANCE_A is returned instead.
 */
package unnamed;

public abstract class TypeAttributeLookup {
    public static final km1[] ANNOTATION_PROPERTIES = {new oi2(TypeAttributeLookup.class, "annotationsAttribute", "getAnnotationsAttribute(Lorg/jetbrains/kotlin/types/TypeAttributes;)Lorg/jetbrains/kotlin/types/AnnotationsTypeAttribute;", 1)};
    public static final IndexedPropertyAccessor annotationsAttributeDelegate;

    static {
        NameTable nameTable = Delegate.registry;
        RequestContext keyOf = ServiceLocator3.factory.keyOf(ia.class);
        nameTable.getClass();
        String name = keyOf.getName();
        name.getClass();
        annotationsAttributeDelegate = new IndexedPropertyAccessor(nameTable.indexOf(name));
    }

    public static final Filter2 getAnnotationsAttribute2(Delegate _this) {
        _this.getClass();
        km1 propertyReference = ANNOTATION_PROPERTIES[0];
        // The getValue call receives both the delegate and the property reference.
        ia annotationsTypeAttribute = (ia) annotationsAttributeDelegate.getValue(_this, propertyReference);
        if (annotationsTypeAttribute != null) {
            Filter2 filter = annotationsTypeAttribute.filter;
            if (filter != null) {
                return filter;
            }
        }
        // Used when there is no attribute or when the attribute has no filter.
        return PlatformUtils.INSTANCE_A;
    }
}
