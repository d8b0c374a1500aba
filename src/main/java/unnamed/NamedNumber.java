/*
 * Base for named number expressions whose equality and hash depend only on the numeric value, not
 * on the name or the subclass. Integral values compare and hash as longs, others as doubles, which
 * keeps equals and hashCode in step.
 */
package unnamed;

import java.io.Serializable;

public abstract class NamedNumber extends Expression implements Serializable {
    public final String name;

    public abstract double doubleValue();

    public abstract long longValue();

    public abstract Number numberValue();

    public NamedNumber(Context context, String name) {
        super(context);
        this.name = name;
    }

    // True when the value has no fractional part.
    public final boolean isIntegral() {
        return longValue() == doubleValue();
    }

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (object instanceof NamedNumber) {
            NamedNumber namedNumber = (NamedNumber) object;
            // Equal only when both are integral with the same long or both are non-integral with
            // the same double; names are ignored, so two instances holding 3 under different names
            // are equal.
            if (isIntegral() ? namedNumber.isIntegral() && longValue() == namedNumber.longValue() : !namedNumber.isIntegral() && doubleValue() == namedNumber.doubleValue()) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long longValue;
        if (isIntegral()) {
            longValue = longValue();
        } else {
            // Non-integral values hash their IEEE bit pattern; either way the 64 bits fold into an
            // int by XORing the high and low halves, as Long.hashCode does.
            longValue = Double.doubleToLongBits(doubleValue());
        }
        return (int) (longValue ^ (longValue >>> 32));
    }

    @Override
    public final boolean white(IndexedItem indexedItem) {
        // Matches any NamedNumber, whatever its value or name.
        return indexedItem instanceof NamedNumber;
    }
}
