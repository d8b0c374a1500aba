/*
 * Single-method contract: accept receives another Visitable.
 */
package unnamed;

public interface Visitable {
    void accept(Visitable visitable);
}
