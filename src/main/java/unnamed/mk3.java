package unnamed;

import kotlin.Unit;

// Hands on to kotlin.Unit: a is Unit.INSTANCE.
public abstract class mk3 {
    public static final Unit a = Unit.INSTANCE;
}
