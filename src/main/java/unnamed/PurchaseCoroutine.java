package unnamed;

import com.solnezo.launcher.PremiumFragment;
import com.solnezo.launcher.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Billing work launched on the main dispatcher, selected by kind. Kind 1 follows a verified,
 * acknowledged purchase: it runs the acknowledgement callback and refreshes the premium screen.
 * Kind 5 puts the store's formatted price (the payload) into the premium screen's price label.
 * Neither case suspends, so each returns Unit directly.
 */
public final class PurchaseCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BillingManager manager;
    public final Object payload;
    public final byte kind;

    public PurchaseCoroutine(BillingManager manager, Object payload, byte kind) {
        this.manager = manager;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        PremiumFragment fragment = this.manager.premiumFragment;
        switch (this.kind) {
            case 1: {
                Function0 callback = this.manager.onAcknowledgementSuccess;
                if (callback != null) {
                    callback.invoke();
                }
                // A fragment that is not attached has no context for the premium check.
                if (fragment != null && fragment.isAdded()) {
                    fragment.updatePremiumStatus();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // A fragment that is not attached cannot resolve strings, so the price is applied
                // only while it is added.
                if (fragment != null && fragment.isAdded()) {
                    String price = (String) this.payload;
                    fragment.getTxtPrice().setText(fragment.getString(R.string.premium_price_format, price));
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("PurchaseCoroutine kind " + this.kind);
        }
    }
}
