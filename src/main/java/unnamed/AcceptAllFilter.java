/*
 * Answers a focus-target filter query by its kind byte; the constructor accepts any byte, so an
 * unhandled kind only fails when invoke runs.
 */
package unnamed;

import android.view.View;

/** Focus-target filter selected by kind: 4 (FootballSearchRecyclerView's default) accepts every view. */
public final class AcceptAllFilter implements FocusTargetFilter {
    public final byte kind;

    public AcceptAllFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke(View view) {
        switch (this.kind) {
            case 4:
                return Boolean.TRUE;
            // Any kind but 4 throws here rather than returning false.
            default:
                throw new IllegalArgumentException("AcceptAllFilter kind " + this.kind);
        }
    }
}
