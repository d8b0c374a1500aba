package unnamed;

import java.util.Map;

/**
 * Phrases mapped to graph nodes. matchQuery looks up the lower-cased, trimmed query; the second
 * argument (a context, null there) is not used for the lookup.
 */
public final class KnowledgeGraph {
    public final Map<String, GraphNode> nodes;

    public KnowledgeGraph(Map<String, GraphNode> nodes) {
        this.nodes = nodes;
    }

    public GraphNode lookup(String phrase, Object context) {
        return nodes.get(phrase);
    }
}
