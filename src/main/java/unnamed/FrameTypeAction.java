/*
 * Table of small callbacks selected by kind. Kinds 0 to 14 each take a MethodSignatureBuilder,
 * declare parameter and return types on it in the order shown (parameters first, then the return),
 * and return UnitValue.INSTANCE. One invoke describes one whole method shape. Any other kind
 * instead acts as a predicate on a DeclarationName.
 */
package unnamed;

public final class FrameTypeAction implements Transformer {

    /**
     * Fixed at construction. It selects the branch in invoke, so a single class serves many
     * distinct callbacks.
     */
    public final byte kind;

    public FrameTypeAction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                // Only kind 0 uses RESULT_QUALIFIERS for its Object return; every other kind uses
                // COMMON_QUALIFIERS.
                builder.returns("java/lang/Object", SignatureQualifiers.RESULT_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 1: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                // Kinds 1 and 2 describe predicate shapes: one or two Object parameters, returning
                // a primitive boolean.
                builder.returnsPrimitive(PrimitiveKind.BOOLEAN);
                return UnitValue.INSTANCE;
            }
            case 2: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                builder.returnsPrimitive(PrimitiveKind.BOOLEAN);
                return UnitValue.INSTANCE;
            }
            case 3: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 4: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                // Passes two qualifiers, where the Object returns pass one. Kind 9 builds exactly
                // the same shape.
                builder.returns("java/util/stream/Stream", SignatureQualifiers.COMMON_QUALIFIERS, SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 5: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                // Kind 5 takes two Object parameters and declares no return. Kind 7 adds an Object
                // return to the same two parameters.
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 6: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                builder.returns("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 7: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                builder.returns("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 8: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.returns("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 9: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.returns("java/util/stream/Stream", SignatureQualifiers.COMMON_QUALIFIERS, SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 10: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                // UnaryOperator also gets two qualifiers, as Stream does in kinds 4 and 9.
                builder.parameter("java/util/function/UnaryOperator", SignatureQualifiers.COMMON_QUALIFIERS, SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 11: {
                // Kinds 3, 11 and 12 each declare a single Object parameter and nothing else.
                // Kinds 8, 13 and 14 each declare only an Object return.
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 12: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.parameter("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 13: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.returns("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            case 14: {
                MethodSignatureBuilder builder = (MethodSignatureBuilder) obj;
                builder.returns("java/lang/Object", SignatureQualifiers.COMMON_QUALIFIERS);
                return UnitValue.INSTANCE;
            }
            default:
                // Any kind outside 0 to 14 lands here and treats obj as a name. It returns TRUE
                // unless the name equals EXCLUDED_NAME.
                Boolean bool;
                if (obj != null) {
                    bool = Boolean.valueOf(!((DeclarationName) obj).equals(KotlinClasses.EXCLUDED_NAME));
                } else {
                    // A null name is reported rather than thrown. The method then returns null
                    // instead of a Boolean, so callers must accept a null result.
                    Logger3.reportNull("Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor$1.invoke must not be null");
                    bool = null;
                }
                return bool;
        }
    }
}
