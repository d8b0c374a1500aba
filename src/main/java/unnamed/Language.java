/*
 * Enum with the two constants JAVA and KOTLIN.
 */
package unnamed;

public enum Language {
    JAVA,
    KOTLIN;
}
