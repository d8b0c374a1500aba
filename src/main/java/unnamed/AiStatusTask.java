/*
 * Runnable that restyles the AI button on a holder's MainActivity, with the action picked by the
 * kind byte fixed at construction. Kinds 0 and 1 do the same thing: they give the button a
 * translucent white icon tint, clear its background tint and hide the indicator. Any other kind
 * calls showAIStatus with a light blue color and the listening string.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

public final class AiStatusTask implements Runnable {
    public final byte kind;
    public final ActivityHolder host;

    public AiStatusTask(ActivityHolder chatController, byte kind) {
        this.kind = kind;
        this.host = chatController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        ActivityHolder chatController = this.host;
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if the holder's activity is not a
                // MainActivity.
                MainActivity mainActivity = (MainActivity) chatController.activity;
                mainActivity.getAiButton().setImageTintList(ColorStateList.valueOf(Color.parseColor("#66FFFFFF")));
                mainActivity.getAiButton().setBackgroundTintList(null);
                // 8 is View.GONE, so the hidden indicator also takes no layout space.
                mainActivity.getAiIndicator().setVisibility(8);
                break;
            case 1:
                MainActivity activity = (MainActivity) chatController.activity;
                activity.getAiButton().setImageTintList(ColorStateList.valueOf(Color.parseColor("#66FFFFFF")));
                activity.getAiButton().setBackgroundTintList(null);
                activity.getAiIndicator().setVisibility(8);
                break;
            default:
                chatController.showAIStatus(Color.parseColor("#00B0FF"), ((MainActivity) chatController.activity).getString(R.string.ai_listening));
                break;
        }
    }
}
