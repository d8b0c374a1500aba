/*
 * Pairs SharedPreferences with a set of keys.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceSet {
	public final SharedPreferences preferences;
	public final Set keys;

	public PreferenceSet(SharedPreferences preferences, Set keys) {
		// Calling getClass() makes a null preferences throw NullPointerException during
		// construction, while keys is stored without a check.
		preferences.getClass();
		this.preferences = preferences;
		this.keys = keys;
	}
}
