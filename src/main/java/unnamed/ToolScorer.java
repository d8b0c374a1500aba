package unnamed;

import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.Map;

/**
 * One stage of the assistant's tool-scoring pipeline (PipelineChain): a score for a tool command
 * in its context map, and the stage's weight.
 */
public interface ToolScorer {
    double score(ToolCommand toolCommand, Map map);

    double weight();
}
