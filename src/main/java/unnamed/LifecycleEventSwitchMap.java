/*
 * Builds, once at class initialization, a table indexed by LifecycleEvent ordinal that holds case
 * numbers 1 to 7 for the seven listed events.
 */
package unnamed;

// Maps lifecycle event ordinals to the case indices used when switching over them.
public abstract class LifecycleEventSwitchMap {
    /**
     * The length equals LifecycleEvent.values().length. Any slot not assigned keeps 0, which no
     * case number uses.
     */
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] ordinals = new int[LifecycleEvent.values().length];
        // Each assignment has its own guard, so a constant missing at runtime (NoSuchFieldError)
        // leaves just its slot at 0 and the rest of the table is still filled.
        try {
            ordinals[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The field is set only after every slot has been tried.
        $SwitchMap$unnamed$LifecycleEvent = ordinals;
    }
}
