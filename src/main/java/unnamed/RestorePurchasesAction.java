package unnamed;

import android.util.Log;

import com.solnezo.launcher.PremiumFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs on the main dispatcher after a purchase query: refreshes the premium screen. hasActive
 * says whether a purchase of the product verified; the premium state itself is set only by
 * BillingManager's verified, acknowledged purchase handling, never here. Does not suspend.
 */
public final class RestorePurchasesAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean hasActive;
    public final BillingManager manager;

    public RestorePurchasesAction(boolean hasActive, BillingManager manager, Continuation<?> completion) {
        this.hasActive = hasActive;
        this.manager = manager;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Log.d("Billing", "Restore query finished, verified purchase: " + this.hasActive);
        PremiumFragment fragment = this.manager.premiumFragment;
        // A fragment that is not attached has no context for the premium check.
        if (fragment != null && fragment.isAdded()) {
            fragment.updatePremiumStatus();
        }
        return Unit.INSTANCE;
    }
}
