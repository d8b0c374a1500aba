/*
 * Callback interface for reporting status with an optional step, dispatching ToolCommands,
 * publishing ToolResults and logging messages.
 */
package unnamed;

import com.solnezo.launcher.ai.model.ToolCommand;
import com.solnezo.launcher.ai.model.ToolResult;

public interface ToolListener {

    void reportStatus(String status, Integer step);

    void dispatchCommand(ToolCommand bridgeMessage);

    void publishResult(ToolResult result);

    void logMessage(String log);
}
