package unnamed;

// Hands on to android.speech.tts.UtteranceProgressListener: reports the end of each spoken utterance to TtsManager.

import android.speech.tts.UtteranceProgressListener;

/**
 * The end of an utterance resumes the speaker waiting on spareCallback: true when it was spoken to
 * the end, false on an error or a stop. The silent "init_flush" utterance is ignored. The callback
 * is cleared so it fires at most once.
 */
public final class UtteranceListener extends UtteranceProgressListener {
    public final TtsManager manager;

    public UtteranceListener(TtsManager manager) {
        this.manager = manager;
    }

    private void finish(String utteranceId, boolean spoken) {
        if ("init_flush".equals(utteranceId)) {
            return;
        }
        ResumeCallback callback = manager.spareCallback;
        manager.spareCallback = null;
        if (callback != null) {
            callback.invoke(Boolean.valueOf(spoken));
        }
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        finish(utteranceId, true);
    }

    @Override
    @Deprecated
    public void onError(String utteranceId) {
        finish(utteranceId, false);
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        finish(utteranceId, false);
    }

    @Override
    public void onStop(String utteranceId, boolean interrupted) {
        finish(utteranceId, false);
    }
}
