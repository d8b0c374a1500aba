/*
 * Contract for producing a list of suggestions for a query, given the screen that is currently
 * active.
 */
package unnamed;

import com.solnezo.launcher.ai.model.ActiveScreen;

import java.util.List;

public interface ScreenSuggester {
    List suggestForScreen(String query, ActiveScreen activeScreen);
}
