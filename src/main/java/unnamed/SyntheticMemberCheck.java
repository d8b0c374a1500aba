/*
 * Function object for Member.isSynthetic: syntheticCheck is the shared instance, and invoke casts
 * its argument to Member, fails on null and returns the boxed result.
 */
package unnamed;

import java.lang.reflect.Member;

public final class SyntheticMemberCheck extends FunctionReferenceBase implements Transformer {
    public static final SyntheticMemberCheck syntheticCheck = new SyntheticMemberCheck(1, Member.class, "isSynthetic", "isSynthetic()Z", 0);

    public SyntheticMemberCheck(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p) {
        final Member p2 = (Member) p;
        p2.getClass();
        return p2.isSynthetic();
    }
}
