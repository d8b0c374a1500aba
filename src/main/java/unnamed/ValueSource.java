/*
 * Interface for a named source that can test and describe an ee1 property.
 */
package unnamed;

public interface ValueSource {
    boolean matches(ee1 property);

    String getName();

    String describe(ee1 property);
}
