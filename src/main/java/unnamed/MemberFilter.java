/*
 * Single predicate that decides whether a DeserializedMember is accepted for a jm0 value.
 */
package unnamed;

public interface MemberFilter {
    boolean accepts(DeserializedMember member, jm0 context);
}
