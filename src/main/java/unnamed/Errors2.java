package unnamed;

import java.util.NoSuchElementException;
import kotlin.NoWhenBranchMatchedException;

// Throw statements outlined by the compiler; each throws the exception its callers' code threw.
public abstract class Errors2 {

    public static void fail(String message) {
        throw new RuntimeException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The else branch Kotlin adds to an exhaustive when.
     */
    public static void logUnreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * What minOf and similar throw on an empty collection.
     */
    public static void throwEmptyCollection() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
