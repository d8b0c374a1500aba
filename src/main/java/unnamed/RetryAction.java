package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Billing step retried once the billing client has connected, selected by kind: 1 starts the
 * purchase flow again for the activity, 2 handles the purchase again.
 */
public final class RetryAction implements Function0<Unit> {
    public final Object first;
    public final Object second;
    public final byte kind;

    public RetryAction(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 1:
                ((BillingManager) this.first).launchPurchaseFlow((FragmentActivity) this.second);
                return Unit.INSTANCE;
            case 2:
                ((BillingManager) this.first).handlePurchase((Purchase) this.second);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("RetryAction kind " + this.kind);
        }
    }
}
