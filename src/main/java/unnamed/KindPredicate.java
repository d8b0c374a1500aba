package unnamed;

import java.io.File;
import java.util.function.Predicate;

/**
 * A predicate whose test depends on its kind byte: kind 0 accepts non-zero Integer values, and any
 * other kind accepts File objects that exist on disk.
 */
public final class KindPredicate implements Predicate {
    public final byte kind;

    public KindPredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object t) {
        switch (kind) {
            case 0: return ((Integer) t).intValue() != 0;
            default: return ((File) t).exists();
        }
    }
}
