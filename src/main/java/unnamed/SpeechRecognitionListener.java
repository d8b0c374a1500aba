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
    public final byte mode;
    public final Object target;

    /**
     * mode decides how target is cast in every callback. 0 needs an SttSession and any other value
     * needs a SearchBar. A mismatch throws ClassCastException on the first callback that reads
     * target.
     */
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
        // Only the AI session tracks a listening flag, so the search bar ignores end of speech.
        switch (this.mode) {
            case 0:
                ((SttSession) this.target).listening = false;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(int error) {
        byte currentMode = this.mode;
        Object currentTarget = this.target;
        switch (currentMode) {
            case 0: {
                SttSession session = (SttSession) currentTarget;
                session.listening = false;
                Context sessionContext = (Context) session.context;
                Context context = HexUtils.localize(sessionContext);
                String message;
                // Codes follow SpeechRecognizer's ERROR_ constants, 1 through 9. Unknown codes get
                // the generic text with the number appended, e.g. " (11)".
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
                        // resetRecognizer runs only for codes 5 and 8, before the message is
                        // shown.
                        session.createRecognizer();
                        message = context.getString(R.string.ai_error_stt_busy);
                        break;
                    case 6:
                        message = context.getString(R.string.ai_response_fail);
                        break;
                    case 7: {
                        // No final match: fall back to the last partial result, if any
                        String partial = (String) session.partialText;
                        if (partial != null && !StringUtils.isBlank(partial)) {
                            String partialText = (String) session.partialText;
                            // The partial is delivered with a fixed confidence of 0.5 and then
                            // shown as text. This path returns early, so no error message is
                            // logged or shown.
                            ScoredText fallback = new ScoredText(Objects.requireNonNull(partialText), 0.5F);
                            AppContainer2 callback = (AppContainer2) session.callback;
                            if (callback != null) {
                                callback.deliverResults(CollectionUtils.listOf(fallback));
                            }
                            AppContainer2 textCallback = (AppContainer2) session.callback;
                            if (textCallback != null) {
                                String text = (String) session.partialText;
                                ActivityHolder holder = (ActivityHolder) textCallback.activityHolder;
                                ((MainActivity) holder.activity).runOnUiThread(new StatusMessageRunnable(holder, text, (byte) 2));
                            }
                            // Cleared so a later no-match cannot resend the same partial.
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
                        message = context.getString(R.string.ai_error_generic) + " (" + error + ")";
                        break;
                }

                // Every other outcome is logged and then shown as a type-3 update on the UI
                // thread. Without a callback it is only logged.
                Log.e("NexAI", "STT Error (" + error + "): " + message);
                AppContainer2 callback = (AppContainer2) session.callback;
                if (callback != null) {
                    ActivityHolder holder = (ActivityHolder) callback.activityHolder;
                    ((MainActivity) holder.activity).runOnUiThread(new StatusMessageRunnable(holder, message, (byte) 3));
                }
                return;
            }
            default: {
                SearchBar bar = (SearchBar) currentTarget;
                switch (error) {
                    case 1:
                        error = SearchBar.E;
                        Log.w("SearchBar", "recognizer network timeout");
                        break;
                    case 2:
                        error = SearchBar.E;
                        Log.w("SearchBar", "recognizer network error");
                        break;
                    case 3:
                        error = SearchBar.E;
                        Log.w("SearchBar", "recognizer audio error");
                        break;
                    case 4:
                        error = SearchBar.E;
                        Log.w("SearchBar", "recognizer server error");
                        break;
                    case 5:
                        error = SearchBar.E;
                        Log.w("SearchBar", "recognizer client error");
                        break;
                    case 6:
                        error = SearchBar.E;
                        Log.w("SearchBar", "recognizer speech timeout");
                        break;
                    case 7:
                        error = SearchBar.E;
                        Log.w("SearchBar", "recognizer no match");
                        break;
                    case 8:
                        error = SearchBar.E;
                        Log.w("SearchBar", "recognizer busy");
                        break;
                    case 9:
                        error = SearchBar.E;
                        Log.w("SearchBar", "recognizer insufficient permissions");
                        break;
                    default:
                        error = SearchBar.E;
                        break;
                }

                // Every error code ends the same way: c() runs, then the failure sound is posted.
                bar.c();
                bar.n.post(new VoiceAnimationTask(bar, R.raw.lb_voice_failure, (byte) 2));
                return;
            }
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
        byte currentMode = this.mode;
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        byte currentMode = this.mode;
        Object currentTarget = this.target;
        String secondary = null;
        ArrayList<String> texts = null;
        switch (currentMode) {
            case 0:
                // A null bundle or an empty list leaves the stored partial untouched.
                if (partialResults != null) {
                    texts = partialResults.getStringArrayList("results_recognition");
                }
                if (texts != null && !texts.isEmpty()) {
                    String text = texts.get(0);
                    SttSession session = (SttSession) currentTarget;
                    // Stored so that onError can fall back to it when no final match arrives.
                    session.partialText = text;
                    AppContainer2 callback = (AppContainer2) session.callback;
                    if (callback != null) {
                        ActivityHolder holder = (ActivityHolder) callback.activityHolder;
                        ((MainActivity) holder.activity).runOnUiThread(new StatusMessageRunnable(holder, text, (byte) 2));
                    }
                }
                return;
            default: {
                // Entry 0 is set as plain text. Entry 1, when present, is appended after it with
                // one span per matched word.
                ArrayList<String> results = partialResults.getStringArrayList("results_recognition");
                if (results != null && results.size() != 0) {
                    String stable = results.get(0);
                    if (results.size() > 1) {
                        secondary = results.get(1);
                    }
                    SearchEditText editText = ((SearchBar) currentTarget).g;
                    if (stable == null) {
                        stable = "";
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(stable);
                    if (secondary != null) {
                        int offset = builder.length();
                        builder.append(secondary);
                        Matcher matcher = StreamingTextSupport.WORD_PATTERN.matcher(secondary);
                        while (matcher.find()) {
                            // Matcher positions are relative to secondary, and offset maps them
                            // into builder. E.g. a stable "hello" puts the first word of secondary
                            // at 5. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                            int spanStart = matcher.start() + offset;
                            int spanEnd = matcher.end() + offset;
                            builder.setSpan(new StreamingCharSpan(editText, secondary.charAt(matcher.start()), spanStart), spanStart, spanEnd, 33);
                        }
                    }
                    // Keeps the larger value, so it never shrinks when a shorter stable text
                    // arrives.
                    editText.i = Math.max(stable.length(), editText.i);
                    editText.setText(new SpannedString(builder));
                    editText.bringPointIntoView(editText.length());
                    // A running animation is cancelled first so two animations never drive the
                    // stream position at once.
                    Animator animator = editText.j;
                    if (animator != null) {
                        animator.cancel();
                    }
                    int streamPosition = editText.getStreamPosition();
                    int length = editText.length();
                    int remaining = length - streamPosition;
                    // Animates from the current stream position to the end at 50 ms per remaining
                    // character, e.g. 8 characters take 400 ms. Nothing runs once the position
                    // already equals the length.
                    if (remaining > 0) {
                        // Created once and reused for later partials.
                        if (editText.j == null) {
                            (editText.j = new ObjectAnimator()).setTarget(editText);
                            editText.j.setProperty(StreamingTextSupport.STREAM_POSITION);
                        }
                        editText.j.setIntValues(streamPosition, length);
                        editText.j.setDuration(remaining * 50L);
                        editText.j.start();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        byte currentMode = this.mode;
        Object currentTarget = this.target;
        switch (currentMode) {
            case 0: {
                // Only posts a UI status task; no session field changes here.
                AppContainer2 callback = (AppContainer2) ((SttSession) currentTarget).callback;
                if (callback != null) {
                    ActivityHolder holder = (ActivityHolder) callback.activityHolder;
                    ((MainActivity) holder.activity).runOnUiThread(new AiStatusTask(holder, (byte) 2));
                }
                return;
            }
            default: {
                // Puts the orb back to the mic icon at full scale before the open sound is posted.
                SearchBar bar = (SearchBar) currentTarget;
                SpeechOrbView orbView = bar.h;
                orbView.setOrbColors(orbView.z);
                orbView.setOrbIcon(orbView.getResources().getDrawable(R.drawable.lb_ic_search_mic));
                orbView.a(true);
                orbView.r = false;
                orbView.b();
                View orb = orbView.h;
                orb.setScaleX(1.0F);
                orb.setScaleY(1.0F);
                orbView.B = 0;
                orbView.C = true;
                bar.n.post(new VoiceAnimationTask(bar, R.raw.lb_voice_open, (byte) 2));
                return;
            }
        }
    }

    @Override
    public final void onResults(Bundle results) {
        byte currentMode = this.mode;
        Object currentTarget = this.target;
        switch (currentMode) {
            case 0: {
                SttSession session = (SttSession) currentTarget;
                // Cleared before the results are checked, so an empty result still ends listening.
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

                // A missing or empty list delivers nothing and shows nothing.
                if (texts != null && !texts.isEmpty()) {
                    ArrayList<ScoredText> scored = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(10, texts));
                    Iterator<String> iterator = texts.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // Guards the int counter against wrapping past Integer.MAX_VALUE.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }

                        String text = (String) item;
                        float confidence;
                        // Scores pair with texts by index. A missing or shorter score array yields
                        // 0.0, e.g. 3 texts with 2 scores give the third text 0.0.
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
                    AppContainer2 callback = (AppContainer2) session.callback;
                    if (callback != null) {
                        callback.deliverResults(scored);
                    }

                    // deliverResults gets the whole scored list, but only the top text is shown.
                    AppContainer2 textCallback = (AppContainer2) session.callback;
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
                    String query = bar.j = texts.get(0);
                    bar.g.setText(query);
                    // Empty text still updates the bar but does not notify the query listener.
                    if (!TextUtils.isEmpty(bar.j)) {
                        SearchQueryListener listener = bar.f;
                        if (listener != null) {
                            SearchSupportFragment fragment = ((SearchFocusHandler) listener).fragment;
                            fragment.l |= 2;
                            SearchResultsPane pane = fragment.h;
                            if (pane != null && pane.gridView != null) {
                                throw null;
                            }
                        }
                    }
                }

                // Runs even when the list is null, so the success sound can play without a query.
                bar.c();
                bar.n.post(new VoiceAnimationTask(bar, R.raw.lb_voice_success, (byte) 2));
                return;
            }
        }
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
        int level;
        switch (this.mode) {
            case 0:
                break;
            default:
                // Negative levels clamp to 0. Others are scaled by 10 and truncated, e.g. 4.56
                // gives 45. The AI session ignores levels.
                if (rmsdB < 0.0F) {
                    level = 0;
                } else {
                    level = (int) (rmsdB * 10.0F);
                }

                ((SearchBar) this.target).h.setSoundLevel(level);
                break;
        }
    }
}
