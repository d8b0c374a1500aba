/*
 * Writes a single field, the originAssociatedProductId of an ExternalProductRequestContext, to a
 * ValueWriter under its named key; the encoder keeps no state.
 */
package unnamed;

import java.io.IOException;

public final class OriginAssociatedProductIdEncoder implements FieldEncoder {
    public static final OriginAssociatedProductIdEncoder INSTANCE = new OriginAssociatedProductIdEncoder();
    public static final FieldKey originAssociatedProductIdKey = FieldKey.named("originAssociatedProductId");

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // value must be an ExternalProductRequestContext, or the cast below throws
        // ClassCastException.
        Event event = (Event) value;
        ((ValueWriter) output).writeObject(OriginAssociatedProductIdEncoder.originAssociatedProductIdKey, ((ExternalProductRequestContext) event).originAssociatedProductId);
    }
}
