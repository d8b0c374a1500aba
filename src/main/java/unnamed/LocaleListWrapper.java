/*
 * Wraps a LocaleList and passes equals, hashCode and toString straight to it, so two wrappers
 * compare equal when their lists do.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {

	public final LocaleList localeList;

	@Override
	public final boolean equals(Object obj) {
		return this.localeList.equals(((LocaleListWrapper) obj).localeList);
	}

	@Override
	public final int hashCode() {
		return this.localeList.hashCode();
	}

	@Override
	public final String toString() {
		return this.localeList.toString();
	}

	public LocaleListWrapper(LocaleList localeList) {
		this.localeList = localeList;
	}
}
