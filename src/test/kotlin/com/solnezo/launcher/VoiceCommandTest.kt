/*
 * Checks that Turkish phrases passed to several suggesters for the home screen turn into tool
 * intents with the expected tool id and arguments. It also checks that some close phrases yield no
 * intent at all. Each call uses a fresh parser instance.
 */
package com.solnezo.launcher

import com.solnezo.launcher.ai.model.ActiveScreen
import com.solnezo.launcher.ai.model.ArgumentValue
import com.solnezo.launcher.ai.model.SolnezoToolId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.SettingsIntentParser
import unnamed.ToolIntent
import unnamed.VoiceCommandResolver
import unnamed.WallpaperIntentDetector
import unnamed.WeatherIntentMatcher

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VoiceCommandTest {

    /**
     * Asks the suggester for suggestions on the HOME screen and casts each to ToolIntent; a
     * suggestion of any other type makes the cast throw.
     */
    private fun parse(parser: unnamed.ScreenSuggester, text: String): List<ToolIntent> =
        parser.suggestForScreen(text, ActiveScreen.HOME).map { it as ToolIntent }

    @Test
    fun turkishPhrasesBecomeToolIntents() {
        // single() asserts exactly one intent, so a second match would fail the test too.
        val settings = parse(SettingsIntentParser(), "Wifi ayarları")
        assertEquals(SolnezoToolId.OPEN_SETTINGS, settings.single().command.toolId)
        assertEquals(ArgumentValue.StringValue("wifi"), settings.single().command.arguments["category"])

        // "show the categories" turns the hide_top_categories setting off.
        val toggle = parse(SettingsIntentParser(), "Kategorileri göster").single().command
        assertEquals(SolnezoToolId.UPDATE_SETTING, toggle.toolId)
        assertEquals(ArgumentValue.StringValue("hide_top_categories"), toggle.arguments["key"])
        assertEquals(ArgumentValue.BooleanValue(false), toggle.arguments["value"])

        assertEquals(SolnezoToolId.SHOW_WEATHER, parse(WeatherIntentMatcher(), "Hava nasıl?").single().command.toolId)
        // A question about tomorrow must produce no weather intent.
        assertTrue(parse(WeatherIntentMatcher(), "Yarın hava nasıl olacak").isEmpty())

        val background = parse(WallpaperIntentDetector(), "Arka planı değiştir").single()
        assertEquals(SolnezoToolId.CHANGE_BACKGROUND, background.command.toolId)
        // A phrase asking to draw a picture for the background must not count as a background
        // change.
        assertTrue(parse(WallpaperIntentDetector(), "Arka plan için resim çiz").isEmpty())

        // The command word "aç" is cut from the phrase, not from inside the name "maç".
        val open = parse(VoiceCommandResolver(), "Maç aç").single().command
        assertEquals(ArgumentValue.StringValue("com.todtv.tr"), open.arguments["packageName"])
    }
}
