package unnamed;

import androidx.media3.datasource.HttpDataSource;

/**
 * Accepts only String input; any other type throws ClassCastException.
 */
public final class ContentTypePredicate implements Predicate2 {
    @Override // unnamed.Predicate2
    public final boolean apply(Object obj) {
        return HttpDataSource.REJECT_PAYWALL_TYPES.apply((String) obj); // library case: media3 paywall content-type check, through its public predicate
    }
}
