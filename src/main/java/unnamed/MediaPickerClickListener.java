/*
 * Confirms a prompt dialog for media generation. Mode 0 requests an image and any other mode a
 * video, in both cases passing the trimmed text to the holder's requestMedia. Empty or
 * whitespace-only input does nothing and keeps the dialog open.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.solnezo.launcher.ai.model.MediaType;

public final class MediaPickerClickListener implements View.OnClickListener {
    public final byte mode;
    public final EditText input;
    public final AlertDialog dialog;
    /**
     * Receives the prompt and the media type once the input is accepted.
     */
    public final ActivityHolder listener;

    public MediaPickerClickListener(EditText editText, AlertDialog alertDialog, ActivityHolder activityHolder, byte mode) {
        this.mode = mode;
        input = editText;
        dialog = alertDialog;
        listener = activityHolder;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                String imagePrompt = StringUtils.trim(input.getText().toString()).toString();
                if (imagePrompt.length() > 0) {
                    // The dialog is closed before the request is sent, so it is already dismissed
                    // when requestMedia runs.
                    dialog.dismiss();
                    listener.requestMedia(imagePrompt, MediaType.IMAGE);
                    return;
                }
                return;
            default:
                String videoPrompt = StringUtils.trim(input.getText().toString()).toString();
                if (videoPrompt.length() > 0) {
                    dialog.dismiss();
                    listener.requestMedia(videoPrompt, MediaType.VIDEO);
                    return;
                }
                return;
        }
    }
}
