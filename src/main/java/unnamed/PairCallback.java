package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The pick of the start-up app list (ActionClickListener3 kind 10): the chosen entry's key goes
 * into the shared state that Save stores, and its label onto the button that opened the list.
 */
public final class PairCallback implements Function2 {
    public final Flow state;
    public final TextView label;

    public PairCallback(Flow state, TextView label) {
        this.state = state;
        this.label = label;
    }

    @Override
    public final Object invoke(Object key, Object text) {
        this.state.value = key;
        this.label.setText((CharSequence) text);
        return Unit.INSTANCE;
    }
}
