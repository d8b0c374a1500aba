/*
 * Two shared AnnotationKey constants, each built once at class load from a fixed accessor string.
 */
package unnamed;

public abstract class AccessorNames {
    public static final AnnotationKey FIRST_NAME = AnnotationKey.of("getFirst");
    public static final AnnotationKey LAST_NAME;

    static {
        LAST_NAME = AnnotationKey.of("getLast");
    }
}
