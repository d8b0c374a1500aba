package unnamed;

import java.util.List;

/**
 * The assistant's tool-scoring pipeline: its ToolScorer stages, in the order AssistantIntentCatalog
 * gives them.
 */
public final class PipelineChain {
    public final List<ToolScorer> stages;

    public PipelineChain(List<ToolScorer> stages) {
        this.stages = stages;
    }
}
