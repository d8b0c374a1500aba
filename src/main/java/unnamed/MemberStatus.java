/*
 * Five member status constants. The shown code gives them no fields or behaviour apart from their
 * declaration order.
 */
package unnamed;

public enum MemberStatus {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP;

    MemberStatus() {
    }
}
