/*
 * A named numeric expression that holds a long. It reports the value as a long, a double, a boxed
 * Number and a raw object. It displays its name when set and the decimal value otherwise, and it
 * rebinds to a new context by building a copy.
 */
package unnamed;

public final class LongValue extends NamedNumber {
    public final long value;

    public LongValue(Context3 label, long value, String name) {
        super(label, name);
        this.value = value;
    }

    @Override
    public final String displayName() {
        String name = this.name;
        // With no name and value -5, this returns "-5".
        return name == null ? Long.toString(this.value) : name;
    }

    @Override
    public final double doubleValue() {
        // Widening to double can lose precision for magnitudes above 2^53.
        return this.value;
    }

    @Override
    public final long longValue() {
        return this.value;
    }

    @Override
    public final Number numberValue() {
        return Long.valueOf(this.value);
    }

    @Override
    public final int kindCode() {
        return 3;
    }

    @Override
    public final Object rawValue() {
        return Long.valueOf(this.value);
    }

    @Override
    public final Expression withContext(Context3 newContext) {
        return new LongValue(newContext, this.value, this.name);
    }
}
