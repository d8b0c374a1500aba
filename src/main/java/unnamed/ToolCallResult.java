package unnamed;

import java.util.List;

/** A parsed AI response that asks for tool commands (one, or the steps of a plan). */
public final class ToolCallResult extends ChatSuspendHelper {
    public final List commands;

    public ToolCallResult(List commands) {
        this.commands = commands;
    }
}
