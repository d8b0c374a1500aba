/*
 * One-argument function that tests set membership. Kind 0 checks whether a String is in the set;
 * any other kind asks PreCompressedKt.i about a CompressedFileType.
 */
package unnamed;

import io.ktor.server.http.content.CompressedFileType;
import io.ktor.server.http.content.PreCompressedKt;

import java.util.Set;

public final class SetMembershipPredicate implements CompletionHandler2 {
    public final Set set;
    public final byte kind;

    public SetMembershipPredicate(Set set, byte b) {
        this.kind = b;
        this.set = set;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                String str = (String) obj;
                // getClass throws NullPointerException on null, so a null key fails instead of
                // being looked up. The boolean result is returned boxed.
                str.getClass();
                return set.contains(str);
            default:
                return Boolean.valueOf(PreCompressedKt.i(set, (CompressedFileType) obj));
        }
    }
}
