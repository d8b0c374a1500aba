/*
 * Robolectric tests for the home screen's media player card, driven by controllers added to the
 * shadow MediaSessionManager. session() builds a controller whose package, playback state and
 * metadata are faked through its shadow. Each test then builds MainActivity, runs the main looper
 * and reads the card views. In the first test the card appears only after NotificationService's
 * onListenerConnected is called. In the second a paused session is added before the activity
 * exists and the card must stay hidden. drainHomeWork runs after every test.
 */
package com.solnezo.launcher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MediaCardTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Twenty passes, each advancing the shadow clock by 100 ms with a 20 ms real sleep between
     * them. That is about two seconds of posted main-looper work, and the real sleeps give work
     * off the main thread time to post its results back before the next pass.
     */
    private fun settle() = repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    /**
     * Builds a real MediaSession but fakes what its controller reports. The package is
     * com.example.music, the state is the one given at position 0 and speed 1, and the title and
     * subtitle metadata are what the card is expected to join with " - ".
     */
    private fun session(state: Int): MediaController {
        val controller = MediaSession(app, "test").controller
        shadowOf(controller).setPackageName("com.example.music")
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(state, 0L, 1f).build())
        shadowOf(controller).setMetadata(MediaMetadata.Builder()
            .putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, "Bohemian Rhapsody")
            .putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, "Queen").build())
        return controller
    }

    @Test
    fun aPlayingSessionShowsTheCardWhoseArtOpensTheAppAndWhoseStopHidesIt() {
        // Registers com.example.music with a MAIN/LAUNCHER activity, so a launch intent for it can
        // be resolved. The album-art click below is checked against that package.
        val pm = shadowOf(app.packageManager)
        val info = ApplicationInfo().apply { packageName = "com.example.music" }
        pm.installPackage(PackageInfo().apply { packageName = "com.example.music"; applicationInfo = info })
        pm.addActivityIfNotPresent(ComponentName("com.example.music", "com.example.music.Main"))
        pm.addIntentFilterForActivity(ComponentName("com.example.music", "com.example.music.Main"),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // With no session handed over yet, the card starts hidden.
        assertEquals(View.GONE, activity.playerCard.visibility)

        val manager = app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        shadowOf(manager).addController(session(PlaybackState.STATE_PLAYING))
        // The notification listener connects and hands over the sessions (MEDIA_UPDATE).
        Robolectric.buildService(NotificationService::class.java).create().get().onListenerConnected()
        // Runs only tasks already due, so the card's update must be posted without delay once the
        // listener connects.
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, activity.playerCard.visibility)
        assertEquals("Bohemian Rhapsody - Queen", activity.playerSongTitle.text.toString())

        // Empties the intents started during activity setup, so the next read returns the one from
        // the album-art click.
        while (shadowOf(app).nextStartedActivity != null) { /* start-up intents */ }
        activity.playerAlbumArt.performClick()
        assertEquals("com.example.music", shadowOf(app).nextStartedActivity.component?.packageName)

        // Clicking play/pause on a playing session is expected to hide the card at once, with no
        // looper run.
        activity.playerPlayPauseButton.performClick()
        assertEquals(View.GONE, activity.playerCard.visibility)
    }

    @Test
    fun aPausedSessionDoesNotBringTheCardUp() {
        val manager = app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // Added before the activity is built, and no listener connect is called, so this state
        // reaches the activity only through what it reads on start.
        shadowOf(manager).addController(session(PlaybackState.STATE_PAUSED))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        assertEquals(View.GONE, activity.playerCard.visibility)
    }
}
