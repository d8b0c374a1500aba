/*
 * Turns a model-issued ToolCommand into a launcher action and returns its outcome. dispatch
 * switches on the tool id and reads typed arguments. Failures become a ToolResult with a localized
 * message. Valid requests go to a tool object run through runTool on the Main or IO dispatcher, or
 * to a private helper for weather, media and automation plans. playMedia falls back to
 * runAutomationPlan when the fast launch fails, so both need the optional automation engine and
 * plan repository for that path to succeed.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.solnezo.launcher.R
import com.solnezo.launcher.ai.automation.AutomationEngine
import com.solnezo.launcher.ai.automation.AutomationPlan
import com.solnezo.launcher.ai.automation.AutomationPlanRepository
import com.solnezo.launcher.ai.model.ArgumentValue
import com.solnezo.launcher.ai.model.SolnezoToolId
import com.solnezo.launcher.ai.model.ToolCommand
import com.solnezo.launcher.ai.model.ToolResult
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Dependencies come in through the constructor, and several share a type, so each branch picks its
 * own field (for example appRepository, settingsStore or searchRepository). automationEngine and
 * planRepository default to null; without the engine, AUTOMATE and the media fallback always fail.
 */
class ToolDispatcher(
    private val context: Context,
    private val appRepository: NexAiContextBuilder,
    private val wallpaperProvider: SolnezoHelper,
    private val volumeController: ToolboxPrefs,
    private val usageRepository: ActionRegistry,
    private val settingsStore: NexAiContextBuilder,
    private val deviceController: SolnezoHelper,
    private val searchRepository: NexAiContextBuilder,
    private val pinManager: AppContainer2,
    private val mediaService: ModelCache,
    private val folderManager: AppContainer2,
    private val settingsPrefs: LauncherPrefs,
    private val automationEngine: AutomationEngine? = null,
    private val planRepository: AutomationPlanRepository? = null
) {

    /**
     * The return type is Any?, because tool branches return whatever runTool's tool object yields,
     * while argument errors and unimplemented tools return a ToolResult directly. Every argument
     * is read with an as? cast, so an argument of the wrong variant, such as a number given as
     * packageName, is treated exactly like a missing one.
     */
    suspend fun dispatch(command: ToolCommand): Any? {
        return when (command.toolId) {
            SolnezoToolId.LAUNCH_APP -> {
                val appNameArg = command.arguments["packageName"] as? ArgumentValue.StringValue
                if (appNameArg?.data != null) {
                    // The trailing integer picks which operation the shared lambda class performs;
                    // the same class serves search (0), launch (1), background (2) and settings
                    // (3).
                    runTool(Dispatchers.Main, AiToolSuspendLambda(appNameArg.data, appRepository, null, 1))
                } else {
                    Log.e("NexAI", "ToolDispatcher: executeLaunchApp: packageName eksik.")
                    ToolResult(false, context.getString(R.string.ai_error_app_not_found_query))
                }
            }

            SolnezoToolId.OPEN_SETTINGS -> {
                val categoryArg = (command.arguments["category"] as? ArgumentValue.StringValue)?.data ?: "main"
                runTool(Dispatchers.Main, AiToolSuspendLambda(categoryArg, settingsStore, null, 3))
            }

            SolnezoToolId.UPDATE_SETTING -> {
                val key = (command.arguments["key"] as? ArgumentValue.StringValue)?.data
                val rawValue = command.arguments["value"]
                if (key != null) {
                    // A missing value is null and matches none of the is checks, so it also takes
                    // the else branch. The return there leaves dispatch itself, not just the when.
                    val finalValue = when (rawValue) {
                        is ArgumentValue.BooleanValue -> rawValue.data
                        is ArgumentValue.StringValue -> rawValue.data
                        is ArgumentValue.NumberValue -> rawValue.data
                        else -> {
                            Log.e("NexAI", "ToolDispatcher: executeUpdateSetting: geçersiz değer.")
                            return ToolResult(false, context.getString(R.string.ai_error_generic))
                        }
                    }
                    runTool(Dispatchers.Main, AiToolAction(settingsStore, finalValue, key, null))
                } else {
                    Log.e("NexAI", "ToolDispatcher: executeUpdateSetting: key eksik.")
                    ToolResult(false, context.getString(R.string.ai_error_generic))
                }
            }

            SolnezoToolId.CHANGE_BACKGROUND -> {
                val sourceArg = (command.arguments["source"] as? ArgumentValue.StringValue)?.data
                if (sourceArg != null) {
                    runTool(Dispatchers.Main, AiToolSuspendLambda(wallpaperProvider, sourceArg, null, 2))
                } else {
                    Log.e("NexAI", "ToolDispatcher: executeChangeBackground: source eksik.")
                    ToolResult(false, context.getString(R.string.ai_error_generic))
                }
            }

            SolnezoToolId.SEARCH_CONTENT -> {
                val queryArg = (command.arguments["query"] as? ArgumentValue.StringValue)?.data
                if (queryArg != null) {
                    runTool(Dispatchers.Main, AiToolSuspendLambda(queryArg, searchRepository, null, 0))
                } else {
                    Log.e("NexAI", "ToolDispatcher: executeSearchContent: query eksik.")
                    ToolResult(false, context.getString(R.string.search_hint))
                }
            }

            SolnezoToolId.SET_VOLUME -> {
                // toInt cuts a fractional level rather than rounding it, so 7.9 arrives as 7.
                val levelArg = (command.arguments["level"] as? ArgumentValue.NumberValue)?.data?.toInt()
                if (levelArg != null) {
                    runTool(Dispatchers.Main, SetVolumeContinuation(volumeController, levelArg, null))
                } else {
                    Log.e("NexAI", "ToolDispatcher: executeSetVolume: level eksik.")
                    ToolResult(false, context.getString(R.string.ai_error_generic))
                }
            }

            SolnezoToolId.MUTE_AUDIO -> runTool(Dispatchers.Main, VolumeToggleCoroutine(volumeController, null, 0))
            SolnezoToolId.UNMUTE_AUDIO -> runTool(Dispatchers.Main, VolumeToggleCoroutine(volumeController, null, 1))

            // No tool class in the launcher implements these ids: they fail like SORT_APPS.
            SolnezoToolId.VOLUME_UP -> ToolResult(false, context.getString(R.string.ai_error_tool_not_found), 501)
            SolnezoToolId.VOLUME_DOWN -> ToolResult(false, context.getString(R.string.ai_error_tool_not_found), 501)

            SolnezoToolId.SORT_APPS -> {
                // The criteria value is only logged; the branch fails whatever it holds.
                val criteriaArg = (command.arguments["criteria"] as? ArgumentValue.StringValue)?.data ?: "NAME_ASC"
                Log.w("NexAI", "AndroidAppProvider: sortApps henüz uygulanmadı. Kriter: $criteriaArg")
                ToolResult(false, context.getString(R.string.ai_error_app_sort_failed), 501)
            }

            SolnezoToolId.PIN_APP -> {
                val packageNameArg = command.arguments["packageName"] as? ArgumentValue.StringValue
                if (packageNameArg?.data != null) {
                    // Pin and unpin share FavoriteToolCoroutine, and the leading 0 or 1 selects
                    // the operation.
                    runTool(Dispatchers.Main, FavoriteToolCoroutine(0, pinManager, null, packageNameArg.data))
                } else {
                    Log.e("NexAI", "ToolDispatcher: executePinApp: packageName eksik.")
                    ToolResult(false, context.getString(R.string.ai_error_app_not_found_query))
                }
            }

            SolnezoToolId.UNPIN_APP -> {
                val packageNameArg = command.arguments["packageName"] as? ArgumentValue.StringValue
                if (packageNameArg?.data != null) {
                    runTool(Dispatchers.Main, FavoriteToolCoroutine(1, pinManager, null, packageNameArg.data))
                } else {
                    Log.e("NexAI", "ToolDispatcher: executeUnpinApp: packageName eksik.")
                    ToolResult(false, context.getString(R.string.ai_error_app_not_found_query))
                }
            }

            SolnezoToolId.SHOW_WEATHER -> {
                // The place asked for, else the home's own (its last weather city, then the manual
                // city, then "Istanbul", as the home restores it).
                val prefs = context.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
                // takeIf treats a blank string as absent. So a location of "  ", no stored last
                // city and a manual_city of "Ankara" yields "Ankara".
                val city = (command.arguments["location"] as? ArgumentValue.StringValue)?.data?.takeIf { it.isNotBlank() }
                    ?: prefs.getString("last_weather_city", null)?.takeIf { it.isNotBlank() }
                    ?: prefs.getString("manual_city", null)?.takeIf { it.isNotBlank() } ?: "Istanbul"
                showWeather(city)
            }

            SolnezoToolId.MUTE_ALARM -> ToolResult(false, context.getString(R.string.ai_error_tool_not_found), 501)
            SolnezoToolId.TOGGLE_FLASHLIGHT -> ToolResult(false, context.getString(R.string.ai_error_tool_not_found), 501)
            SolnezoToolId.TOGGLE_WIFI -> ToolResult(false, context.getString(R.string.ai_error_tool_not_found), 501)

            SolnezoToolId.GET_APP_USAGE_STATS -> {
                // Both arguments may be null. No tool class reads usage stats, so this fails too.
                val locationArg = (command.arguments["location"] as? ArgumentValue.StringValue)?.data
                val timeframeArg = (command.arguments["timeframe"] as? ArgumentValue.StringValue)?.data
                ToolResult(false, context.getString(R.string.ai_error_tool_not_found), 501)
            }

            SolnezoToolId.SPEAK_TEXT -> {
                // No tool runs here; the model's own text, or a generic success message, comes
                // back as a successful result.
                val responseArg = (command.arguments["response"] as? ArgumentValue.StringValue)?.data ?: context.getString(R.string.ai_success_generic)
                ToolResult(true, responseArg)
            }

            SolnezoToolId.CREATE_FOLDER -> {
                val folderNameArg = (command.arguments["name"] as? ArgumentValue.StringValue)?.data
                if (folderNameArg != null) {
                    runTool(Dispatchers.Main, FolderToolCoroutine(0, folderManager, null, folderNameArg))
                } else {
                    ToolResult(false, context.getString(R.string.ai_error_no_folder_name))
                }
            }

            SolnezoToolId.ADD_TO_FOLDER -> {
                // appName is checked first, so a command missing both names reports the missing
                // app name rather than the missing folder.
                val appNameArg = (command.arguments["appName"] as? ArgumentValue.StringValue)?.data
                    ?: return ToolResult(false, context.getString(R.string.ai_error_no_app_name))
                val folderNameArg = (command.arguments["folderName"] as? ArgumentValue.StringValue)?.data
                if (folderNameArg != null) {
                    // Add, remove and rename share AiToolAction on folderManager, and the trailing
                    // 0, 1 or 2 picks the operation.
                    runTool(Dispatchers.Main, AiToolAction(folderManager, folderNameArg, appNameArg, null, 0))
                } else {
                    ToolResult(false, context.getString(R.string.ai_error_no_folder_name))
                }
            }

            SolnezoToolId.REMOVE_FROM_FOLDER -> {
                val appNameArg = (command.arguments["appName"] as? ArgumentValue.StringValue)?.data
                    ?: return ToolResult(false, context.getString(R.string.ai_error_no_app_name))
                val folderNameArg = (command.arguments["folderName"] as? ArgumentValue.StringValue)?.data
                if (folderNameArg != null) {
                    runTool(Dispatchers.Main, AiToolAction(folderManager, folderNameArg, appNameArg, null, 1))
                } else {
                    ToolResult(false, context.getString(R.string.ai_error_no_folder_name))
                }
            }

            SolnezoToolId.DELETE_FOLDER -> {
                val folderNameArg = (command.arguments["folderName"] as? ArgumentValue.StringValue)?.data
                if (folderNameArg != null) {
                    runTool(Dispatchers.Main, FolderToolCoroutine(1, folderManager, null, folderNameArg))
                } else {
                    ToolResult(false, context.getString(R.string.ai_error_no_folder_name))
                }
            }

            SolnezoToolId.RENAME_FOLDER -> {
                val oldNameArg = (command.arguments["oldName"] as? ArgumentValue.StringValue)?.data
                val newNameArg = (command.arguments["newName"] as? ArgumentValue.StringValue)?.data
                // If either name is missing, the reply is the same missing-folder-name message.
                if (oldNameArg != null && newNameArg != null) {
                    runTool(Dispatchers.Main, AiToolAction(folderManager, oldNameArg, newNameArg, null, 2))
                } else {
                    ToolResult(false, context.getString(R.string.ai_error_no_folder_name))
                }
            }

            SolnezoToolId.GENERATE_IMAGE_BACKGROUND -> {
                val prompt = (command.arguments["prompt"] as? ArgumentValue.StringValue)?.data
                if (prompt != null) {
                    // Media generation skips runTool and calls generate directly on the IO
                    // dispatcher; the third argument is true only for video.
                    withContext(Dispatchers.IO) { MediaGenerationTool(wallpaperProvider, prompt, false).generate() }
                } else {
                    ToolResult(false, "Hayalini anlatmadın, ne çizeyim?")
                }
            }

            SolnezoToolId.GENERATE_VIDEO -> {
                val prompt = (command.arguments["prompt"] as? ArgumentValue.StringValue)?.data
                if (prompt != null) {
                    withContext(Dispatchers.IO) { MediaGenerationTool(wallpaperProvider, prompt, true).generate() }
                } else {
                    ToolResult(false, "Hayalini anlatmadın, ne çekeyim?")
                }
            }

            SolnezoToolId.SET_DEFAULT_MEDIA_APP -> {
                val category = (command.arguments["category"] as? ArgumentValue.StringValue)?.data
                    ?: return ToolResult(false, context.getString(R.string.ai_error_no_action))
                val packageName = (command.arguments["packageName"] as? ArgumentValue.StringValue)?.data
                
                if (packageName != null) {
                    // The preference key is built from the raw category, so "MUSIC" with
                    // "a.b.player" stores the package under "default_MUSIC". apply writes in the
                    // background, so the success reply does not wait for the disk.
                    val key = "default_$category"
                    settingsPrefs.prefs.edit().putString(key, packageName).apply()
                    
                    // App name for feedback
                    val appName = packageName.split(".").last().replaceFirstChar { it.uppercase() }
                    
                    // SERIES and MOVIE share the video label. Any other category is shown
                    // lowercased, so "PODCAST" reads "podcast".
                    val categoryLabel = when(category) {
                        "YOUTUBE" -> "YouTube"
                        "MUSIC" -> context.getString(R.string.category_audio)
                        "VIDEO" -> context.getString(R.string.category_video)
                        "SERIES" -> context.getString(R.string.category_video)
                        "MOVIE" -> context.getString(R.string.category_video)
                        "LIVE_TV" -> "Live TV"
                        else -> category.lowercase()
                    }
                    ToolResult(true, context.getString(R.string.ai_success_media_default_app, appName, categoryLabel))
                } else {
                    ToolResult(false, context.getString(R.string.ai_error_app_not_found_query))
                }
            }

            // Each system branch builds a fresh SystemToolHolder with a no-op callback. Cleaning
            // RAM and forgetting data run on IO, while standby and stats need Main.
            SolnezoToolId.CLEAN_RAM -> runTool(Dispatchers.IO, SystemToolAction(systemTools(), null, 0))
            SolnezoToolId.ENTER_STANDBY -> runTool(Dispatchers.Main, SystemToolAction(systemTools(), null, 1))
            SolnezoToolId.FORGET_ME -> runTool(Dispatchers.IO, SystemToolAction(systemTools(), null, 2))
            // The SETTINGS_UPDATED broadcast that follows the switch refreshes the widgets.
            SolnezoToolId.SHOW_SYSTEM_STATS -> runTool(Dispatchers.Main, SystemToolAction(systemTools(), null, 3))
            SolnezoToolId.EXPAND_NOTIFICATIONS -> ToolResult(false, context.getString(R.string.ai_error_tool_not_found), 501)
            SolnezoToolId.PLAY_MEDIA -> playMedia(command)
            SolnezoToolId.AUTOMATE -> runAutomationPlan(command)
            
            else -> {
                Log.e("NexAI", "ToolDispatcher: Bilinmeyen araç ID'si.")
                ToolResult(false, context.getString(R.string.ai_error_tool_not_found))
            }
        }
    }

    /**
     * A plan comes from one of two places, in order: a ready-made plan in the command metadata,
     * then a lookup by the planId argument. If there is no engine, no plan in either place, or no
     * repository to look in, the result is the same action-failed message.
     */
    private suspend fun runAutomationPlan(command: ToolCommand): ToolResult {
        val engine = automationEngine ?: return ToolResult(false, context.getString(R.string.ai_error_action_failed))
        
        // Plan önceden hazırlanmış olabilir (metadata'da)
        var plan = command.metadata["automationPlan"] as? AutomationPlan
        
        // Eğer metadata'da yoksa ID'den çözmeye çalış
        if (plan == null) {
            val planId = (command.arguments["planId"] as? ArgumentValue.StringValue)?.data
            if (planId != null) {
                plan = planRepository?.getPlan(planId)
            }
        }

        if (plan == null) {
            return ToolResult(false, context.getString(R.string.ai_error_action_failed))
        }

        // The engine always receives a one-entry map under "query", which holds "" when the
        // argument is absent.
        val query = (command.arguments["query"] as? ArgumentValue.StringValue)?.data ?: ""
        val parameters = Collections.singletonMap("query", query)

        // The engine's outcome is copied into a ToolResult, so callers never see the engine's own
        // result type.
        val result = engine.executePlan(plan, parameters)
        return ToolResult(result.success, result.message)
    }

    /**
     * Media playback tries a direct launch first and turns to an automation plan only when that
     * launch fails and a target app was named. Only mediaType has a default, "UNKNOWN".
     */
    private suspend fun playMedia(command: ToolCommand): ToolResult {
        val mediaType = (command.arguments["mediaType"] as? ArgumentValue.StringValue)?.data ?: "UNKNOWN"
        val title = (command.arguments["title"] as? ArgumentValue.StringValue)?.data
        val targetApp = (command.arguments["targetApp"] as? ArgumentValue.StringValue)?.data

        // The launch tool runs on Main and its value is treated as a ToolResult; an absent title
        // is passed as "".
        val fastResult = withContext(Dispatchers.Main) {
            MediaLaunchCoroutine(mediaType, title ?: "", targetApp, mediaService)()
        } as ToolResult
        
        // With no targetApp there is no plan id to derive, so a failed fast path is returned as it
        // is.
        if (fastResult.success || targetApp == null) return fastResult
        
        // HIZLI YOL BAŞARISIZSA: Otomasyona geç (Fallback)
        Log.w("NexAI", "PLAY_MEDIA failed, trying Automation fallback for $targetApp")
        val genericId = SolnezoToolId.AUTOMATE
        // The fallback plan id is derived from the app name, so "My Player" becomes "my_player".
        // The failed result's message is passed as appPackage, but runAutomationPlan reads only
        // planId and query.
        val fallbackCommand = ToolCommand(
            toolId = genericId,
            arguments = mapOf(
                "planId" to ArgumentValue.StringValue(targetApp.lowercase().replace(" ", "_")),
                "appPackage" to ArgumentValue.StringValue(fastResult.message ?: ""),
                "query" to ArgumentValue.StringValue(title ?: "")
            )
        )
        
        // If automation also fails, the fast-path failure is returned instead, so the caller sees
        // the first error, not the automation one.
        return runAutomationPlan(fallbackCommand).let { automationResult ->
            if (automationResult.success) automationResult else fastResult
        }
    }

    /**
     * The weather through the home's weather code (the WeatherRepository that the catalog gives
     * usageRepository: the home's chosen provider, a reading kept 15 minutes), told as city,
     * temperature in the home's unit (temp_unit; auto is Fahrenheit in the US) and condition.
     */
    private suspend fun showWeather(city: String): ToolResult = suspendCancellableCoroutine { cont ->
        (usageRepository.first as WeatherRepository).requestWeather(context, city, false, object : ResultCallback3 {
            // The unit preference is read on each reply, so a change to temp_unit applies from the
            // next request. With "auto" and the US as the locale country, 21°C data is told in
            // Fahrenheit.
            override fun onEvent(event: WeatherData) {
                val unit = context.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).getString("temp_unit", "auto")
                val fahrenheit = unit == "fahrenheit" || (unit == "auto" && Locale.getDefault().country == "US")
                val temperature = if (fahrenheit) "${event.fahrenheit}°F" else "${event.temperature}°C"
                val condition = WeatherRepository.getWeatherLocalized(context, event.description)
                // The isActive check keeps a late callback, or a second one after cancellation,
                // from resuming the coroutine again. The city in the reply falls back to the
                // requested one when the data carries none.
                if (cont.isActive) cont.resume(ToolResult(true, context.getString(R.string.ai_weather_now, event.city ?: city, temperature, condition)))
            }

            override fun onError(message: String) {
                // An empty or blank provider message is swapped for the generic error so the reply
                // is never blank.
                if (cont.isActive) cont.resume(ToolResult(false, message.ifBlank { context.getString(R.string.ai_error_generic) }))
            }
        })
    }

    /**
     * Every call builds a new holder over the shared solnezo_prefs file; no state is kept between
     * system tool calls.
     */
    private fun systemTools() = SystemToolHolder(context.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE), { }, context)

    /** The tool classes are suspend lambdas (scope, continuation): runs one on the given dispatcher. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runTool(dispatcher: CoroutineContext, tool: Any): Any? =
        withContext(dispatcher, tool as suspend CoroutineScope.() -> Any?)
}
