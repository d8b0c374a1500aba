/*
 * Turns a media request into a launched app and returns a ToolResult describing the outcome. It
 * first merges the request with the one kept in ModelCache. It then builds an ordered list of
 * installed candidate apps with no duplicates: the named target app, a learned usage favourite,
 * the stored default for the media category, three fixed packages, then every registered app
 * supporting the type. For each candidate in turn it fills supportedIntents and capabilities, then
 * tries deep link, custom intent, search and plain launch, returning on the first success. If
 * every candidate fails, it returns an unsuccessful result with code 404.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.solnezo.launcher.R
import com.solnezo.launcher.ai.model.MediaApp
import com.solnezo.launcher.ai.model.MediaCapabilityType
import com.solnezo.launcher.ai.model.MediaLaunchMethod
import com.solnezo.launcher.ai.model.MediaRequest
import com.solnezo.launcher.ai.model.MediaType
import com.solnezo.launcher.ai.model.SupportedIntent
import com.solnezo.launcher.ai.model.ToolResult

class MediaLaunchCoroutine(
    private val typeStr: String,
    private val title: String,
    private val targetApp: String?,
    private val launchContext: ModelCache
) {
    suspend operator fun invoke(): ToolResult {
        val context = launchContext.context
        val launcherPrefs = launchContext.launcherPrefs
        val usagePrefs = launchContext.usagePrefs
        val defaultsPrefs = launchContext.launcherPrefs
        val contextBuilder = launchContext.contextBuilder
        // A type string with no matching enum constant becomes MediaType.UNKNOWN instead of
        // throwing.
        val mediaType = try { MediaType.valueOf(typeStr.uppercase()) } catch (e: Exception) { MediaType.UNKNOWN }
        var mediaRequest = launchContext.lastRequest
        // The cached request is kept only when both type and title match, and then only targetApp
        // is replaced, so a follow-up naming another app reuses the earlier request; otherwise a
        // fresh request is built.
        if (mediaRequest == null || mediaRequest.mediaType != mediaType || !CollectionUtils.matches(mediaRequest.title, title)) {
            mediaRequest = MediaRequest(mediaType, title, targetApp)
        } else {
            mediaRequest = mediaRequest.copy(targetApp = targetApp)
        }
        // Stored back so the next call can compare against it.
        launchContext.lastRequest = mediaRequest
        val installedMap = DynamicAppMatcher.apps
        val registeredApps = MediaAppRegistry.APPS
        val currentType = mediaRequest.mediaType
        val currentTargetApp = mediaRequest.targetApp
        val currentTitle = mediaRequest.title
        val candidates = ArrayList<MediaApp>()
        // Candidate order is priority order; this helper skips null lookups, uninstalled packages
        // and apps already listed, so earlier sources keep their position.
        fun addCandidate(app: MediaApp?) {
            if (app != null && MediaAppRegistry.isPackageInstalled(app.packageName, installedMap)) {
                if (!candidates.contains(app)) {
                    candidates.add(app)
                }
            }
        }
        // A user-named app goes first; matching is a substring test on the lowercased name or the
        // package name, and find keeps only the first registered match.
        if (currentTargetApp != null && !currentTargetApp.isBlank()) {
            val query = currentTargetApp.lowercase()
            addCandidate(registeredApps.find { 
                it.appName.lowercase().contains(query, ignoreCase = false) || 
                it.packageName.contains(query, ignoreCase = false) 
            })
        }
        // Usage history is looked up by normalised title first, falling back to the favourite for
        // the whole type; with no title only the type key is used.
        val learnedKey = if (currentTitle.isNullOrBlank()) {
            usagePrefs.getTopCandidate("type:${currentType.name}")
        } else {
            usagePrefs.getTopCandidate("query:${CollectionUtils.normalizeText(currentTitle)}") ?: usagePrefs.getTopCandidate("type:${currentType.name}")
        }
        if (learnedKey != null) {
            addCandidate(registeredApps.find { CollectionUtils.matches(it.packageName, learnedKey) })
        }
        // Maps the type to a defaults category: ALBUM gives "MUSIC", so the preference read is
        // "default_MUSIC", and UNKNOWN falls to "VIDEO".
        val defaultKey = when (currentType) {
            MediaType.MUSIC, MediaType.SONG, MediaType.ARTIST, MediaType.ALBUM, MediaType.PLAYLIST -> "MUSIC"
            MediaType.VIDEO -> "VIDEO"
            MediaType.MOVIE -> "MOVIE"
            MediaType.SERIES -> "SERIES"
            MediaType.LIVE_CHANNEL -> "LIVE_TV"
            MediaType.YOUTUBE -> "YOUTUBE"
            else -> "VIDEO"
        }
        val preferredPkg = defaultsPrefs.prefs.getString("default_$defaultKey", null)
        if (preferredPkg != null) {
            addCandidate(registeredApps.find { CollectionUtils.matches(it.packageName, preferredPkg) })
        }
        // Three fixed packages follow, each added only if registered and installed, whatever the
        // requested type.
        addCandidate(registeredApps.find { CollectionUtils.matches(it.packageName, "com.spotify.tv.android") })
        addCandidate(registeredApps.find { CollectionUtils.matches(it.packageName, "com.google.android.apps.youtube.music") })
        addCandidate(registeredApps.find { CollectionUtils.matches(it.packageName, "com.google.android.youtube.tv") })
        // Last, every installed registered app listing this type is appended in registry order.
        for (app in registeredApps) {
            if (currentType in app.supportedMediaTypes && MediaAppRegistry.isPackageInstalled(app.packageName, installedMap)) {
                if (!candidates.contains(app)) {
                    candidates.add(app)
                }
            }
        }
        // With no candidates the loop below is skipped and the 404 result is returned.
        if (candidates.isEmpty()) {
            Log.w("NexAI", "MediaProvider: No candidates found for this request.")
        }
        for (app in candidates) {
            val packageName = app.packageName
            val resolvedIntents = ArrayList<SupportedIntent>()
            val packageManager = contextBuilder.context.packageManager
            try {
                // The TV launcher intent is preferred; the standard launcher intent is used only
                // when the package has none.
                var launchIntent = packageManager.getLeanbackLaunchIntentForPackage(packageName)
                if (launchIntent == null) {
                    launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                }
                val launchAction = launchIntent?.action
                if (launchAction != null) {
                    resolvedIntents.add(SupportedIntent(launchAction))
                }
                val actions = listOf(
                    "android.intent.action.VIEW",
                    "android.intent.action.SEARCH",
                    "android.intent.action.SEND",
                    "android.intent.action.MEDIA_PLAY_FROM_SEARCH"
                )
                for (action in actions) {
                    val intent = Intent(action)
                    intent.setPackage(packageName)
                    // GET_RESOLVED_FILTER is what makes info.filter available; entries with no
                    // filter, or whose filter lacks this action, are skipped.
                    for (info in packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)) {
                        val filter = info.filter
                        if (filter == null || !filter.hasAction(action)) {
                            continue
                        }
                        val schemes = ArrayList<String>()
                        try {
                            filter.schemesIterator()?.forEach { schemes.add(it) }
                        } catch (e: Exception) {
                            // keep the schemes read before the failure
                        }
                        // One entry per scheme: a VIEW filter declaring two schemes yields two
                        // entries, and a filter with none yields the bare action.
                        if (schemes.isEmpty()) {
                            resolvedIntents.add(SupportedIntent(action))
                        } else {
                            for (scheme in schemes) {
                                resolvedIntents.add(SupportedIntent(action, scheme))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("NexAI", "SupportedIntentResolver: Error resolving intents for $packageName: ${e.message}")
            }
            // Duplicates from several matching activities are collapsed on action, scheme and MIME
            // type together.
            app.supportedIntents = resolvedIntents.distinctBy { "${it.action}:${it.scheme}:${it.mimeType}" }
            // Capabilities are read again from preferences for every MediaCapabilityType on each
            // call.
            app.capabilities = MediaCapabilityType.entries.associateWith { launcherPrefs.getMediaCapability(packageName, it) }
            // Each launch method runs only if the app declares it and preferences mark the
            // matching capability usable; the first tryLaunch that reports success returns.
            if (MediaLaunchMethod.DEEP_LINK in app.supportedLaunchMethods) {
                val cap = MediaCapabilityType.CAN_OPEN_DEEPLINK
                if (launcherPrefs.isMediaCapabilityUsable(packageName, cap)) {
                    if (launchContext.tryLaunch(app, app.deepLinkFactory?.invoke(mediaRequest), "DeepLink", cap)) {
                        return ToolResult(true, context.getString(R.string.ai_success_media_playing, mediaRequest.title ?: app.appName))
                    }
                }
            }
            if (MediaLaunchMethod.CUSTOM_INTENT in app.supportedLaunchMethods) {
                val cap = MediaCapabilityType.CAN_PLAY_CONTENT
                if (launcherPrefs.isMediaCapabilityUsable(packageName, cap)) {
                    if (launchContext.tryLaunch(app, app.customIntentFactory?.invoke(mediaRequest), "CustomIntent", cap)) {
                        return ToolResult(true, context.getString(R.string.ai_success_media))
                    }
                }
            }
            // Search is attempted only with a non-blank title, which is what its factory receives.
            if (MediaLaunchMethod.SEARCH_INTENT in app.supportedLaunchMethods && !currentTitle.isNullOrBlank()) {
                val cap = MediaCapabilityType.CAN_SEARCH
                if (launcherPrefs.isMediaCapabilityUsable(packageName, cap)) {
                    if (launchContext.tryLaunch(app, app.searchIntentFactory?.invoke(currentTitle), "SearchIntent", cap)) {
                        return ToolResult(true, context.getString(R.string.ai_success_media_searching, mediaRequest.title, app.appName))
                    }
                }
            }
            // Plainly opening the app is the last resort and counts as success on its own.
            if (launchContext.openMediaApp(app)) {
                return ToolResult(true, context.getString(R.string.ai_success_launch))
            }
            // The failure is logged and the next candidate is tried.
            CommonUtils.logError("MediaProvider: All launch methods failed for ", app.appName, "NexAI")
        }
        // Reached only when every candidate fails or none exist.
        return ToolResult(false, context.getString(R.string.ai_error_media_no_app), 404)
    }
}
