/*
 * An abstract subclass of ResultUtils that only passes a type byte to the parent constructor.
 */
package unnamed;

public abstract class TypedLayoutBase extends ResultUtils {
    public TypedLayoutBase(byte type) {
        super(type);
    }
}
