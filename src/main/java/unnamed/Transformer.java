/*
 * Single-method function turning one object into another.
 */
package unnamed;

public interface Transformer {
    Object apply(Object obj);
}
