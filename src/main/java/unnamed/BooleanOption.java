/*
 * Wraps a boolean as a BaseOption, with shared TRUE and FALSE instances for reuse.
 */
package unnamed;

public final class BooleanOption extends BaseOption {

    public static final BooleanOption FALSE = new BooleanOption(false);

    public static final BooleanOption TRUE = new BooleanOption(true);

    public BooleanOption(boolean value) {
        super(value);
    }
}
