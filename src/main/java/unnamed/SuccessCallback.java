package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument callback selected by kind. 21: the premium screen's acknowledgement hook; it
 * captures nothing (the screen refreshes itself through BillingManager.premiumFragment), so it
 * has no work of its own.
 */
public final class SuccessCallback implements Function0<Unit> {
    public final byte kind;

    public SuccessCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 21:
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("SuccessCallback kind " + this.kind);
        }
    }
}
