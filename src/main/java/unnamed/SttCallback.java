package unnamed;

// Hands on to a results function given by whoever starts the AI speech session (kotlin Function1).

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The receiver of an SttSession (its callback): the home screen whose AI status shows the partial
 * texts and errors, and the function that gets the scored results of a recognition.
 */
public final class SttCallback {
    public final ActivityHolder activityHolder;
    public final Function1<List<ScoredText>, Unit> onResults;

    public SttCallback(ActivityHolder activityHolder, Function1<List<ScoredText>, Unit> onResults) {
        this.activityHolder = activityHolder;
        this.onResults = onResults;
    }

    /** Hands the results, best first, on to the results function. */
    public void deliverResults(List<ScoredText> results) {
        onResults.invoke(results);
    }
}
