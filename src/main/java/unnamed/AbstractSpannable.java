/*
 * Abstract base that declares Spannable and leaves every method to subclasses.
 */
package unnamed;

import android.text.Spannable;

public abstract class AbstractSpannable implements Spannable {
}
