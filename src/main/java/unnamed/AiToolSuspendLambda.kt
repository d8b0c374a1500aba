/*
 * Packs thirteen coroutine bodies into one suspend-lambda class: the launcher's AI tool actions
 * (web search, app launch, background change, settings navigation), a price update, a list
 * refresh, Ktor server setup, an error toast and several small library bodies. A call to create
 * copies caseIndex, target and payload into a fresh instance, and for some cases it takes the
 * coroutine's incoming value as the new payload. invoke calls create and then runs invokeSuspend
 * on that copy with a successful Unit result. invokeSuspend branches on caseIndex, rethrows any
 * failure carried in result, and either returns a value itself or hands off to a private helper
 * that reads payload and target cast to the types its case expects.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import com.solnezo.launcher.ParentalControlFragment
import com.solnezo.launcher.R
import com.solnezo.launcher.RemoteServerService
import com.solnezo.launcher.SettingsActivity
import com.solnezo.launcher.ai.model.ToolResult
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

// Suspend lambda shared by several coroutine blocks; caseIndex selects the block to run.
class AiToolSuspendLambda : aa3, Function2<Any?, Any?, Any?> {
    /**
     * Picks the body to run. It is fixed per instance and create passes it on unchanged for 0 to
     * 11; any other value is built as 12, which reaches the else branch in invoke and
     * invokeSuspend.
     */
    @JvmField
    val caseIndex: Byte

    /**
     * Mutable because create sets it after construction for cases 4, 6, 7, 8, 10 and 12, replacing
     * it with the value passed to create (for example the Application in case 10 or the
     * Preferences in case 12).
     */
    @JvmField
    var payload: Any?

    @JvmField
    val target: Any?

    constructor(payload: Any?, target: Any?, completion: Continuation<Any?>?, caseIndex: Byte) : super(2, completion) {
        // Payload-first form, used by create for cases 0, 1, 3, 9 and 11; in case 9 the payload is
        // the fragment and the target is the list, and in case 11 the payload is the service and
        // the target is the exception.
        this.caseIndex = caseIndex
        this.payload = payload
        this.target = target
    }

    constructor(target: Any?, payload: String?, completion: Continuation<Any?>?, caseIndex: Byte) : super(2, completion) {
        // Target-first form with a String payload, used by create for cases 2 and 5.
        this.caseIndex = caseIndex
        this.target = target
        this.payload = payload
    }

    constructor(target: Any?, completion: Continuation<Any?>?, caseIndex: Byte) : super(2, completion) {
        // Form without a payload; the cases built with it get their payload from create's value
        // argument right after construction.
        this.caseIndex = caseIndex
        this.target = target
        this.payload = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        val caseIndex = this.caseIndex
        val target = this.target
        // Each branch casts target and payload to the types its body later reads, so an instance
        // set up with the wrong types fails here with a ClassCastException before any body runs.
        // Cases that take no payload from value keep the payload they were built with.
        return (when (caseIndex.toInt()) {
            0 -> AiToolSuspendLambda(payload as String, target as NexAiContextBuilder, completion, 0)
            1 -> AiToolSuspendLambda(payload as String, target as NexAiContextBuilder, completion, 1)
            2 -> AiToolSuspendLambda(target as SolnezoHelper, payload as String, completion, 2)
            3 -> AiToolSuspendLambda(payload as String, target as NexAiContextBuilder, completion, 3)
            4 -> AiToolSuspendLambda(target, completion, 4).also { it.payload = value }
            5 -> AiToolSuspendLambda(target as BillingManager, payload as String, completion, 5)
            6 -> AiToolSuspendLambda(target as Function0<*>, completion, 6).also { it.payload = value }
            7 -> AiToolSuspendLambda(target as CompletionHandler2, completion, 7).also { it.payload = value }
            8 -> AiToolSuspendLambda(target, completion, 8).also { it.payload = value }
            9 -> AiToolSuspendLambda(payload as ParentalControlFragment, target as List<*>, completion, 9)
            10 -> AiToolSuspendLambda(target as RemoteServerService, completion, 10).also { it.payload = value }
            11 -> AiToolSuspendLambda(payload as RemoteServerService, target as Exception, completion, 11)
            else -> AiToolSuspendLambda(target as Set<*>, completion, 12).also { it.payload = value }
        }) as Continuation<Unit>
    }

    /**
     * Casts the first argument per case (CoroutineScope, Application, Preferences or left as is)
     * before create. Cases 5 to 11 drop invokeSuspend's return value and answer Unit. Cases 0 to 3
     * return a ToolResult, and case 4 and the else case return a Boolean.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = Unit
        return when (caseIndex.toInt()) {
            0, 1, 2, 3 -> (create(value as CoroutineScope, completion as Continuation<*>) as AiToolSuspendLambda).invokeSuspend(Result.success(unit))
            4 -> (create(value, completion as Continuation<*>) as AiToolSuspendLambda).invokeSuspend(Result.success(unit))
            5, 6, 8, 9, 11 -> {
                (create(value as CoroutineScope, completion as Continuation<*>) as AiToolSuspendLambda).invokeSuspend(Result.success(unit))
                unit
            }
            7 -> {
                (create(value, completion as Continuation<*>) as AiToolSuspendLambda).invokeSuspend(Result.success(unit))
                unit
            }
            10 -> {
                (create(value as Application, completion as Continuation<*>) as AiToolSuspendLambda).invokeSuspend(Result.success(unit))
                unit
            }
            else -> (create(value as Preferences, completion as Continuation<*>) as AiToolSuspendLambda).invokeSuspend(Result.success(unit))
        }
    }

    /**
     * No branch suspends, so every value is returned directly. Each branch calls result.getOrThrow
     * before its first side effect, so a failed resume propagates without touching the UI,
     * preferences or activities.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit
        return when (caseIndex.toInt()) {
            0 -> {
                val query = payload as String
                result.getOrThrow()
                searchContent((target as NexAiContextBuilder).context, query)
            }
            1 -> {
                val context = (target as NexAiContextBuilder).context
                val packageName = payload as String
                result.getOrThrow()
                launchApp(context, packageName)
            }
            2 -> {
                val action = payload as String
                result.getOrThrow()
                setBackground(action, target as SolnezoHelper)
            }
            3 -> {
                val context = (target as NexAiContextBuilder).context
                result.getOrThrow()
                openSettingsIntents(context, payload as String)
            }
            4 -> {
                result.getOrThrow()
                // library case: a library's priority comparison over R8-merged internal types that
                // have no public form; answers false.
                false
            }
            5 -> {
                result.getOrThrow()
                // The price is written only when BillingManager holds a fragment and that fragment
                // is attached. Fragment.getString throws on a detached fragment, so isAdded guards
                // against that.
                val fragment = (target as BillingManager).premiumFragment
                if (fragment != null) {
                    val price = payload as String
                    if (fragment.isAdded) {
                        fragment.txtPrice.text = fragment.getString(R.string.premium_price_format, price)
                    }
                }
                unit
            }
            6 -> {
                result.getOrThrow()
                val block = target as Function0<*>
                try {
                    // library case: kotlinx.coroutines runInterruptible body; the thread-interrupt
                    // wiring (internal ThreadState) has no public form, so the block just runs.
                    block.invoke()
                    unit
                } catch (e: InterruptedException) {
                    // Turns an interruption of the blocking call into a CancellationException with
                    // the InterruptedException kept as its cause, so the caller sees cancellation
                    // instead of a raw interrupt.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            7 -> {
                result.getOrThrow()
                // library case: a library callback handed the incoming value.
                val status = payload
                (target as CompletionHandler2).invoke(status)
                unit
            }
            8 -> awaitLifecycle(result)
            9 -> populateList(result)
            10 -> configureRouting(result)
            11 -> showError(result)
            else -> {
                result.getOrThrow()
                // library case: androidx.datastore SharedPreferencesMigration shouldRunMigration; its
                // MIGRATE_ALL_KEYS marker is internal, so only the missing-key test is kept.
                val existingKeys = (payload as Preferences).asMap().keys.map { it.name }
                val keys = target as Set<*>
                // True when at least one requested key is absent from the stored preferences. For
                // example, keys {a, b} against stored {a} gives true. An empty key set gives
                // false.
                keys.any { (it as String) !in existingKeys }
            }
        }
    }

    /**
     * A blank or whitespace-only query returns code 400 and starts nothing. Otherwise the query is
     * URL-encoded into a web search URL and opened with ACTION_VIEW. Any exception, such as no
     * activity handling the URL, is logged and returns code 500.
     */
    private fun searchContent(context: Context, query: String): ToolResult = try {
        if (query.isBlank()) {
            Log.e("NexAI", "AndroidAiContentProvider: searchContent: query boş.")
            ToolResult(false, "Ne aramak istediğini söyleyebilir misin?", 400)
        } else {
            val uri = Uri.parse("https://www.google.com/search?q=" + Uri.encode(query))
            // FLAG_ACTIVITY_NEW_TASK is needed because the context here may not be an Activity,
            // and starting an activity from a non-activity context without it throws.
            val intent = Intent(Intent.ACTION_VIEW, uri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            context.startActivity(intent)
            ToolResult(true, "'$query' için arama başlatıldı.")
        }
    } catch (e: Exception) {
        Log.e("NexAI", "AndroidAiContentProvider: Arama hatası: ${e.message}", e)
        ToolResult(false, "Üzgünüm, şu an arama yapamıyorum.", 500)
    }

    /**
     * Resolves a spoken or typed app name to an installed package in three stages: an allow gate,
     * a fixed candidate list, then label and package matching over launcher apps. Hidden apps are
     * skipped at every stage, and the parental lock is checked only on the final package. Any
     * exception ends in code 500.
     */
    private fun launchApp(context: Context, packageName: String): ToolResult {
        return try {
            val allowedPackages = listOf(
                "com.google.android.youtube.tv", "com.google.android.youtube", "com.amazon.firetv.youtube",
                "com.teamsmart.videomanager.tv", "com.liskovsoft.videomanager.tv", "com.liskovsoft.smarttubetv.beta",
                "com.google.android.youtube.kids.tv", "com.google.android.youtube.kids",
                "com.android.vending", "com.google.android.apps.youtube.music"
            )
            
            // Matching is case-insensitive and by substring, so any name that contains an allowed
            // package string passes, including longer names built on it.
            val isAllowed = allowedPackages.any { packageName.contains(it, true) }
            
            // The request continues if it hits the allow list or contains youtube, vending or
            // market in any case; for example "org.videolan.vlc" returns the restricted message
            // here.
            if (!isAllowed && !packageName.contains("youtube", true) && !packageName.contains("vending", true) && !packageName.contains("market", true)) {
                Log.w("AppProvider", "Launch blocked for unauthorized package: $packageName")
                return ToolResult(false, context.getString(R.string.ai_error_app_restricted))
            }

            val prefs = context.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
            val isLockActive = prefs.getBoolean("parental_control_active", false)
            // Splitting a comma-separated string makes contains an exact per-entry match with no
            // trimming. Stored "a,b" gives [a, b], while "a, b" gives an entry " b" that never
            // equals "b". With no stored value the list is [""].
            val lockedApps = prefs
                .getString("locked_packages", "")
                ?.split(",") ?: emptyList()
            
            val hiddenApps = prefs
                .getString("hidden_apps", "")
                ?.split(",") ?: emptyList()
            val pm = context.packageManager
            
            // Map human-readable intents to specific package priorities
            // PRIMARY: Leanback (TV Optimized) packages
            // SECONDARY: Standard packages
            val browseTargets = when {
                // Branch order matters. A name with youtube and kids skips this branch and takes
                // the kids list. A name with youtube and music matches none of the listed branches
                // and ends in else as a one-item list of itself.
                packageName.contains("youtube", true) && !packageName.contains("kids", true) && !packageName.contains("music", true) -> listOf(
                    "com.google.android.youtube.tv", "com.google.android.youtube", 
                    "com.amazon.firetv.youtube", "com.teamsmart.videomanager.tv", 
                    "com.liskovsoft.videomanager.tv", "com.liskovsoft.smarttubetv.beta"
                )
                packageName.contains("kids", true) -> listOf(
                    "com.google.android.youtube.kids.tv", "com.google.android.youtube.kids"
                )
                packageName.contains("netflix", true) -> listOf("com.netflix.ninja", "com.netflix.mediaclient")
                packageName.contains("amazon", true) || packageName.contains("prime", true) -> listOf("com.amazon.amazonvideo.livingroom", "com.amazon.avod.thirdpartyclient")
                packageName.contains("disney", true) -> listOf("com.disney.disneyplus", "com.disney.disneyplus.tv")
                packageName.contains("kodi", true) -> listOf("org.xbmc.kodi")
                packageName.contains("vlc", true) -> listOf("org.videolan.vlc")
                packageName.contains("mxplayer", true) || packageName.contains("mx player", true) -> listOf("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.pro")
                // Exact equality, not a substring test: only the literal key iptv_generic expands
                // to this list of players.
                packageName == "iptv_generic" -> listOf(
                    "com.nst.iptvsmarterstvbox", "com.nathnetwork.iptvsmarters",
                    "com.tivimate.ar.premium", "com.ottnavigator.android", "com.niklabs.pp",
                    "com.gsoft.iptvplayer", "com.lazycatsoftware.iptv", "ru.iptvremote.android.iptv",
                    "com.duplexplay", "ar.tvplayer.tv"
                )
                else -> listOf(packageName)
            }

            var targetIntent: Intent? = null
            var packageToLaunch: String? = null
            var appLabel: String? = null
            // Candidates are tried in list order and the first one with a launch intent wins. The
            // leanback intent is preferred over the phone launcher intent, and hidden packages are
            // never tried.
            for (candidate in browseTargets) {
                if (hiddenApps.contains(candidate)) continue
                try {
                    targetIntent = pm.getLeanbackLaunchIntentForPackage(candidate) ?: pm.getLaunchIntentForPackage(candidate)
                    if (targetIntent == null) continue
                    packageToLaunch = candidate
                    appLabel = pm.getApplicationLabel(pm.getApplicationInfo(candidate, 0)).toString()
                    break
                } catch (e: Exception) {
                    // An exception on one candidate, for example when reading its label, only
                    // skips to the next candidate.
                    Log.d("AppProvider", "Package check failed for $candidate: ${e.message}")
                }
            }

            if (targetIntent == null) {
                // Fall back to fuzzy matching against installed launcher apps
                val specificKey = when {
                    // Misspellings such as "yutub" map to youtube. Otherwise the text after the
                    // last dot is used, e.g. "org.videolan.vlc" becomes "vlc"; a name with no dot,
                    // like "Kodi", is kept whole and lowercased to "kodi".
                    packageName.contains("youtube", true) || packageName.contains("yutub", true) -> "youtube"
                    packageName.contains("netflix", true) -> "netflix"
                    packageName.contains("amazon", true) || packageName.contains("prime", true) -> "amazonvideo"
                    packageName.contains("disney", true) -> "disneyplus"
                    packageName == "iptv_generic" -> "iptv"
                    else -> packageName.substringAfterLast(".").lowercase()
                }

                // Last segments tv and player are treated as too generic, so the whole lowercased
                // name becomes the key instead; "com.foo.tv" then only matches labels or packages
                // that contain "com.foo.tv".
                val cleanKey = if (specificKey == "tv" || specificKey == "player") packageName.lowercase() else specificKey
                
                // Get all apps (Launcher + Leanback)
                val launcherIntents = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
                val leanbackIntents = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER), 0)
                // distinctBy keeps the first entry per package, so a launcher entry wins over a
                // leanback entry for the same app and each package is checked once.
                val allApps = (launcherIntents + leanbackIntents).distinctBy { it.activityInfo.packageName }

                // STRATEGY 1: Exact Label Match (e.g. "SmartTube")
                val labelMatch = allApps.find { 
                    if (hiddenApps.contains(it.activityInfo.packageName)) return@find false
                    val l = it.loadLabel(pm).toString().lowercase()
                    // This first pass needs the whole lowercased label to equal the key or the
                    // full requested name, and it runs before the looser substring pass.
                    l == cleanKey || l == packageName.lowercase()
                }

                // STRATEGY 2: Fuzzy Match (e.g. "youtube" in package name)
                val match = labelMatch ?: allApps.find { intent ->
                    val pkg = intent.activityInfo.packageName
                    if (hiddenApps.contains(pkg)) return@find false

                    val label = intent.loadLabel(pm).toString().lowercase()
                    val pkgLow = pkg.lowercase()

                    // This looser pass takes the first app, in query order, whose label or package
                    // contains the key. The youtube key also accepts apps whose label or package
                    // mentions smarttube.
                    label.contains(cleanKey) ||
                    pkgLow.contains(cleanKey) ||
                    (cleanKey == "youtube" && (label.contains("smarttube") || label.contains("smart tube") || pkgLow.contains("smarttube")))
                }
                if (match != null) {
                    val matchedPackage = match.activityInfo.packageName
                    packageToLaunch = matchedPackage
                    appLabel = match.loadLabel(pm).toString()
                    // The launch intent is fetched again with leanback first. It can still be
                    // null, and then the not-found result below is returned with code 404.
                    targetIntent = pm.getLeanbackLaunchIntentForPackage(matchedPackage) ?: pm.getLaunchIntentForPackage(matchedPackage)
                } else {
                    Log.e("AppProvider", "No fuzzy match found for key: '$cleanKey'")
                }
            }

            if (targetIntent != null && packageToLaunch != null) {
                // Parental control check
                if (isLockActive && lockedApps.contains(packageToLaunch)) {
                    return ToolResult(false, context.getString(R.string.ai_error_app_locked))
                }

                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(targetIntent)

                // btn_manage_apps stands in as the name only when no label was read for the chosen
                // package.
                ToolResult(true, context.getString(R.string.ai_app_opening, appLabel ?: context.getString(R.string.btn_manage_apps)))
            } else {
                ToolResult(false, context.getString(R.string.ai_error_app_not_found), 404)
            }
        } catch (e: Exception) {
            Log.e("NexAI", "AndroidAppProvider: Uygulama başlatılamadı: ${e.message}", e)
            ToolResult(false, context.getString(R.string.ai_error_app_launch_failed), 500)
        }
    }

    /**
     * SolnezoHelper's first and third fields are cast to the preferences and the context. Every
     * exception, including a bad cast inside the try, returns bg_error_generic instead of
     * propagating.
     */
    private fun setBackground(action: String, helper: SolnezoHelper): ToolResult {
        val prefs = helper.first as SharedPreferences
        val context = helper.third as Context
        return try {
            val currentType = prefs.getString("bg_type", "default")
            // Uppercasing makes actions case-insensitive, so "next", "Next" and "NEXT" all take
            // the same branch.
            when (action.uppercase()) {
                "NEXT", "RANDOM" -> {
                    ActivityHolder.getInstance(context).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND").apply { putExtra("action", "next") })
                    // Only static types (color, local or default) get switched here. bg_type is
                    // set to one of four rotating source types, then refresh and settings-updated
                    // broadcasts follow the earlier "next" broadcast.
                    if (currentType == "color" || currentType == "local" || currentType == "default") {
                        val newType = listOf("rotating", "pexels", "pixabay", "advanced").random()
                        prefs.edit().putString("bg_type", newType).apply()
                        ActivityHolder.getInstance(context).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
                        ActivityHolder.getInstance(context).sendBroadcast(Intent("com.solnezo.launcher.SETTINGS_UPDATED"))
                        ToolResult(true, context.getString(R.string.bg_success_mode_changed))
                    } else {
                        ToolResult(true, context.getString(R.string.bg_success_next))
                    }
                }
                else -> {
                    // Any unknown action, for example "BLUE", falls back to "default" and is still
                    // written and broadcast as a success.
                    val newType = when(action.uppercase()) {
                        "COLOR" -> "color"
                        "LOCAL" -> "local"
                        "ADVANCED" -> "advanced"
                        "PEXELS" -> "pexels"
                        "PIXABAY" -> "pixabay"
                        "ROTATING" -> "rotating"
                        else -> "default"
                    }
                    // apply writes asynchronously, and the broadcasts are sent right after it.
                    prefs.edit().putString("bg_type", newType).apply()
                    ActivityHolder.getInstance(context).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND"))
                    ActivityHolder.getInstance(context).sendBroadcast(Intent("com.solnezo.launcher.SETTINGS_UPDATED"))
                    ToolResult(true, context.getString(R.string.bg_success_updated))
                }
            }
        } catch (e: Exception) { ToolResult(false, context.getString(R.string.bg_error_generic)) }
    }

    /**
     * Builds an ordered list of candidate intents for the lowercased key, appends the general
     * system settings, and starts the first one that resolves to an activity. Unknown keys are
     * passed as the category extra to SettingsActivity.
     */
    private fun openSettingsIntents(context: Context, key: String): ToolResult {
        val category = key.lowercase()
        val intents = ArrayList<Intent>()
        when (category) {
            "ebeveyn", "yetiskin", "cocuk", "parental_control", "security" ->
                intents.add(Intent(context, SettingsActivity::class.java).putExtra("category", "security"))
            "network_system", "wifi" ->
                intents.add(Intent("android.settings.WIFI_SETTINGS"))
            "accessibility_system" -> {
                intents.add(Intent("android.settings.ACCESSIBILITY_SETTINGS"))
                intents.add(
                    Intent().setClassName(
                        "com.android.tv.settings",
                        "com.android.tv.settings.accessibility.AccessibilityActivity"
                    )
                )
            }
            "backup", "araclar", "tools", "yedekleme" ->
                intents.add(Intent(context, SettingsActivity::class.java).putExtra("category", "tools"))
            "traffic", "ag", "internet", "network" ->
                intents.add(Intent(context, SettingsActivity::class.java).putExtra("category", "tools"))
            "system" ->
                intents.add(Intent("android.settings.SETTINGS"))
            "general", "genel" ->
                intents.add(Intent(context, SettingsActivity::class.java).putExtra("category", "general"))
            "hakkinda", "about" ->
                intents.add(Intent(context, SettingsActivity::class.java).putExtra("category", "about"))
            "apps" ->
                intents.add(Intent("android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS"))
            "main" ->
                intents.add(Intent(context, SettingsActivity::class.java))
            "tema", "gorunum", "display", "appearance" ->
                intents.add(Intent(context, SettingsActivity::class.java).putExtra("category", "appearance"))
            "sound" ->
                intents.add(Intent("android.settings.SOUND_SETTINGS"))
            "display_system" -> {
                intents.add(Intent("android.settings.DISPLAY_SETTINGS"))
                intents.add(Intent("android.settings.DISPLAY_SETTINGS"))
            }
            "bluetooth" -> {
                intents.add(
                    Intent().setComponent(
                        ComponentName(
                            "com.android.tv.settings",
                            "com.android.tv.settings.accessories.AccessoriesActivity"
                        )
                    )
                )
                intents.add(
                    Intent().setComponent(
                        ComponentName(
                            "com.google.android.apps.tv.settings",
                            "com.google.android.apps.tv.settings.accessories.AccessoriesActivity"
                        )
                    )
                )
                intents.add(
                    Intent().setComponent(
                        ComponentName(
                            "com.google.android.apps.tv.settings",
                            "com.google.android.apps.tv.settings.accessories.BluetoothSettingsActivity"
                        )
                    )
                )
                intents.add(
                    Intent().setComponent(
                        ComponentName(
                            "com.android.tv.settings",
                            "com.android.tv.settings.connectivity.BluetoothActivity"
                        )
                    )
                )
                intents.add(Intent("com.android.tv.settings.action.BLUETOOTH_SETTINGS"))
                intents.add(Intent("android.settings.BLUETOOTH_SETTINGS"))
                intents.add(Intent("android.settings.BLUETOOTH_SETTINGS"))
            }
            else ->
                intents.add(Intent(context, SettingsActivity::class.java).putExtra("category", category))
        }
        // Appended for every key, so even a key whose own targets are missing on the device still
        // opens the general system settings when they resolve.
        intents.add(Intent("android.settings.SETTINGS"))

        // Launch the first intent that resolves to an activity
        for (intent in intents) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val resolvable = try {
                    // Components of settings apps that are not installed resolve to an empty list,
                    // so those entries are skipped without trying to start them.
                    context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
                } catch (e: Exception) {
                    false
                }
                if (resolvable) {
                    context.startActivity(intent)
                    // Success carries an empty message, and the loop stops at the first activity
                    // started.
                    return ToolResult(true, "")
                }
            } catch (e: Exception) {
            }
        }
        // Reached only when no candidate resolved or every start attempt threw.
        return ToolResult(false, context.getString(R.string.ai_error_settings_fail), 500)
    }

    private fun awaitLifecycle(result: Result<Any?>): Any {
        result.getOrThrow()
        // library case: androidx.lifecycle LifecycleCoroutineScopeImpl.register; its lifecycle is
        // internal, so nothing is registered here.
        return Unit
    }

    /**
     * Replaces the fragment's app list with the target list, sets a fresh adapter, hides the
     * progress bar, and then moves focus to the first row.
     */
    private fun populateList(result: Result<Any?>): Any {
        result.getOrThrow()
        val fragment = payload as ParentalControlFragment
        val items = fragment.appList
        items.clear()
        @Suppress("UNCHECKED_CAST")
        items.addAll(target as List<Nothing>)
        fragment.recyclerView.adapter = AppListAdapter2(fragment, 1)
        fragment.progressBar.visibility = View.GONE
        // post waits until the RecyclerView has laid out the new adapter, so the first child can
        // exist by then. With an empty list getChildAt returns null and nothing is focused.
        fragment.recyclerView.post { fragment.recyclerView.getChildAt(0)?.requestFocus() }
        return Unit
    }

    private fun configureRouting(result: Result<Any?>): Any {
        val application = payload as Application
        result.getOrThrow()
        val service = target as RemoteServerService
        // WebSockets is installed before the routing block runs, so any websocket routes that
        // ActionHandler may declare find the plugin in place.
        application.install(WebSockets)
        application.routing { ActionHandler(service, 24).invoke(this) }
        return Unit
    }

    private fun showError(result: Result<Any?>): Any {
        result.getOrThrow()
        val service = payload as RemoteServerService
        // The service is used as the Toast context, and the exception's localized message is
        // formatted into remote_error_msg.
        Toast.makeText(
            service,
            service.getString(R.string.remote_error_msg, (target as Exception).localizedMessage),
            Toast.LENGTH_LONG
        ).show()
        return Unit
    }

}
