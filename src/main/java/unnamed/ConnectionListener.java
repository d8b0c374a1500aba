package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.List;
import kotlin.jvm.functions.Function0;

/**
 * Billing connection listener (kind 2): first is the action to run once connected, second the
 * BillingManager.
 */
public final class ConnectionListener implements BillingClientStateListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ConnectionListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * The assistant session's keyword holder (AssistantIntentCatalog): first is the reasoning
     * LauncherPrefs it reads; second the kinds of ReasoningLearner's scoring rules (0 automation
     * apps, 1 launcher features, 2 media).
     */
    public ConnectionListener(LauncherPrefs prefs) {
        this(prefs, ListUtils.listOf((byte) 0, (byte) 1, (byte) 2), (byte) 0);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.w("Billing", "Billing Service Disconnected. Retrying...");
    }

    /**
     * Only an OK result continues: the action runs, the user's purchases are queried, and then
     * details are queried for the single in-app product. Other response codes are ignored.
     */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingManager manager = (BillingManager) this.second;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            ((Function0) this.first).invoke();
            manager.queryPurchases();
            BillingClient client = manager.billingClient;
            if (client != null && client.isReady()) {
                List products = ListUtils.listOf(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(manager.productId)
                        .setProductType("inapp")
                        .build());
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();
                client.queryProductDetailsAsync(params, new BillingResponseListener(manager));
            }
        }
    }
}
