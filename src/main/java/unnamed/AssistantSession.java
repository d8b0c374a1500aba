/*
 * Voice-interaction session that, once shown, opens MainActivity with an "assistant_mode" extra
 * and then finishes itself immediately.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;

import com.solnezo.launcher.MainActivity;

public final class AssistantSession extends VoiceInteractionSession {
    public AssistantSession(Context context) {
        super(context);
    }

    @Override
    public final void onShow(Bundle args, int showFlags) {
        super.onShow(args, showFlags);
        
        // NEW_TASK is required when starting an activity from a non-activity context; SINGLE_TOP
        // hands the intent to a MainActivity already on top instead of stacking another one.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("assistant_mode", true);
        
        getContext().startActivity(intent);
        finish(); // On ferme la session d'assistance
    }
}
