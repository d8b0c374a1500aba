package unnamed

import com.solnezo.launcher.ai.model.ActiveScreen

/**
 * What was on screen when the snapshot was taken: the screen, the app in front and the focused
 * row and column (-1 when unknown). timestamp is the wall-clock time of the snapshot.
 */
data class ScreenSnapshot(
    val screenType: ActiveScreen = ActiveScreen.HOME,
    val packageName: String? = null,
    val row: Int = -1,
    val column: Int = -1,
    val timestamp: Long = System.currentTimeMillis()
)
