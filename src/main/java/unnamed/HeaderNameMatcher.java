/*
 * BiPredicate that compares two header names through one of two static DefaultHttpHeaders methods:
 * id 0 picks b, and any other id picks a. The second argument is cast before the switch, so a
 * non-CharSequence fails with ClassCastException in both modes.
 */
package unnamed;

import io.netty.handler.codec.http.DefaultHttpHeaders;

import java.util.function.BiPredicate;

public final class HeaderNameMatcher implements BiPredicate {
    // Selects which header comparison this instance performs
    public final byte id;

    public HeaderNameMatcher(byte b) {
        this.id = b;
    }

    @Override
    public final boolean test(Object obj, Object obj2) {
        CharSequence charSequence = (CharSequence) obj2;
        switch (this.id) {
            case 0:
                return DefaultHttpHeaders.b((CharSequence) obj, charSequence);
            default:
                return DefaultHttpHeaders.a((CharSequence) obj, charSequence);
        }
    }
}
