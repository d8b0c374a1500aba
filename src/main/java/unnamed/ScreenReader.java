package unnamed;

/**
 * Reads the screen for the assistant's tool dispatch; the catalog hands one to the dispatch
 * wrapper. It has no state and no caller calls a member of it yet.
 */
public final class ScreenReader {
    public ScreenReader() {
    }
}
