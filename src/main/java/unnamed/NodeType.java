package unnamed;

/**
 * What a screen element of the focus graph is, from its view class: a button, a text field, a
 * text, an image, a list or grid, or any other view.
 */
public enum NodeType {
    BUTTON,
    INPUT,
    TEXT,
    IMAGE,
    LIST,
    VIEW
}
