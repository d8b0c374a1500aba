/*
 * Runnable that starts speech recognition on an SttSession for kind 0 and stops it for any other
 * kind. Stopping acts only while the session is listening: it calls stopListening on the
 * recognizer if there is one, then clears the listening flag.
 */
package unnamed;

import android.speech.SpeechRecognizer;
import android.util.Log;

public final class StopListeningTask implements Runnable {
    public final byte kind;
    public final SttSession assistant;

    public StopListeningTask(SttSession assistantConfig, byte b) {
        this.kind = b;
        this.assistant = assistantConfig;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.assistant.startListening();
                break;
            default:
                try {
                    if (this.assistant.listening) {
                        SpeechRecognizer speechRecognizer = (SpeechRecognizer) this.assistant.recognizer;
                        if (speechRecognizer != null) {
                            speechRecognizer.stopListening();
                        }
                        this.assistant.listening = false;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.w("NexAI", "Stop failed: " + e.getMessage());
                    return;
                }
        }
    }
}
