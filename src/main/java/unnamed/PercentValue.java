/*
 * Mutable holder whose percent defaults to 50. setPercent accepts any value from 0 to 100
 * inclusive, plus -1.
 */
package unnamed;

public class PercentValue {
    public boolean enabled;
    public int index = -1;
    public int count = 0;
    public float percent = 50;
    public boolean locked = false;

    public final void setPercent(float percent) {
        // A value below 0 or above 100, other than -1, calls Errors.fail and leaves percent
        // unchanged.
        if (percent < 0 || percent > 100) {
            if (percent != -1f) {
                Errors.fail();
                return;
            }
        }
        this.percent = percent;
    }
}
