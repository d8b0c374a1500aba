/*
 * Runs as a Kotlin suspend lambda: invokeSuspend first starts the app loader on the IO dispatcher,
 * and, if that suspends, is resumed with the loaded list. It then rebuilds the shared static
 * DynamicAppMatcher.aliasIndex and replaces DynamicAppMatcher.apps. The kind byte is only carried
 * into copies.
 */
package unnamed;

import com.solnezo.launcher.ai.model.DynamicAppInfo;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Reloads the launchable apps (LauncherAppLoader variant 1, on the IO dispatcher) into
 * DynamicAppMatcher: the app list, and the alias index from each app's normalized aliases to the
 * apps that carry it, in app order.
 */
public final class AppInfoSyncTask extends SuspendLambda implements SuspendFunction2 {
    public final NexAiContextBuilder contextBuilder;
    public final byte kind;
    /**
     * Resume point: 0 before the loader starts, 1 once it has returned.
     */
    public int label;

    public AppInfoSyncTask(NexAiContextBuilder contextBuilder, Continuation continuation, byte kind) {
        super(2, continuation);
        this.contextBuilder = contextBuilder;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AppInfoSyncTask(this.contextBuilder, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((AppInfoSyncTask) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                // Rethrows if the coroutine was started with a failure result.
                ResultUtils.throwOnFailure(result);
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new LauncherAppLoader(this.contextBuilder, null, (byte) 1), this);
                // On suspension the marker goes back to the caller, and the coroutine is later
                // resumed at case 1 with the app list as result.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        List<DynamicAppInfo> apps = (List<DynamicAppInfo>) result;
        // Cleared first, so aliases of apps no longer loaded don't remain.
        DynamicAppMatcher.aliasIndex.clear();
        for (DynamicAppInfo app : apps) {
            for (String alias : app.getAliases()) {
                String key = CollectionUtils.normalizeText(alias);
                // An alias that normalizes to blank is skipped.
                if (StringUtils.isBlank(key)) {
                    continue;
                }
                List<DynamicAppInfo> keyApps = (List<DynamicAppInfo>) DynamicAppMatcher.aliasIndex.get(key);
                // A key shared by two apps keeps both, e.g. the same alias on apps A then B gives
                // [A, B].
                if (keyApps == null) {
                    keyApps = new ArrayList<>();
                    DynamicAppMatcher.aliasIndex.put(key, keyApps);
                }
                keyApps.add(app);
            }
        }
        // The app list is replaced only after the index is rebuilt.
        DynamicAppMatcher.apps = apps;
        return Unit.INSTANCE;
    }
}
