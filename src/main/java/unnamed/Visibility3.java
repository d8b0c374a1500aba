/*
 * Four visibility levels. Their ordinals follow declaration order, from PUBLIC at 0 to PRIVATE at
 * 3.
 */
package unnamed;

public enum Visibility3 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
