/*
 * Scores a tool by its stored success rate, reading counts from preferences under
 * "tool_<name>_success" and "tool_<name>_failure".
 */
package unnamed;

import android.content.SharedPreferences;

import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.Map;

public final class ToolSuccessScorer implements ToolScorer {
    public final LauncherPrefs storage;

    public ToolSuccessScorer(LauncherPrefs launcherPrefs) {
        this.storage = launcherPrefs;
    }

    @Override
    public final double weight() {
        return 0.05d;
    }

    @Override
    public final double score(ToolCommand toolCommand, Map map) {
        toolCommand.getClass();
        String name = toolCommand.getToolId().name();
        name.getClass();
        SharedPreferences prefs = this.storage.prefs;
        int i2 = prefs.getInt("tool_" + name + "_success", 0);
        int i3 = prefs.getInt("tool_" + name + "_failure", 0);
        // No history gives a neutral 0.5. Otherwise the rate maps into 0.3 to 0.7; for example, 3
        // successes and 1 failure give 0.75 × 0.4 + 0.3 = 0.6.
        if (i2 == 0 && i3 == 0) {
            return 0.5d;
        }
        return ((double) i2 / (i2 + i3)) * 0.4d + 0.3d;
    }
}
