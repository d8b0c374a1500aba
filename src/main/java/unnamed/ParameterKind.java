/*
 * Four parameter kinds: instance, context, extension receiver and plain value.
 */
package unnamed;

public enum ParameterKind {
    INSTANCE,
    CONTEXT,
    EXTENSION_RECEIVER,
    VALUE
}
