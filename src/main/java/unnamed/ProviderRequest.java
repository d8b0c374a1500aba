package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solnezo.launcher.ai.model.ToolCommand;
import com.solnezo.launcher.ai.model.ToolResult;

/**
 * The listener of one chat request: the result is shown on the main thread by ActionRunnable of
 * this kind (1: shown only, 3: shown and then the speech poll). providerName is set by the
 * runtime to the provider that answered ("CustomAI", "Cloud", "NVIDIA"), or stays null for local
 * answers.
 */
public final class ProviderRequest implements ToolListener {
    public final ActivityHolder holder;
    public final byte kind;
    public String providerName;

    public ProviderRequest(ActivityHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void reportStatus(String status, Integer step) {
        Log.d("NexAI", step == null ? status : step + ": " + status);
    }

    @Override
    public void dispatchCommand(ToolCommand command) {
        Log.d("NexAI", "command: " + command);
    }

    @Override
    public void publishResult(ToolResult result) {
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, result, holder, kind));
    }

    @Override
    public void logMessage(String log) {
        Log.d("NexAI", log);
    }
}
