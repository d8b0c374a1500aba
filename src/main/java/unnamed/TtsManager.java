/*
 * Creates a TextToSpeech engine bound to this listener and configures it once initialization
 * reports back. On success it sets the language from the stored app_language preference, sets
 * pitch and rate, and speaks a silent utterance. Either way, it reports the outcome to
 * pendingCallback once and then clears it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Iterator;
import java.util.Locale;

public final class TtsManager implements TextToSpeech.OnInitListener {
    public final Context context;
    public boolean initialized;
    public ResumeCallback pendingCallback;
    public ResumeCallback spareCallback;
    public final TextToSpeech tts;

    public TtsManager(Context context) {
        this.context = context;
        TextToSpeech textToSpeech = new TextToSpeech(context, this, "com.google.android.tts");
        this.tts = textToSpeech;
        textToSpeech.setOnUtteranceProgressListener(new UtteranceListener(this));
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        TextToSpeech textToSpeech = this.tts;
        Iterable<TextToSpeech.EngineInfo> engines = textToSpeech != null ? textToSpeech.getEngines() : null;
        if (engines != null) {
            Iterator<TextToSpeech.EngineInfo> it = engines.iterator();
            while (it.hasNext()) {
                String str = it.next().name;
            }
        }
        // 0 is TextToSpeech.SUCCESS. Any other status leaves initialized false and only logs.
        if (i == 0) {
            // A missing preference falls back to system, and the null check also covers a stored
            // null.
            String lang = this.context.getSharedPreferences("solnezo_prefs", 0).getString("app_language", "system");
            if (lang == null) {
                lang = "system";
            }
            Context context = this.context;
            Locale bestLocale = HexUtils.resolveLocale(context, lang);
            if (textToSpeech != null) {
                textToSpeech.setLanguage(bestLocale);
            }
            this.initialized = true;
            if (textToSpeech != null) {
                textToSpeech.setPitch(1.05f);
            }
            if (textToSpeech != null) {
                // Rate is 1.18 when the language is tr and 1.05 otherwise, the same value as the
                // pitch.
                textToSpeech.setSpeechRate(lang.equals("tr") ? 1.18f : 1.05f);
            }
            Bundle bundle = new Bundle();
            bundle.putFloat("volume", 0.0f);
            if (textToSpeech != null) {
                // Queue mode 0 flushes the queue. The single space is spoken at volume 0 under
                // utterance id init_flush, so nothing is audible.
                textToSpeech.speak(" ", 0, bundle, "init_flush");
            }
        } else {
            this.initialized = false;
            Log.e("NexAiTts", "TTS Initialization failed with status: " + i);
        }
        ResumeCallback resumeCallback = this.pendingCallback;
        if (resumeCallback != null) {
            resumeCallback.invoke(Boolean.valueOf(this.initialized));
        }
        // Cleared after the call, so a registered callback fires at most once.
        this.pendingCallback = null;
    }
}
