/*
 * Three nullability states, with ordinals NOT_NULL 0, NULLABLE 1 and FLEXIBLE 2.
 */
package unnamed;

public enum Nullability {
    NOT_NULL,
    NULLABLE,
    FLEXIBLE;

    Nullability() {
    }
}
