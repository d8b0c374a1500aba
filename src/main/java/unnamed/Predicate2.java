/*
 * A single-method test that returns true or false for an untyped input.
 */
package unnamed;

public interface Predicate2 {
    boolean apply(Object input);
}
