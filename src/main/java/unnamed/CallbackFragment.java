/*
 * Abstract Fragment base that keeps an insertion-ordered set of listeners with no duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

abstract public class CallbackFragment extends androidx.fragment.app.Fragment{
    public final LinkedHashSet listeners = new LinkedHashSet<>();
}
