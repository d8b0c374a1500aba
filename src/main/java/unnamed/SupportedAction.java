package unnamed;

import com.solnezo.launcher.ai.model.SolnezoToolId;

/** One action a capability supports, carried out by the named tool. */
public final class SupportedAction {
    public final String id;
    public final SolnezoToolId toolId;
    public final String description;

    public SupportedAction(String id, SolnezoToolId toolId, String description) {
        this.id = id;
        this.toolId = toolId;
        this.description = description;
    }
}
