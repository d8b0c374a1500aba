/*
 * Scores a tool command for one signal chosen by kind. Kind 0 depends only on the tool id. Kinds 1
 * to 4 and the default read a Double confidence from the map under their own key and fall back to
 * a fixed value. weight() gives each kind a share: 0.05, 0.1, 0.15, 0.2 and 0.25 for kinds 0 to 4,
 * and 0.2 for any other kind. Over six distinct kinds, these shares sum to 0.95.
 */
package unnamed;

import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.Map;

public final class ToolConfidencePolicy implements ToolScorer {
    public final byte kind;

    public ToolConfidencePolicy(byte b) {
        this.kind = b;
    }

    @Override
    public final double score(ToolCommand toolCommand, Map map) {
        switch (this.kind) {
            case 0:
                toolCommand.getClass();
                // AUTOMATE scores 0.8, and every other tool scores 0.5; the map is not read.
                return toolCommand.getToolId() == SolnezoToolId.AUTOMATE ? 0.8d : 0.5d;
            case 1: {
                toolCommand.getClass();
                Object value = map.get("capability_confidence");
                // Only a Double counts: an Integer 1 stored under the key is ignored, and the
                // fallback 1.0 is returned.
                Double confidence = value instanceof Double ? (Double) value : null;
                if (confidence != null) {
                    return confidence.doubleValue();
                }
                return 1.0d;
            }
            case 2: {
                toolCommand.getClass();
                Object value = map.get("cloud_confidence");
                Double confidence = value instanceof Double ? (Double) value : null;
                if (confidence != null) {
                    return confidence.doubleValue();
                }
                // The cloud signal falls back to 0.7, the only fallback above 0.5 apart from
                // capability's 1.0.
                return 0.7d;
            }
            case 3: {
                toolCommand.getClass();
                Object value = map.get("learning_confidence");
                Double confidence = value instanceof Double ? (Double) value : null;
                if (confidence != null) {
                    return confidence.doubleValue();
                }
                return 0.5d;
            }
            case 4: {
                toolCommand.getClass();
                Object value = map.get("reasoning_confidence");
                Double confidence = value instanceof Double ? (Double) value : null;
                if (confidence != null) {
                    return confidence.doubleValue();
                }
                return 0.5d;
            }
            // The default branch covers kind 5 and any other byte, using the screen key with a 0.5
            // fallback.
            default: {
                toolCommand.getClass();
                Object value = map.get("screen_confidence");
                Double confidence = value instanceof Double ? (Double) value : null;
                if (confidence != null) {
                    return confidence.doubleValue();
                }
                return 0.5d;
            }
        }
    }

    @Override
    public final double weight() {
        switch (this.kind) {
            case 0:
                return 0.05d;
            case 1:
                return 0.1d;
            case 2:
                return 0.15d;
            case 3:
                return 0.2d;
            case 4:
                return 0.25d;
            default:
                return 0.2d;
        }
    }
}
