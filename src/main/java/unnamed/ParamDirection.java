/*
 * Three parameter directions; toString returns each constant's stored text rather than its name.
 */
package unnamed;

public enum ParamDirection {
    IN(""),
    OUT("out"),
    INV("");

    public final String text;

    ParamDirection(final String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return text;
    }
}
