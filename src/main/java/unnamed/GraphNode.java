package unnamed;

/** A knowledge-graph entry: the capability a phrase leads to and the tool that carries it out. */
public final class GraphNode {
    public final String capabilityId;
    public final String toolName;

    public GraphNode(String capabilityId, String toolName) {
        this.capabilityId = capabilityId;
        this.toolName = toolName;
    }
}
