/*
 * Callbacks for visiting an annotation's arguments by name. Plain values, enum values and entries
 * each have their own call. Nested annotations and arrays return a further visitor, and finish
 * ends the visit.
 */
package unnamed;

public interface MemberVisitor {
    void finish();
    void visitValue(AnnotationKey name, Object value);
    void visitEnum(AnnotationKey name, ArrayTypeKey value);
    ArrayArgumentVisitor visitAnnotation(AnnotationKey name);
    void visitEnumEntry(AnnotationKey name, h00 value, AnnotationKey selfId);
    MemberVisitor visitArrayAnnotation(h00 member, AnnotationKey name);
}
