/*
 * Joins aa0 and Observer into one type without adding any members.
 */
package unnamed;

public interface CombinedHandler extends aa0, Observer {
}
