/*
 * Plain mutable holder for a count, a DeferredLogger and an object array.
 */
package unnamed;

public final class HashNode {

    public int count;

    public DeferredLogger logger;

    public Object[] items;
}
