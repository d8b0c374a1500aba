package unnamed;

/** An action without argument or result (a Kotlin () -> Unit), run by the editor-action and click listeners. */
public interface Invokable {
    void invoke();
}
