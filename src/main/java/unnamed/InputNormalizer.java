package unnamed;

/**
 * The assistant's input normalizer, picked by kind; AssistantIntentCatalog makes kind 4 for the
 * runtime's content holder.
 */
public final class InputNormalizer {
    public final byte kind;

    public InputNormalizer(byte kind) {
        this.kind = kind;
    }
}
