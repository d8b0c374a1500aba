/*
 * Lookup table for switch statements over EnumMode, indexed by array position. Positions 2, 4 and
 * 5 map to case labels 1, 2 and 3.
 */
package unnamed;

// Maps EnumMode ordinals to switch case labels.
public abstract class EnumModeSwitch {
    /**
     * Sized to the number of EnumMode values. Positions that are not assigned stay 0, which
     * matches no case label.
     */
    public static final int[] $SwitchMap$unnamed$EnumMode;

    static {
        int[] is = new int[EnumMode.values().length];
        try {
            EnumModeCompanion companion = EnumMode.Companion;
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumModeCompanion companion = EnumMode.Companion;
            is[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumModeCompanion companion = EnumMode.Companion;
            is[5] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EnumMode = is;
    }
}
