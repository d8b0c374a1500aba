/*
 * Interface for an il1 that also reports one Class object.
 */
package unnamed;

public interface ClassProvider extends il1 {
    Class providedClass();
}
