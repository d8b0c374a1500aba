/*
 * A builder that only hands its message to the base builder.
 */
package unnamed;

public final class SubBuilder extends MessageBuilderBase {
    public SubBuilder(GeneratedMessageBase message) {
        super(message);
    }
}
