package unnamed;

/**
 * Results arrive as plain strings, while events come through a separate callback.
 */
public interface ResultCallback3 {
    void onResult(String result);
    void onEvent(ResultEvent event);
}
