/*
 * Routes speech recognizer callbacks to one of two targets chosen by mode: an SttSession for the
 * AI voice path, or a leanback SearchBar. On the session path, partial text is stored on the
 * session and shown as a status. Final results are paired with confidence scores and handed to the
 * session's SttCallback, and errors become localized messages. Every UI update on this path is
 * posted to the MainActivity through runOnUiThread. On the search-bar path, recognized text goes
 * to the bar's editor, volume drives the speech orb, and both results and errors end with
 * stopRecognition.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SearchEditText;
import androidx.leanback.widget.SpeechOrbView;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

/**
 * Recognition listener shared by the AI speech session (mode 0) and the search bar (any other mode).
 */
public final class SpeechRecognitionListener implements RecognitionListener {
    /**
     * Zero selects the SttSession path and any other value selects the SearchBar path. Each
     * callback casts target to match, so a mode that disagrees with the target fails with a
     * ClassCastException at the first cast.
     */
    public final byte mode;
    /**
     * An SttSession when mode is 0, otherwise a SearchBar, and it is fixed at construction.
     */
    public final Object target;

    public SpeechRecognitionListener(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void clearState() {
    }

    private final void stopListening() {
    }

    private final void onBufferChunk(byte[] data) {
    }

    private final void onAudioData(byte[] data) {
    }

    private final void onStart() {
    }

    private final void onEventAt(int eventType, Bundle params) {
    }

    private final void onEventTick(int eventType, Bundle params) {
    }

    private final void onVolume(float rmsdB) {
    }

    @Override
    public final void onBeginningOfSpeech() {
        byte currentMode = this.mode;
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
        byte currentMode = this.mode;
    }

    @Override
    public final void onEndOfSpeech() {
        // Only the session path reacts here, by clearing its listening flag. The search bar is
        // stopped later, from onResults or onError.
        switch (this.mode) {
            case 0:
                ((SttSession) this.target).listening = false;
                return;
            default:
                return;
        }
    }

    /**
     * On the session path this clears listening, turns the code into a localized message, logs it
     * and posts it as a StatusMessageRunnable with byte 3. Code 7 with a remembered partial is
     * delivered as a result instead of an error. On the search-bar path it logs a warning and
     * stops recognition.
     */
    @Override
    public final void onError(int error) {
        byte currentMode = this.mode;
        Object currentTarget = this.target;
        switch (currentMode) {
            case 0: {
                SttSession session = (SttSession) currentTarget;
                // Cleared before anything else, so every branch, including the early return for
                // code 7, leaves the session not listening.
                session.listening = false;
                Context sessionContext = (Context) session.context;
                // Every message below is read from the context returned by HexUtils.localize, not
                // from the session context itself.
                Context context = HexUtils.localize(sessionContext);
                String message;
                switch (error) {
                    case 1:
                        message = context.getString(R.string.ai_error_stt_network);
                        break;
                    case 2:
                        message = context.getString(R.string.ai_error_stt_network);
                        break;
                    case 3:
                        message = context.getString(R.string.ai_error_stt_audio);
                        break;
                    case 4:
                        message = context.getString(R.string.ai_error_stt_server);
                        break;
                    case 5:
                        // Codes 5 and 8 both call createRecognizer on the session before their
                        // message is built; all other codes leave the recognizer as it is.
                        session.createRecognizer();
                        message = context.getString(R.string.ai_error_stt_busy);
                        break;
                    case 6:
                        message = context.getString(R.string.ai_response_fail);
                        break;
                    case 7: {
                        // No final match: fall back to the last partial result, if any
                        String partial = (String) session.partialText;
                        // A blank partial such as "  " counts as no partial, so the code falls
                        // through to the ai_response_fail message.
                        if (partial != null && !StringUtils.isBlank(partial)) {
                            String partialText = (String) session.partialText;
                            // The partial is delivered as a one-item result list with a fixed
                            // score of 0.5, then shown with byte 2, the same as recognized text.
                            ScoredText fallback = new ScoredText(Objects.requireNonNull(partialText), 0.5F);
                            SttCallback callback = (SttCallback) session.callback;
                            if (callback != null) {
                                callback.deliverResults(CollectionUtils.listOf(fallback));
                            }
                            SttCallback textCallback = (SttCallback) session.callback;
                            if (textCallback != null) {
                                String text = (String) session.partialText;
                                ActivityHolder holder = (ActivityHolder) textCallback.activityHolder;
                                ((MainActivity) holder.activity).runOnUiThread(new StatusMessageRunnable(holder, text, (byte) 2));
                            }
                            // Cleared so the same partial cannot be delivered twice; the return
                            // skips both the error log and the error status.
                            session.partialText = null;
                            return;
                        }
                        message = context.getString(R.string.ai_response_fail);
                        break;
                    }
                    case 8:
                        session.createRecognizer();
                        message = context.getString(R.string.ai_error_stt_no_mic);
                        break;
                    case 9:
                        message = context.getString(R.string.ai_error_stt_permissions);
                        break;
                    default:
                        // An unknown code gets the generic text with the code appended; for
                        // example, error 12 gives the generic text followed by " (12)".
                        message = context.getString(R.string.ai_error_generic) + " (" + error + ")";
                        break;
                }

                Log.e("NexAI", "STT Error (" + error + "): " + message);
                SttCallback callback = (SttCallback) session.callback;
                // Without a callback, the error is only logged.
                if (callback != null) {
                    ActivityHolder holder = (ActivityHolder) callback.activityHolder;
                    ((MainActivity) holder.activity).runOnUiThread(new StatusMessageRunnable(holder, message, (byte) 3));
                }
                return;
            }
            default: {
                SearchBar bar = (SearchBar) currentTarget;
                // Codes 1 to 9 each log a warning naming the error, while any other code logs
                // nothing. Every code still reaches stopRecognition below.
                switch (error) {
                    case 1:
                        Log.w("SearchBar", "recognizer network timeout");
                        break;
                    case 2:
                        Log.w("SearchBar", "recognizer network error");
                        break;
                    case 3:
                        Log.w("SearchBar", "recognizer audio error");
                        break;
                    case 4:
                        Log.w("SearchBar", "recognizer server error");
                        break;
                    case 5:
                        Log.w("SearchBar", "recognizer client error");
                        break;
                    case 6:
                        Log.w("SearchBar", "recognizer speech timeout");
                        break;
                    case 7:
                        Log.w("SearchBar", "recognizer no match");
                        break;
                    case 8:
                        Log.w("SearchBar", "recognizer busy");
                        break;
                    case 9:
                        Log.w("SearchBar", "recognizer insufficient permissions");
                        break;
                    default:
                        break;
                }

                // Every error code ends the same way: recognition stops (the failure sound is
                // package-private in leanback and is not played).
                bar.stopRecognition(); // library case: SearchBar's recognition listener, onError
                return;
            }
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
        byte currentMode = this.mode;
    }

    /**
     * The session path keeps the best partial on the session, where error code 7 can fall back to
     * it, and shows it with byte 2; a null bundle or an empty list does nothing. The search-bar
     * path passes the first hypothesis as stable text and the second, if any, as pending text.
     */
    @Override
    public final void onPartialResults(Bundle partialResults) {
        byte currentMode = this.mode;
        Object currentTarget = this.target;
        String secondary = null;
        ArrayList<String> texts = null;
        switch (currentMode) {
            case 0:
                if (partialResults != null) {
                    texts = partialResults.getStringArrayList("results_recognition");
                }
                if (texts != null && !texts.isEmpty()) {
                    String text = texts.get(0);
                    SttSession session = (SttSession) currentTarget;
                    session.partialText = text;
                    SttCallback callback = (SttCallback) session.callback;
                    if (callback != null) {
                        ActivityHolder holder = (ActivityHolder) callback.activityHolder;
                        ((MainActivity) holder.activity).runOnUiThread(new StatusMessageRunnable(holder, text, (byte) 2));
                    }
                }
                return;
            default: {
                // This path reads the bundle with no null check, so it needs a non-null bundle.
                ArrayList<String> results = partialResults.getStringArrayList("results_recognition");
                if (results != null && results.size() != 0) {
                    String stable = results.get(0);
                    // Example: ["play", "play music"] gives stable "play" and pending "play
                    // music", while a single result leaves pending null.
                    if (results.size() > 1) {
                        secondary = results.get(1);
                    }
                    SearchEditText editText = ((SearchBar) currentTarget).findViewById(R.id.lb_search_text_editor);
                    // library case: SearchBar's onPartialResults; StreamingTextView shows the stable text
                    // and streams the pending one in through its public call.
                    editText.updateRecognizedText(stable, secondary);
                }
                return;
            }
        }
    }

    /**
     * The session path posts an AiStatusTask with byte 2 when a callback exists. The search-bar
     * path switches the speech orb to its listening state.
     */
    @Override
    public final void onReadyForSpeech(Bundle params) {
        byte currentMode = this.mode;
        Object currentTarget = this.target;
        switch (currentMode) {
            case 0: {
                SttCallback callback = (SttCallback) ((SttSession) currentTarget).callback;
                if (callback != null) {
                    ActivityHolder holder = (ActivityHolder) callback.activityHolder;
                    ((MainActivity) holder.activity).runOnUiThread(new AiStatusTask(holder, (byte) 2));
                }
                return;
            }
            default: {
                SearchBar bar = (SearchBar) currentTarget;
                SpeechOrbView orbView = bar.findViewById(R.id.lb_search_bar_speech_orb);
                orbView.showListening(); // library case: SearchBar's onReadyForSpeech (open sound is package-private, not played)
                return;
            }
        }
    }

    /**
     * The session path clears listening, pairs each text with the confidence at the same index,
     * hands the list to the callback, and shows the first text with byte 2. Missing or empty
     * results deliver nothing and leave partialText unchanged. The search-bar path puts the first
     * text into the bar and stops recognition.
     */
    @Override
    public final void onResults(Bundle results) {
        byte currentMode = this.mode;
        Object currentTarget = this.target;
        switch (currentMode) {
            case 0: {
                SttSession session = (SttSession) currentTarget;
                session.listening = false;
                ArrayList<String> texts;
                if (results != null) {
                    texts = results.getStringArrayList("results_recognition");
                } else {
                    texts = null;
                }

                float[] scores;
                if (results != null) {
                    scores = results.getFloatArray("confidence_scores");
                } else {
                    scores = null;
                }

                if (texts != null && !texts.isEmpty()) {
                    ArrayList<ScoredText> scored = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(10, texts));
                    Iterator<String> iterator = texts.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // index turns negative only after passing Integer.MAX_VALUE items, and
                        // that case is handed to CollectionUtils.throwIndexOverflow.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }

                        String text = (String) item;
                        float confidence;
                        // Missing scores, or fewer scores than texts, give 0. Example: texts [a,
                        // b, c] with scores [0.9, 0.4] give 0.9, 0.4 and 0.0.
                        if (scores != null) {
                            Float score;
                            if (index >= 0 && index < scores.length) {
                                score = scores[index];
                            } else {
                                score = null;
                            }

                            if (score != null) {
                                confidence = score;
                            } else {
                                confidence = 0.0F;
                            }
                        } else {
                            confidence = 0.0F;
                        }

                        scored.add(new ScoredText(text, confidence));
                        index = nextIndex;
                    }

                    Objects.toString(texts.get(0));
                    SttCallback callback = (SttCallback) session.callback;
                    if (callback != null) {
                        // The whole scored list reaches the callback before the best text is
                        // shown.
                        callback.deliverResults(scored);
                    }

                    SttCallback textCallback = (SttCallback) session.callback;
                    if (textCallback != null) {
                        String best = texts.get(0);
                        ActivityHolder holder = (ActivityHolder) textCallback.activityHolder;
                        ((MainActivity) holder.activity).runOnUiThread(new StatusMessageRunnable(holder, best, (byte) 2));
                    }
                }
                return;
            }
            default: {
                SearchBar bar = (SearchBar) currentTarget;
                ArrayList<String> texts = results.getStringArrayList("results_recognition");
                if (texts != null) {
                    // The first result becomes both the stored query and the visible text.
                    // library case: SearchBar's onResults; setSearchQuery sets the text and tells the
                    // bar's listener (the query submit and the success sound are package-private).
                    bar.setSearchQuery(texts.get(0));
                }

                // Runs even when the list is null.
                bar.stopRecognition();
                return;
            }
        }
    }

    /**
     * The session path ignores volume. The search-bar path multiplies rmsdB by ten and truncates,
     * clamping negatives to 0; for example, 2.57 gives 25 and -3.0 gives 0.
     */
    @Override
    public final void onRmsChanged(float rmsdB) {
        int level;
        switch (this.mode) {
            case 0:
                break;
            default:
                if (rmsdB < 0.0F) {
                    level = 0;
                } else {
                    level = (int) (rmsdB * 10.0F);
                }

                ((SpeechOrbView) ((SearchBar) this.target).findViewById(R.id.lb_search_bar_speech_orb)).setSoundLevel(level); // library case: SearchBar's onRmsChanged
                break;
        }
    }
}
