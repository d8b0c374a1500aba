/*
 * Three-valued enum that stores one fixed small integer code per constant and returns it through
 * IntValued.
 */
package unnamed;

public enum TriState  implements IntValued {
    TRUE(0),
    FALSE(1),
    NULL(2);

    public final byte value;

    private TriState(int value) {
        this.value = (byte)value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
