/*
 * Turns a model's free-text reply into tool commands. parseResponse cuts out the text from the
 * first '{' to the last '}' and parses it as a JSON object. It then reads one command from the
 * object itself, or one per entry of its plan array. parseToolCommand resolves each step against
 * ToolDefinitionRegistry.byId and converts its arguments to typed values. Unresolvable steps are
 * dropped; if none remain, or the JSON cannot be read, a fixed-message ErrorResult replaces the
 * ToolCallResult.
 */
package unnamed;

import android.util.Log;

import com.solnezo.launcher.ai.model.ArgumentValue;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ParameterType;
import com.solnezo.launcher.ai.model.ToolCommand;
import com.solnezo.launcher.ai.model.ToolDefinition;
import com.solnezo.launcher.ai.model.ToolParameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {

    public ResponseParser() {
        // Touches the registry so it is initialized before parsing
        LinkedHashMap tools = ToolDefinitionRegistry.byId;
    }

    public ChatSuspendHelper parseResponse(String rawResponse) {
        JSONObject parsed;
        JSONObject candidate = null;
        try {
            int start = rawResponse.indexOf('{');
            int end = rawResponse.lastIndexOf('}');
            // A reply like OK: {"tool":"X"} done yields just the braced part. Text without braces,
            // or with the last '}' before the first '{', leaves the candidate null.
            if (start != -1 && end != -1 && end > start) {
                candidate = new JSONObject(rawResponse.substring(start, end + 1));
            }
            parsed = candidate;
        } catch (Exception e) {
            parsed = null;
        }
        try {
            if (parsed == null) {
                return new ErrorResult("Tam olarak ne istediğini söyler misin? Mesela \'Simgeleri %50 şeffaf yap\' diyebilirsin.");
            }
            ArrayList list = new ArrayList();
            // When a plan key is present, any tool named at the top level is ignored.
            if (!parsed.has("plan")) {
                ToolCommand command = parseToolCommand(parsed);
                if (command != null) {
                    list.add(command);
                }
            } else {
                JSONArray plan = parsed.getJSONArray("plan");
                int length = plan.length();
                for (int i = 0; i < length; i++) {
                    // An entry that is not a JSON object, or a plan that is not an array, throws
                    // and fails the whole response through the catch below. An entry that resolves
                    // to null is just skipped.
                    ToolCommand stepCommand = parseToolCommand(plan.getJSONObject(i));
                    if (stepCommand != null) {
                        list.add(stepCommand);
                    }
                }
            }
            if (list.isEmpty()) {
                return new ErrorResult("İstediğini tam anlayamadım.");
            }
            return new ToolCallResult(list);
        } catch (Exception e) {
            Log.e("", "ResponseParser: JSON ayrıştırma hatası: " + e.getMessage());
            return new ErrorResult("İstediğini tam anlayamadım.");
        }
    }

    public final ToolCommand parseToolCommand(JSONObject json) throws JSONException {
        SolnezoToolId toolId;
        // The name is read from toolId, falling back to tool only when toolId is blank. It must
        // match a SolnezoToolId constant name exactly, or the step is dropped.
        String toolName = json.optString("toolId", "");
        if (StringUtils.isBlank(toolName)) {
            toolName = json.optString("tool", "");
        }
        if (StringUtils.isBlank(toolName)) {
            return null;
        }
        try {
            toolId = SolnezoToolId.valueOf(toolName);
        } catch (IllegalArgumentException e) {
            return null;
        }
        LinkedHashMap tools = ToolDefinitionRegistry.byId;
        ToolDefinition toolDefinition = (ToolDefinition) tools.get(toolId);
        // A known id without a registered definition is dropped as well.
        if (toolDefinition == null) {
            return null;
        }
        JSONObject arguments = json.optJSONObject("arguments");
        if (arguments == null) {
            arguments = new JSONObject();
        }
        // Top-level keys other than the tool id and arguments are treated as arguments too
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys already present inside arguments take precedence over top-level keys of the
            // same name.
            if (!CollectionUtils.areEqual(key, "toolId") && !CollectionUtils.areEqual(key, "tool") && !CollectionUtils.areEqual(key, "arguments") && !arguments.has(key)) {
                Object value = json.opt(key);
                if (value != null) {
                    arguments.put(key, value);
                }
            }
        }
        // For PLAY_MEDIA without a mediaType, the type is guessed from the lower-cased target app
        // and title. The title falls back to query when empty.
        if (toolId == SolnezoToolId.PLAY_MEDIA) {
            String mediaType = arguments.optString("mediaType", "");
            if (StringUtils.isBlank(mediaType)) {
                String title = arguments.optString("title", "");
                if (title.isEmpty()) {
                    title = arguments.optString("query", "");
                }
                String targetApp = arguments.optString("targetApp", "");
                Locale locale = Locale.ROOT;
                String lowerTitle = title.toLowerCase(locale);
                String lowerApp = targetApp.toLowerCase(locale);
                // The youtube music check must come before the plain youtube check, since that app
                // name also contains youtube. App names are tried before title keywords, and
                // anything unmatched becomes UNKNOWN.
                String detectedType = StringUtils.contains(lowerApp, "youtube music", false) ? "MUSIC" : StringUtils.contains(lowerApp, "youtube", false) ? "YOUTUBE" : (StringUtils.contains(lowerApp, "spotify", false) || StringUtils.contains(lowerApp, "deezer", false) || StringUtils.contains(lowerTitle, "", false) || StringUtils.contains(lowerTitle, "müzik", false) || StringUtils.contains(lowerTitle, "", false)) ? "MUSIC" : (StringUtils.contains(lowerApp, "netflix", false) || StringUtils.contains(lowerApp, "prime", false) || StringUtils.contains(lowerApp, "disney", false)) ? "VIDEO" : (StringUtils.contains(lowerTitle, "", false) || StringUtils.contains(lowerTitle, "kanal", false) || StringUtils.contains(lowerTitle, "", false) || StringUtils.contains(lowerTitle, "izle", false) || StringUtils.contains(lowerTitle, "canlı", false)) ? "LIVE_CHANNEL" : "UNKNOWN";
                arguments.put("mediaType", detectedType);
                // A title taken from query is stored under title, while an existing title is left
                // untouched.
                if (!arguments.has("title")) {
                    arguments.put("title", title);
                }
            }
        }
        LinkedHashMap values = new LinkedHashMap();
        // Only parameters declared by the definition are kept, in declaration order, and extra
        // argument keys are dropped.
        Iterator<ToolParameter> it = toolDefinition.getParameters().iterator();
        while (it.hasNext()) {
            ToolParameter parameter = it.next();
            if (arguments.has(parameter.getName())) {
                ParameterType type = parameter.getType();
                switch (type) {
                    case STRING:
                        values.put(parameter.getName(), new ArgumentValue.StringValue(Objects.requireNonNull(arguments.optString(parameter.getName()))));
                        break;
                    case NUMBER:
                        // optDouble gives NaN and optBoolean gives false when the stored value
                        // cannot be converted, so a bad value still produces an argument instead
                        // of dropping the step.
                        values.put(parameter.getName(), new ArgumentValue.NumberValue(arguments.optDouble(parameter.getName())));
                        break;
                    case BOOLEAN:
                        values.put(parameter.getName(), new ArgumentValue.BooleanValue(arguments.optBoolean(parameter.getName())));
                        break;
                    default:
                        Errors2.logUnreachable();
                        return null;
                }
            } else if (parameter.isRequired()) {
                // An absent required parameter drops the whole step, while an absent optional one
                // is simply left out.
                return null;
            }
        }
        return new ToolCommand(toolId, values, java.util.Collections.emptyMap());
    }
}
