package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * The text of one list element for joinToString. Kind 28: a search candidate as
 * "featureId(score)", the score with two decimals.
 */
public final class CandidateSink implements Function1<Object, CharSequence> {
    public final byte kind;

    public CandidateSink(byte kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object item) {
        ScoredCandidate candidate = (ScoredCandidate) item;
        return candidate.feature.id + "(" + String.format(Locale.ROOT, "%.2f", candidate.score) + ")";
    }
}
