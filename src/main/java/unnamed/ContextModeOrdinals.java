/*
 * Maps ContextMode ordinals to switch case numbers, SIMPLE to 1 and RICH to 2, so a switch on the
 * mode does not depend on declaration order; every other slot stays 0.
 */
package unnamed;

import com.solnezo.launcher.ai.model.ContextMode;

public abstract class ContextModeOrdinals
{

    public static final int[] $SwitchMap$com$solnezo$launcher$ai$model$ContextMode;

    static
    {
        int[] ordinals = new int[ContextMode.values().length];
        try
        {
            ordinals[ContextMode.SIMPLE.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        // Each constant is guarded on its own, so a constant missing at run time leaves only its
        // slot at 0.
        try
        {
            ordinals[ContextMode.RICH.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        $SwitchMap$com$solnezo$launcher$ai$model$ContextMode = ordinals;
    }
}
