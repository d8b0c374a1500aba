package unnamed;

import java.util.Map;

/**
 * The alias lists of knowledge/aliases.json: each key maps to its lowercased aliases. Built by
 * ConfigHolder2.loadKnowledgeBase.
 */
public final class AliasIndex {
    public final Map aliases;

    public AliasIndex(Map aliases) {
        this.aliases = aliases;
    }
}
