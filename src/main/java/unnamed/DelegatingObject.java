/*
 * Base type whose string form is its delegate's, so delegate must not return null.
 */
package unnamed;

public abstract class DelegatingObject {
    public abstract Object delegate();

    @Override
    public String toString() {
        return this.delegate().toString();
    }
}
