/*
 * Holds a zero default flag; loading this class also constructs a ConstantsSupport.
 */
package unnamed;

public abstract class ConstantsHolder2 {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        new ConstantsSupport();
    }
}
