/*
 * Gives every implementer a shared constant holding the DefaultConstants instance.
 */
package unnamed;

public interface ConstantsHolder {

    public static final DefaultConstants DEFAULT = DefaultConstants.INSTANCE;
}
