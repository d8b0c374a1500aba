package unnamed;

// Hands on to android.speech.SpeechRecognizer: the AI's speech-to-text session.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;

/**
 * One recognizer for the AI voice input. SpeechRecognitionListener (mode 0) reports into it: listening,
 * the last partial text, and the results and errors it hands to callback.
 */
public final class SttSession {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SpeechRecognizer recognizer;
    public SpeechRecognitionListener listener;
    public boolean listening;
    /** The last partial result, kept for a no-match error; null once delivered. */
    public String partialText;
    /** Receives the results and the status texts; null when nobody listens. */
    public Object callback;

    public SttSession(Context context) {
        this.context = context;
    }

    /** Drops the recognizer in use, if any, and makes a fresh one that reports to a mode-0 listener. */
    public void createRecognizer() {
        if (recognizer != null) {
            recognizer.setRecognitionListener(null);
            recognizer.cancel();
            recognizer.destroy();
        }
        listening = false;
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        listener = new SpeechRecognitionListener(this, (byte) 0);
        recognizer.setRecognitionListener(listener);
    }

    /** Starts one recognition for callback (DispatchRunnable2 kind 1: language, silence limits, partials). */
    public void startListening() {
        new DispatchRunnable2(this, callback, (byte) 1).run();
    }
}
