/*
 * Runs each assistant tool through the dispatcher that AssistantIntentCatalog builds, by passing
 * ToolCommand values with typed ArgumentValue arguments to runCommand. Each test checks the
 * ToolResult together with its side effects in shared preferences, AudioManager, ActivityManager,
 * broadcasts, and LauncherPrefs folders and favourites. One test goes end to end from a spoken
 * phrase on MainActivity. Reflection reads the dispatcher's private volumeController and context
 * fields, so assertions look at the same system services the tools were given, not the
 * application's. freshAssistant before and drainAssistantWork after bracket every test.
 */
package com.solnezo.launcher

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.solnezo.launcher.ai.model.ArgumentValue
import com.solnezo.launcher.ai.model.SolnezoToolId
import com.solnezo.launcher.ai.model.ToolCommand
import com.solnezo.launcher.ai.model.ToolResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.AssistantIntentCatalog
import unnamed.LauncherPrefs
import unnamed.ToolListener
import java.util.concurrent.TimeUnit

/** The tools the assistant runs, through the runtime's own ToolDispatcher as AssistantIntentCatalog builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AssistantToolsTest {
    /**
     * A getter, so each access reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The launcher's main preference store, where most tools write.
     */
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
    /** The AudioManager of the context the volume tools were given (the catalog's localized context). */
    private val audio: AudioManager get() {
        // The catalog is fetched per access, so the AudioManager always belongs to the dispatcher
        // of the current test.
        val dispatcher = AssistantIntentCatalog.getInstance(app).toolDispatcher
        // Reads the private field by its name; renaming it, or changing its type from
        // unnamed.ToolboxPrefs, makes every volume test fail here.
        val tools = dispatcher.javaClass.getDeclaredField("volumeController").apply { isAccessible = true }.get(dispatcher) as unnamed.ToolboxPrefs
        return tools.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    @Before
    fun newAssistant() = freshAssistant()

    @After
    fun drainPostedWork() = drainAssistantWork()

    /** Runs one command the way the runtime's Java callers do (runCommand), settling the main looper it runs on. */
    private fun run(tool: SolnezoToolId, vararg args: Pair<String, ArgumentValue>): ToolResult {
        // Stays null until publishResult delivers, and the loop below waits on exactly that.
        var result: ToolResult? = null
        // Only publishResult matters here; status reports, bridged commands and log lines are
        // ignored.
        val listener = object : ToolListener {
            override fun reportStatus(status: String, step: Int?) {}
            override fun dispatchCommand(bridgeMessage: ToolCommand) {}
            override fun publishResult(published: ToolResult) { result = published }
            override fun logMessage(log: String) {}
        }
        // getInstance hands back the catalog for this application, the same dispatcher the audio
        // getter inspects.
        AssistantIntentCatalog.getInstance(app).runCommand(ToolCommand(tool, mapOf(*args)), listener)
        // Waits up to 200 rounds of idling plus 10 ms sleep; if nothing is published by then,
        // result!! throws and the test fails there.
        for (step in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (result != null) break
            Thread.sleep(10)
        }
        return result!!
    }

    /**
     * String arguments go in as StringValue; a number sent this way is refused by tools that
     * expect NumberValue, as the volume test shows.
     */
    private fun text(s: String) = ArgumentValue.StringValue(s)
    private fun number(d: Double) = ArgumentValue.NumberValue(d)

    private fun install(pkg: String, label: String, category: String) = installApp(pkg, label, category)

    /**
     * A new LauncherPrefs each call, so every check reads the folders as stored at that moment.
     */
    private fun folders() = LauncherPrefs(app, 2.toByte()).loadFolders()

    @Test
    fun aSpokenOpenYoutubeStartsTheInstalledTvApp() {
        // Installed under the leanback launcher category, the way a TV app appears.
        install("com.google.android.youtube.tv", "YouTube", Intent.CATEGORY_LEANBACK_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getAiButton().performClick()
        ShadowLooper.idleMainLooper()
        // Clears earlier starts, so the loop below sees only what the phrase started.
        shadowOf(app).clearNextStartedActivities()

        say("open youtube")
        var started: Intent? = null
        // Polls up to 100 rounds of 100 ms looper time plus 30 ms sleep for the first started
        // activity.
        for (step in 0 until 100) {
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
        // The exact component must be started, with FLAG_ACTIVITY_NEW_TASK set, since it is
        // launched from outside an activity task.
        assertEquals(ComponentName("com.google.android.youtube.tv", "com.google.android.youtube.tv.Main"), started!!.component)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun launchAppFailsWithoutAPackageOrAnInstalledApp() {
        // With no arguments at all, the tool reports the app as not found instead of failing
        // silently.
        val missing = run(SolnezoToolId.LAUNCH_APP)
        assertFalse(missing.success)
        assertEquals(app.getString(R.string.ai_error_app_not_found_query), missing.message)
        // Allowed by name, but nothing of that kind is installed: not found, and nothing starts.
        val unknown = run(SolnezoToolId.LAUNCH_APP, "packageName" to text("com.google.android.youtube.tv"))
        assertFalse(unknown.success)
        // 404 marks an app that cannot be found, and no activity is started for it.
        assertEquals(404, unknown.errorCode)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun setVolumeSetsThatShareOfTheMusicStreamAndRefusesALevelThatIsNoNumber() {
        // The stream's maximum is read from the same AudioManager, so the expected levels hold for
        // any maximum.
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        assertTrue(run(SolnezoToolId.SET_VOLUME, "level" to number(40.0)).success)
        // Integer arithmetic on the maximum: with a maximum of 15, 40 % gives 15 * 40 / 100 = 6.
        assertEquals(max * 40 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Above 100 % is the maximum.
        assertTrue(run(SolnezoToolId.SET_VOLUME, "level" to number(250.0)).success)
        // 250 % is clamped to the stream's maximum.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // A level spoken as text, or none, fails and leaves the volume alone.
        val asText = run(SolnezoToolId.SET_VOLUME, "level" to text("50"))
        assertFalse(asText.success)
        // A StringValue "50" is not read as a number; the tool answers with the generic error.
        assertEquals(app.getString(R.string.ai_error_generic), asText.message)
        assertFalse(run(SolnezoToolId.SET_VOLUME).success)
        // Both refused calls left the volume at the maximum set earlier.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun muteSavesTheLevelsAndUnmuteRestoresThem() {
        // Preset levels that unmuting must bring back exactly.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0)
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 4, 0)
        // Mute zeroes both the music and the system stream.
        val muted = run(SolnezoToolId.MUTE_AUDIO)
        assertEquals(app.getString(R.string.ai_success_mute), muted.message)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_SYSTEM))
        // Muting twice keeps the levels from before the first mute.
        run(SolnezoToolId.MUTE_AUDIO)
        // Unmute restores 9 and 4, so the second mute did not overwrite the saved levels with
        // zeros.
        val unmuted = run(SolnezoToolId.UNMUTE_AUDIO)
        assertEquals(app.getString(R.string.ai_success_unmute), unmuted.message)
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_SYSTEM))
    }

    @Test
    fun updateSettingStoresByTheValuesTypeAndRefusesAMissingOrOddValue() {
        // This key is stored as an Int, so 42.9 is cut to 42, not rounded to 43.
        assertTrue(run(SolnezoToolId.UPDATE_SETTING, "key" to text("app_icon_size_progress"), "value" to number(42.9)).success)
        assertEquals(42, prefs.getInt("app_icon_size_progress", -1))
        // This key is stored as a Float, so 1.5 keeps its fraction.
        assertTrue(run(SolnezoToolId.UPDATE_SETTING, "key" to text("clock_scale"), "value" to number(1.5)).success)
        assertEquals(1.5f, prefs.getFloat("clock_scale", 0f))
        // Switching a stats widget on forces the widget view.
        assertTrue(run(SolnezoToolId.UPDATE_SETTING, "key" to text("show_ping_stats"), "value" to ArgumentValue.BooleanValue(true)).success)
        assertTrue(prefs.getBoolean("_force_widget_view", false))

        // A key without a value fails with the generic error.
        val noValue = run(SolnezoToolId.UPDATE_SETTING, "key" to text("bg_type"))
        assertFalse(noValue.success)
        assertEquals(app.getString(R.string.ai_error_generic), noValue.message)
        // A value without a key fails too.
        assertFalse(run(SolnezoToolId.UPDATE_SETTING, "value" to text("color")).success)
        // Neither failed call wrote bg_type.
        assertFalse(prefs.contains("bg_type"))
    }

    @Test
    fun changeBackgroundSwitchesTheModeAndNeedsASource() {
        // Without a source nothing is written.
        val missing = run(SolnezoToolId.CHANGE_BACKGROUND)
        assertFalse(missing.success)
        assertFalse(prefs.contains("bg_type"))
        // A named source is stored as given.
        assertTrue(run(SolnezoToolId.CHANGE_BACKGROUND, "source" to text("pexels")).success)
        assertEquals("pexels", prefs.getString("bg_type", null))
        // "next" from a static mode moves to one of the changing sources.
        prefs.edit().putString("bg_type", "color").commit()
        assertTrue(run(SolnezoToolId.CHANGE_BACKGROUND, "source" to text("next")).success)
        // Any of the four changing sources passes, since the test does not fix which one comes
        // next.
        assertTrue(prefs.getString("bg_type", null) in listOf("rotating", "pexels", "pixabay", "advanced"))
    }

    @Test
    fun theFolderToolsEndInTheFolderStoreTheHomeReads() {
        // The name is trimmed, inner runs of spaces collapse to one, and the first letter is
        // capitalised: "Games for kids".
        val created = run(SolnezoToolId.CREATE_FOLDER, "name" to text("  games  for   kids "))
        assertTrue(created.message, created.success)
        val folder = folders().single()
        assertEquals("Games for kids", folder.name)
        // With one folder, custom_app_order is exactly its id.
        assertEquals(folder.id, prefs.getString("custom_app_order", null))

        // An app that was a favourite moves into the folder; the folder takes its place.
        prefs.edit().putString("favorites", "com.example.a,com.example.b").commit()
        // The folder is matched without regard to case: "GAMES FOR KIDS" finds "Games for kids".
        assertTrue(run(SolnezoToolId.ADD_TO_FOLDER, "appName" to text("com.example.b"), "folderName" to text("GAMES FOR KIDS")).success)
        assertEquals(listOf("com.example.b"), folders().single().packageNames)
        // com.example.b leaves the favourites, and the list becomes the folder id followed by
        // com.example.a.
        assertEquals("${folder.id},com.example.a", prefs.getString("favorites", null))

        // Rename matches the lower-case old name and capitalises the new one: "arcade" becomes
        // "Arcade".
        assertTrue(run(SolnezoToolId.RENAME_FOLDER, "oldName" to text("games for kids"), "newName" to text("arcade")).success)
        assertEquals("Arcade", folders().single().name)

        assertTrue(run(SolnezoToolId.REMOVE_FROM_FOLDER, "appName" to text("com.example.b"), "folderName" to text("Arcade")).success)
        assertEquals(emptyList<String>(), folders().single().packageNames)
        // The removed app returns to the favourites right after the folder id, ahead of
        // com.example.a.
        assertEquals("${folder.id},com.example.b,com.example.a", prefs.getString("favorites", null))
        // Not in the folder any more: removing again fails.
        assertFalse(run(SolnezoToolId.REMOVE_FROM_FOLDER, "appName" to text("com.example.b"), "folderName" to text("Arcade")).success)

        // Delete also matches the name case-insensitively.
        assertTrue(run(SolnezoToolId.DELETE_FOLDER, "folderName" to text("arcade")).success)
        assertTrue(folders().isEmpty())

        // Errors: an unknown folder, and the missing names (the app name is asked for first).
        val unknown = run(SolnezoToolId.ADD_TO_FOLDER, "appName" to text("com.example.a"), "folderName" to text("Nope"))
        assertEquals(app.getString(R.string.ai_folder_not_found, "Nope"), unknown.message)
        // With neither argument, the missing app name is reported before the folder name.
        assertEquals(app.getString(R.string.ai_error_no_app_name), run(SolnezoToolId.ADD_TO_FOLDER).message)
        assertEquals(app.getString(R.string.ai_error_no_folder_name), run(SolnezoToolId.ADD_TO_FOLDER, "appName" to text("com.example.a")).message)
        // Create, like add, needs a folder name.
        assertEquals(app.getString(R.string.ai_error_no_folder_name), run(SolnezoToolId.CREATE_FOLDER).message)
        // Rename needs both names; with only the old one, the new folder name is reported missing.
        assertEquals(app.getString(R.string.ai_error_no_folder_name), run(SolnezoToolId.RENAME_FOLDER, "oldName" to text("x")).message)
        // The folder is already deleted, so a second delete fails.
        assertFalse(run(SolnezoToolId.DELETE_FOLDER, "folderName" to text("arcade")).success)
    }

    @Test
    fun pinAndUnpinChangeTheFavourites() {
        // Pinning adds the package to LauncherPrefs favourites and answers with the add message.
        assertEquals(app.getString(R.string.ai_success_fav_add), run(SolnezoToolId.PIN_APP, "packageName" to text("com.example.tv")).message)
        assertEquals(listOf("com.example.tv"), LauncherPrefs(app, 2.toByte()).favorites)
        // Pinning again keeps it pinned.
        assertEquals(app.getString(R.string.ai_success_fav_already), run(SolnezoToolId.PIN_APP, "packageName" to text("com.example.tv")).message)
        // The second pin adds no duplicate.
        assertEquals(listOf("com.example.tv"), LauncherPrefs(app, 2.toByte()).favorites)

        assertEquals(app.getString(R.string.ai_success_fav_remove), run(SolnezoToolId.UNPIN_APP, "packageName" to text("com.example.tv")).message)
        assertTrue(LauncherPrefs(app, 2.toByte()).favorites.isEmpty())
        // Unpinning an app that is not pinned answers with the not-in message.
        assertEquals(app.getString(R.string.ai_success_fav_not_in), run(SolnezoToolId.UNPIN_APP, "packageName" to text("com.example.tv")).message)

        // Pin without a package reports the app as not found.
        assertEquals(app.getString(R.string.ai_error_app_not_found_query), run(SolnezoToolId.PIN_APP).message)
        assertFalse(run(SolnezoToolId.UNPIN_APP).success)
    }

    @Test
    fun theDefaultMediaAppIsKeptWhereThePlayMediaToolReadsIt() {
        // The category is passed in upper case, as the stored key uses it.
        val set = run(SolnezoToolId.SET_DEFAULT_MEDIA_APP, "category" to text("MUSIC"), "packageName" to text("com.spotify.tv.android"))
        assertTrue(set.success)
        // The expected message is built from the literal "Android" and the category_audio string.
        assertEquals(app.getString(R.string.ai_success_media_default_app, "Android", app.getString(R.string.category_audio)), set.message)
        // Stored in "solnezo_media_prefs" under "default_" plus the category.
        assertEquals("com.spotify.tv.android", app.getSharedPreferences("solnezo_media_prefs", 0).getString("default_MUSIC", null))

        // Without a category the tool answers ai_error_no_action.
        assertEquals(app.getString(R.string.ai_error_no_action), run(SolnezoToolId.SET_DEFAULT_MEDIA_APP, "packageName" to text("com.x.y")).message)
        // Without a package it answers ai_error_app_not_found_query.
        assertEquals(app.getString(R.string.ai_error_app_not_found_query), run(SolnezoToolId.SET_DEFAULT_MEDIA_APP, "category" to text("VIDEO")).message)
        // The failed call stored nothing for VIDEO.
        assertNull(app.getSharedPreferences("solnezo_media_prefs", 0).getString("default_VIDEO", null))
    }

    @Test
    fun theToolsWithoutAnImplementationAnswer501() {
        // Each of these eight tools, run without arguments, must fail with 501.
        for (tool in listOf(SolnezoToolId.VOLUME_UP, SolnezoToolId.VOLUME_DOWN, SolnezoToolId.SORT_APPS, SolnezoToolId.MUTE_ALARM,
                SolnezoToolId.TOGGLE_FLASHLIGHT, SolnezoToolId.TOGGLE_WIFI, SolnezoToolId.GET_APP_USAGE_STATS, SolnezoToolId.EXPAND_NOTIFICATIONS)) {
            val result = run(tool)
            assertFalse(tool.name, result.success)
            assertEquals(tool.name, 501, result.errorCode)
        }
    }

    @Test
    fun theSystemToolsFreeMemoryEnterStandbyForgetTheUserAndSwitchTheStats() {
        // The dispatcher's own context is read by reflection, so the processes are set on the
        // ActivityManager the tool really queries.
        val dispatcher = AssistantIntentCatalog.getInstance(app).toolDispatcher
        val toolContext = dispatcher.javaClass.getDeclaredField("context").apply { isAccessible = true }.get(dispatcher) as Context
        val am = toolContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Two running processes: another app and the launcher itself.
        shadowOf(am).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo("com.other.player", 11, arrayOf("com.other.player")),
            ActivityManager.RunningAppProcessInfo(app.packageName, 13, arrayOf(app.packageName))))
        val cleaned = run(SolnezoToolId.CLEAN_RAM)
        assertEquals(app.getString(R.string.ai_success_ram), cleaned.message)
        // Other apps' background processes are killed, never the launcher's own.
        assertEquals("com.other.player", shadowOf(am).backgroundPackage)

        assertTrue(run(SolnezoToolId.ENTER_STANDBY).success)
        // Standby is entered through a broadcast with this action, not by a direct call.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.solnezo.launcher.ACTION_ENTER_STANDBY" })

        // The usage and learning stores are seeded so forgetting has something to clear.
        app.getSharedPreferences("solnezo_usage_stats", Context.MODE_PRIVATE).edit().putInt("com.other.player", 3).commit()
        app.getSharedPreferences("reasoning_learning", Context.MODE_PRIVATE).edit().putFloat("boost", 0.2f).commit()
        assertTrue(run(SolnezoToolId.FORGET_ME).success)
        assertTrue(app.getSharedPreferences("solnezo_usage_stats", Context.MODE_PRIVATE).all.isEmpty())
        // Forgetting clears both stores entirely.
        assertTrue(app.getSharedPreferences("reasoning_learning", Context.MODE_PRIVATE).all.isEmpty())

        // The stats switch turns all three widgets on together (and forces the widget view), then off together.
        prefs.edit().putBoolean("show_ping_stats", true).commit()
        assertTrue(run(SolnezoToolId.SHOW_SYSTEM_STATS).success)
        val stats = listOf("show_system_stats", "show_ping_stats", "show_traffic_stats")
        assertTrue(stats.all { prefs.getBoolean(it, false) } && prefs.getBoolean("_force_widget_view", false))
        run(SolnezoToolId.SHOW_SYSTEM_STATS)
        // A default of true is used, so each key must be stored as false, not merely absent.
        assertTrue(stats.none { prefs.getBoolean(it, true) })
    }
}
