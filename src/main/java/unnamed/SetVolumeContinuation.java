/*
 * Suspend lambda that sets the music volume to a percentage and reports the outcome as a
 * ToolResult. invoke builds a fresh copy through create with the given continuation and runs it.
 * invokeSuspend does the work, and any exception from the audio service becomes a failed result
 * with code 500.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.media.AudioManager;

import com.solnezo.launcher.R;
import com.solnezo.launcher.ai.model.ToolResult;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class SetVolumeContinuation extends SuspendLambda implements SuspendFunction2 {
    public final ToolboxPrefs prefs;
    public final int volumePercent;

    public SetVolumeContinuation(ToolboxPrefs toolboxPrefs, int i, Continuation resumableContinuation) {
        super(2, resumableContinuation);
        this.prefs = toolboxPrefs;
        this.volumePercent = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation resumableContinuation) {
        return new SetVolumeContinuation(this.prefs, this.volumePercent, resumableContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetVolumeContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = this.prefs.context;
        // Runs outside the try, so whatever it throws propagates instead of becoming a failed
        // ToolResult.
        ResultUtils.throwOnFailure(obj);
        try {
            Object systemService = context.getSystemService("audio");
            AudioManager audioManager = (AudioManager) systemService;
            // Values above 100 are capped at 100.
            int coerceAtMost = Closeables.coerceAtMost(this.volumePercent, 100);
            // Stream 3 is the music stream, flag 1 shows the volume UI
            audioManager.setStreamVolume(3, audioManager.getStreamMaxVolume(3) * coerceAtMost / 100, 1);
            return new ToolResult(true, context.getString(R.string.ai_success_volume, new Integer(coerceAtMost)), null);
        } catch (Exception e) {
            return new ToolResult(false, context.getString(R.string.ai_error_volume_fail), new Integer(500));
        }
    }
}
