package unnamed;

/**
 * The assistant's result holders, picked by kind. Kind 18 (AssistantIntentCatalog) keeps the
 * scoring pipeline (PipelineChain) and the LauncherPrefs its success scorer reads.
 */
public final class ResultHandler {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ResultHandler(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
