/*
 * Declares a final subclass of ButtonStyler that adds no members.
 */
package unnamed;

public final class NoOpSubclass extends ButtonStyler
{
}
