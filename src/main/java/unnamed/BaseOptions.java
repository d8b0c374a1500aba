/*
 * Abstract base that passes three nulls and zero to PropertyAccessor2. All five MODE constants are
 * zero, and MODE_D is set in a static block, so it is not a compile-time constant.
 */
package unnamed;

public abstract class BaseOptions extends PropertyAccessor2 {
    public static final int MODE_A = 0;
    public static final int MODE_B = 0;
    public static final int MODE_C = 0;
    public static final int MODE_D;
    public static final int MODE_E = 0;
    
    static {
        MODE_D = 0;
    }
    
    protected BaseOptions() {
        super(null, null, null, 0);
    }
}
