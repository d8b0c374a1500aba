/*
 * Holds NULL, one package-visible Object instance that equals no other object.
 */
package unnamed;

public abstract class NullSentinel {
    private static final String deprecationMessage = "This class is used only by the plugin in generated code and should not be used directly. Use corresponding factory functions instead";
    static final Object NULL = new Object();
}
