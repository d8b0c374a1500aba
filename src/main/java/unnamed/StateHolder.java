/*
 * Abstract base giving subclasses one mutable public Owner field.
 */
package unnamed;

public abstract class StateHolder {
    public Owner state;
}
