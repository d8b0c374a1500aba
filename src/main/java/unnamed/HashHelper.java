package unnamed;

// One step of a Kotlin data class's hashCode: (hash + value.hashCode()) * multiplier.
public final class HashHelper {
    private HashHelper() {
    }

    public static int mixString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int mixObject(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
