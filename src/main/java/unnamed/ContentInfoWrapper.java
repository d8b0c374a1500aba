package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The assistant's content holders, made by AssistantIntentCatalog. Kind 1 wraps the model-health
 * holder (ConfigHolder2 kind 14), kind 28 the knowledge base's AliasIndex (the phrase normalizer
 * shared by the resolver, registry, session, automation engine and runtime), and the three-part
 * form keeps the tool dispatcher with the input normalizer and screen reader.
 */
public final class ContentInfoWrapper implements PhraseNormalizer {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ContentInfoWrapper(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = null;
        this.third = null;
    }

    public ContentInfoWrapper(ToolDispatcher toolDispatcher, InputNormalizer normalizer, ScreenReader screenReader) {
        this.kind = 0;
        this.first = toolDispatcher;
        this.second = normalizer;
        this.third = screenReader;
    }

    /**
     * Kind 28: the query, lowercased, with every alias of the knowledge base replaced by its key;
     * a query without aliases comes back lowercased.
     */
    public final String applySynonyms(String query) {
        String result = query.toLowerCase(Locale.ROOT);
        Map<?, ?> aliases = ((AliasIndex) this.first).aliases;
        for (Map.Entry<?, ?> entry : aliases.entrySet()) {
            String key = (String) entry.getKey();
            for (Object alias : (List<?>) entry.getValue()) {
                String text = (String) alias;
                if (!text.isEmpty() && result.contains(text)) {
                    result = result.replace(text, key);
                }
            }
        }
        return result;
    }
}
