/*
 * Final, empty BaseTypefaceStyle subclass; it adds no fields or behavior.
 */
package unnamed;

public final class TypefaceStyle extends BaseTypefaceStyle {
}
