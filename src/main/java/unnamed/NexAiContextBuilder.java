/*
 * Assembles the AiContext that goes with a user prompt, and also hosts two library-style helpers.
 * buildContext chooses tools and background by ContextMode: SIMPLE sends the input, the value
 * HexUtils.getLanguage returns and an empty tool list. RICH adds the launcher tools, recent
 * conversation turns, and a text block built from the clock, the session's screen, focused app and
 * last tool, and weather values read from the solnezo_prefs shared preferences. The Context from
 * the two-argument constructor is shared by buildContext and buildComponent; the no-argument
 * constructor leaves it null.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solnezo.launcher.ai.model.AiContext;
import com.solnezo.launcher.ai.model.ContextMode;
import com.solnezo.launcher.ai.model.ConversationTurn;
import com.solnezo.launcher.ai.model.NexAiSession;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NexAiContextBuilder {
    /**
     * Must be non-null before buildComponent or a RICH buildContext call: the first checks it and
     * the second calls getSharedPreferences on it.
     */
    public Context context;

    public NexAiContextBuilder() {
    }

    public NexAiContextBuilder(Context context, boolean flag) {
        this.context = context;
    }

    // library case: emoji2's background metadata loader; emoji2 has no public interface of this shape.
    public void initialize(final ActionResult callback) {
        final NamedThreadFactory namedThreadFactory = new NamedThreadFactory("EmojiCompatInitializer", (byte) 0, null);
        // Zero core threads and at most one worker, so tasks run one at a time; the unbounded
        // deque queues extra submissions instead of rejecting them.
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), namedThreadFactory);
        // An idle worker ends after the 15-second keep-alive, so no thread lingers once the work
        // is done.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new ActionRunnable(this, callback, threadPoolExecutor, (byte) 12));
    }

    // library case: a Dagger-generated component builder (Firebase); its component and factories are not public API,
    // so nothing is built.
    public Object buildComponent() {
        Context context = this.context;
        // The message is built from the canonical class name, e.g. "android.content.Context must
        // be set".
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        return null;
    }

    /**
     * Checks input and mode for null first; nexAiSession may be null, and RICH mode then uses an
     * empty history and omits the screen, app and tool lines.
     */
    public AiContext buildContext(String input, NexAiSession nexAiSession, ContextMode mode) {
        List list;
        String sourceSuffix;
        Context context = this.context;
        Objects.requireNonNull(input);
        Objects.requireNonNull(mode);
        // Only RICH offers tools to the model; every other mode gets the shared empty list.
        if (mode == ContextMode.RICH) {
            LinkedHashMap toolsById = ToolDefinitionRegistry.byId;
            list = LauncherToolCatalog.tools;
        } else {
            list = EmptyLists.EMPTY;
        }
        List tools = list;
        String describe = HexUtils.getLanguage(context);
        switch (mode) {
            case SIMPLE:
                // Null context text and an empty history, so neither the session nor preferences
                // are consulted.
                return new AiContext(input, describe, null, CollectionsKt.emptyList(), tools);
            case RICH:
                List<ConversationTurn> conversationHistory = nexAiSession != null ? nexAiSession.getConversationHistory() : null;
                if (conversationHistory == null) {
                    conversationHistory = EmptyLists.EMPTY;
                }
                // Keeps at most five turns; a null session or null history has already become an
                // empty list.
                List<ConversationTurn> takeLast = CollectionUtilsKt.takeLast(5, conversationHistory);
                StringBuilder builder = new StringBuilder();
                // Pattern gives weekday, day, full month name, year and 24-hour time in the
                // device's default locale; a formatting failure only logs and drops this line.
                try {
                    builder.append("Current Date and Time: ").append(new SimpleDateFormat("EEEE, dd MMMM yyyy HH:mm", Locale.getDefault()).format(new Date())).append("\n");
                } catch (Exception e) {
                    Log.e("NexAI", "ContextBuilder: Error adding time info", e);
                }
                if (nexAiSession != null) {
                    builder.append("Current Screen: ").append(nexAiSession.getActiveScreen()).append("\n");
                    String lastFocusedAppPackage = nexAiSession.getLastFocusedAppPackage();
                    if (lastFocusedAppPackage != null) {
                        builder.append("Last Focused Application: ").append(lastFocusedAppPackage).append("\n");
                    }
                    ToolCommand lastExecutedCommand = nexAiSession.getLastExecutedCommand();
                    if (lastExecutedCommand != null) {
                        builder.append("Last Successfully Executed Tool: ").append(lastExecutedCommand.getToolId()).append("\n");
                    }
                }
                // Mode 0 is Context.MODE_PRIVATE; weather comes only from stored preferences, no
                // fetch happens here.
                SharedPreferences sharedPreferences = context.getSharedPreferences("solnezo_prefs", 0);
                String provider = sharedPreferences.getString("preferred_weather_provider", "auto");
                // Keeps a non-null provider so the equals calls below cannot throw.
                if (provider == null) {
                    provider = "auto";
                }
                String city = sharedPreferences.getString("last_weather_city", "Bilinmiyor");
                // A named provider is used only if its own weather_temp_ key exists; "auto" or a
                // missing key falls back to last_weather_temp_c, and -999 means no reading.
                // Example: provider "x" with weather_temp_x = 21 gives 21.
                int temperature = (provider.equals("auto") || !sharedPreferences.contains("weather_temp_".concat(provider))) ? sharedPreferences.getInt("last_weather_temp_c", -999) : sharedPreferences.getInt("weather_temp_".concat(provider), -999);
                String icon;
                // Same provider-then-fallback rule as the temperature, decided separately, so
                // temperature and icon can come from different keys.
                if (!provider.equals("auto") && sharedPreferences.contains("weather_icon_".concat(provider))) {
                    icon = sharedPreferences.getString("weather_icon_".concat(provider), "");
                } else {
                    icon = sharedPreferences.getString("last_weather_icon", "");
                }
                // Without a stored temperature no weather line is written, even if city and icon
                // exist.
                if (temperature != -999) {
                    String iconCode;
                    if (icon != null) {
                        // A null icon gives an empty code, which matches no case below and leaves
                        // "Unknown".
                        iconCode = PlanKeys.take(2, icon);
                    } else {
                        iconCode = "";
                    }
                    // Maps the two-digit weather icon code to a readable status.
                    String status = "Unknown";
                    // Each case checks the hash and then equals, so only the exact listed strings
                    // match; anything else keeps "Unknown". Example: "10" gives Rainy.
                    switch (iconCode.hashCode()) {
                        case 1537:
                            if (iconCode.equals("01")) {
                                status = "Clear/Sunny";
                                break;
                            }
                            break;
                        case 1538:
                            if (iconCode.equals("02")) {
                                status = "Partly Cloudy";
                                break;
                            }
                            break;
                        case 1539:
                            if (iconCode.equals("03")) {
                                status = "Mostly Cloudy";
                                break;
                            }
                            break;
                        case 1540:
                            if (iconCode.equals("04")) {
                                status = "Mostly Cloudy";
                                break;
                            }
                            break;
                        case 1567:
                            if (iconCode.equals("10")) {
                                status = "Rainy";
                                break;
                            }
                            break;
                        case 1568:
                            if (iconCode.equals("11")) {
                                status = "Stormy";
                                break;
                            }
                            break;
                        case 1570:
                            if (iconCode.equals("13")) {
                                status = "Snowy";
                                break;
                            }
                            break;
                        case 1545:
                            if (iconCode.equals("09")) {
                                status = "Rainy";
                                break;
                            }
                            break;
                        case 1691:
                            if (iconCode.equals("50")) {
                                status = "Misty/Foggy";
                                break;
                            }
                            break;
                    }
                    // Example: "Current Weather in <city>: 21°C, Status: Rainy (Source: x)".
                    StringBuilder weatherLine = builder.append("Current Weather in ").append(city).append(": ").append(temperature).append("°C, Status: ").append(status);
                    // The source is named for any explicit provider, even when the values came
                    // from the fallback keys.
                    if (!provider.equals("auto")) {
                        sourceSuffix = StringConcat.concat(" (Source: ", provider, ")");
                    } else {
                        sourceSuffix = "";
                    }
                    weatherLine.append(sourceSuffix).append("\n");
                }
                String contextText = builder.toString();
                return new AiContext(input, describe, contextText, takeLast, tools);
            // Reached only for a mode other than SIMPLE or RICH, and returns null.
            default:
                Errors2.logUnreachable();
                return null;
        }
    }
}
