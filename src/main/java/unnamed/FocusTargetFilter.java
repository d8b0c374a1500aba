package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

// Hands on to kotlin.jvm.functions.Function1: (View) -> Boolean, whether a view outside the
// result items may take D-pad focus from FootballSearchRecyclerView.
public interface FocusTargetFilter extends Function1<View, Boolean> {
}
