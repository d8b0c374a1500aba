package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action run once the billing client has connected, selected by kind: 17 queries the user's
 * purchases.
 */
public final class PrefsEditor implements Function0<Unit> {
    public final Object target;
    public final byte kind;

    public PrefsEditor(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 17:
                ((BillingManager) this.target).queryPurchases();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("PrefsEditor kind " + this.kind);
        }
    }
}
