/*
 * Eight focus moves: four spatial, parent/child, and next/previous.
 */
package unnamed;

public enum FocusDirection {
    LEFT,
    RIGHT,
    UP,
    DOWN,
    PARENT,
    CHILD,
    NEXT,
    PREVIOUS
}
