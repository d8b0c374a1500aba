package unnamed;

import kotlin.Unit;

// Hands on to kotlin.Unit: INSTANCE is Unit.INSTANCE.
public abstract class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
