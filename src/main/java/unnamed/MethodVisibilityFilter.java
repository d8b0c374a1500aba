/*
 * Packs three stateful behaviours into one object: kind selects the behaviour, target holds
 * mutable state and param holds its input. Kind 0 records in a one-element boolean array whether
 * any tested item matched a Transformer. Kind 1 captures into an ap2 holder the first Candidate2
 * that the Transformer accepts. Other kinds look up a member's owner-qualified signature in four
 * qi1 collections and store a Visibility2 in the holder. test and accept update that state, and
 * getValue reads it back.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;

public final class MethodVisibilityFilter extends EnhancementUtils {
    /**
     * The second constructor always sets 1; the first can set any value.
     */
    public final byte kind;

    /**
     * For kinds 0 and 1, param is a Transformer; for other kinds it is the member name String.
     * target is a boolean[] for kind 0 and an ap2 for the others.
     */
    public final Object param;
    public final Serializable target;

    public MethodVisibilityFilter(byte k, Serializable s, Object o) {
        super();
        kind = k;
        param = o;
        target = s;
    }

    public MethodVisibilityFilter(ap2 ref, Transformer transformer) {
        super();
        kind = 1;
        target = ref;
        param = transformer;
    }

    @Override
    public final Object getValue() {
        Object obj;
        switch (kind) {
            case 0:
                obj = Boolean.valueOf(((boolean[]) target)[0]);
                break;
            case 1:
                obj = (Candidate2) ((ap2) target).f;
                break;
            default:
                // A lookup that recorded nothing yields NOT_CONSIDERED rather than null.
                Visibility2 status = (Visibility2) ((ap2) target).f;
                if (status == null) {
                    obj = Visibility2.NOT_CONSIDERED;
                } else {
                    obj = status;
                }
                break;
        }
        return obj;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 1:
                Candidate2 candidate = (Candidate2) obj;
                candidate.getClass();
                ap2 ref = (ap2) target;
                // Only the first candidate the Transformer accepts is stored, and later ones are
                // ignored once f is set.
                if (((Candidate2) ref.f) == null && ((Boolean) ((Transformer) param).invoke(candidate)).booleanValue()) {
                    ref.f = candidate;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        boolean z;
        byte kind = this.kind;
        Object extendedValue = param;
        Serializable serializable = target;
        switch (kind) {
            case 0:
                // Once any item satisfies the Transformer the flag stays true. For example, if
                // only b matches among items a, b and c, the three calls return true, false,
                // false.
                if (((Boolean) ((Transformer) extendedValue).invoke(obj)).booleanValue()) {
                    ((boolean[]) serializable)[0] = true;
                }
                if (!((boolean[]) serializable)[0]) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
            case 1:
                ((Candidate2) obj).getClass();
                // Returns true while nothing has been captured and false after that.
                z = ((ap2) serializable).f == null;
                break;
            default:
                DeserializedMember member = (DeserializedMember) obj;
                ap2 ref = (ap2) serializable;
                member.getClass();
                String memberName = (String) extendedValue;

                // read only to trigger class initialization
                String unused = ne1.a;
                // The owner comes from si1.e of the class id when ne1.h yields one; otherwise it
                // comes from BaseMetadataHolder.j.
                h00 classId = ne1.h(gl0.g(member).a);
                String owner = classId != null ? si1.e(classId) : BaseMetadataHolder.j(member, CapabilityMapper.o);

                char c = '.';
                String signature = FragmentTransactions.join(owner, c, memberName);
                Collection<String> list2 = qi1.b;
                // The lists are checked in the order b, d, c, a, and the first hit wins. A
                // signature in none of them leaves f unchanged.
                if (list2.contains(signature)) {
                    ref.f = Visibility2.HIDDEN;
                } else {
                    Collection<String> list3 = qi1.d;
                    if (list3.contains(signature)) {
                        ref.f = Visibility2.VISIBLE;
                    } else {
                        Collection<String> list4 = qi1.c;
                        if (list4.contains(signature)) {
                            ref.f = Visibility2.DEPRECATED_LIST_METHODS;
                        } else {
                            Collection<String> list5 = qi1.a;
                            if (list5.contains(signature)) {
                                ref.f = Visibility2.DROP;
                            }
                        }
                    }
                }
                // True only when f is still null after the lookup.
                z = ref.f == null;
                break;
        }
        return z;
    }
}
