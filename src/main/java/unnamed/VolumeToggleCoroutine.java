/*
 * Coroutine body whose two modes share one class. Mode 0 mutes the music and system streams,
 * saving each nonzero level to SharedPreferences under last_volume_level_ plus the stream number.
 * Any other mode restores those levels. Both modes get AudioManager from the context held by
 * ToolboxPrefs and report the outcome as a ToolResult with a localized message. create copies the
 * holder and mode into a fresh instance, and invoke runs that instance's invokeSuspend with Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.solnezo.launcher.R;
import com.solnezo.launcher.ai.model.ToolResult;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class VolumeToggleCoroutine extends aa3 implements u21 {
    public final ToolboxPrefs holder;
    public final byte mode;

    public VolumeToggleCoroutine(ToolboxPrefs toolboxPrefs, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.holder = toolboxPrefs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The mode carries over to the copy, except that any nonzero mode becomes 1.
        switch (this.mode) {
            case 0:
                return new VolumeToggleCoroutine(this.holder, continuation, (byte) 0);
            default:
                return new VolumeToggleCoroutine(this.holder, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((VolumeToggleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((VolumeToggleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0: {
                Context context = this.holder.context;
                // Rethrows if the coroutine resumed with a failure, before any audio work is done.
                ResultUtils.throwOnFailure(result);
                try {
                    Object systemService = context.getSystemService("audio");
                    // A missing audio service throws NullPointerException here, which the catch
                    // below turns into a failed result.
                    systemService.getClass();
                    AudioManager audioManager = (AudioManager) systemService;
                    // Streams 3 (music) and 1 (system)
                    Iterable streams = CollectionUtils.asList(new Integer[]{new Integer(3), new Integer(1)});
                    SharedPreferences.Editor edit = this.holder.prefs.edit();
                    for (Number number : (Iterable<Number>) streams) {
                        int stream = number.intValue();
                        int streamVolume = audioManager.getStreamVolume(stream);
                        // Levels of zero are never saved. Muting twice therefore keeps the level
                        // from before the first mute instead of overwriting it with 0.
                        if (streamVolume > 0) {
                            edit.putInt("last_volume_level_" + stream, streamVolume);
                            edit.apply();
                        }
                        // Flag 1 is AudioManager.FLAG_SHOW_UI, so the system volume panel is
                        // shown.
                        audioManager.setStreamVolume(stream, 0, 1);
                    }
                    // Each saved level is written before its stream is muted, so a later exception
                    // does not lose it.
                    edit.apply();
                    return new ToolResult(true, context.getString(R.string.ai_success_mute), null);
                } catch (Exception e) {
                    return new ToolResult(false, context.getString(R.string.ai_error_action_failed), null);
                }
            }
            default: {
                Context context = this.holder.context;
                ResultUtils.throwOnFailure(result);
                try {
                    Object systemService = context.getSystemService("audio");
                    systemService.getClass();
                    AudioManager audioManager = (AudioManager) systemService;
                    Iterable streams = CollectionUtils.asList(new Integer[]{new Integer(3), new Integer(1)});
                    for (Number number : (Iterable<Number>) streams) {
                        int stream = number.intValue();
                        // -1 marks a missing key, and saved values of zero or below also fall
                        // back.
                        int level = this.holder.prefs.getInt("last_volume_level_" + stream, -1);
                        // Without a saved level, fall back to 20% of the maximum (at least 1)
                        int streamMaxVolume = (int) (audioManager.getStreamMaxVolume(stream) * 0.2d);
                        // For example, a maximum of 15 gives 15 * 0.2 = 3.0, which becomes 3. A
                        // maximum of 4 gives 0.8, which truncates to 0 and is raised to 1.
                        if (streamMaxVolume < 1) {
                            streamMaxVolume = 1;
                        }
                        if (level <= 0) {
                            level = streamMaxVolume;
                        }
                        // Saved levels stay in preferences after a restore, so a later unmute
                        // without a new mute reuses them.
                        audioManager.setStreamVolume(stream, level, 1);
                    }
                    return new ToolResult(true, context.getString(R.string.ai_success_unmute), null);
                } catch (Exception e) {
                    return new ToolResult(false, context.getString(R.string.ai_error_action_failed), null);
                }
            }
        }
    }
}
