package unnamed;

import com.solnezo.launcher.ai.model.IntentPriority;
import com.solnezo.launcher.ai.model.SolnezoToolId;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * One phrase rule of the local understanding: any of phrases means toolId, ranked by priority.
 * argumentsBuilder, when present, turns the user's text into the tool's arguments.
 */
public final class IntentPhraseRule {
    public final List<String> phrases;
    public final SolnezoToolId toolId;
    public final IntentPriority priority;
    public final Function1 argumentsBuilder;

    public IntentPhraseRule(List phrases, SolnezoToolId toolId, IntentPriority priority) {
        this(phrases, toolId, priority, null, 0);
    }

    /**
     * defaults is the Kotlin defaults mask the callers pass (bit 4: priority left to its
     * default). A null priority, as the app launch rules give, ranks as APP_LAUNCH.
     */
    public IntentPhraseRule(List phrases, SolnezoToolId toolId, IntentPriority priority, Function1 argumentsBuilder, int defaults) {
        this.phrases = phrases;
        this.toolId = toolId;
        this.priority = priority != null ? priority : IntentPriority.APP_LAUNCH;
        this.argumentsBuilder = argumentsBuilder;
    }

    /** The tool arguments for text; a rule without builder has none. */
    public final Map buildArguments(String text) {
        if (argumentsBuilder == null) {
            return Collections.emptyMap();
        }
        return (Map) argumentsBuilder.invoke(text);
    }
}
