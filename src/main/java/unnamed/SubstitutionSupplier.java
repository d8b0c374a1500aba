/*
 * Computes, on demand, one of three values for a class descriptor, chosen by mode.
 */
package unnamed;

import java.util.List;

public final class SubstitutionSupplier implements Supplier4 {
    public final ClassDescriptorBase type;

    public final byte mode;

    public SubstitutionSupplier(ClassDescriptorBase descriptor, byte mode) {
        this.mode = mode;
        type = descriptor;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // The member scope is fetched before the error check, so it is requested even for
                // error classes.
                Delegate delegate = type.getMemberScope();
                RefinedTypeFactory refinedTypeFactory = new RefinedTypeFactory(this, (byte) 1);
                PlaceholderType placeholder = Nodes.PLACEHOLDER;
                TypeSubstitution simpleType;
                // An error class gets an error type naming the class instead of a constructed
                // type.
                if (ErrorTypes.isErrorClass(type)) {
                    simpleType = ErrorTypes.createErrorType(ErrorKind.UNABLE_TO_SUBSTITUTE_TYPE, new String[]{type.toString()});
                } else {
                    TypeConstructor constructor = type.getTypeConstructor();
                    // A missing constructor or member scope is reported through reportNull and
                    // then ends in a NullPointerException.
                    if (constructor == null) {
                        Nodes.reportNull(12);
                        throw null;
                    }
                    if (delegate == null) {
                        Nodes.reportNull(13);
                        throw null;
                    }
                    // The constructor's own parameters, turned into projections, become the type
                    // arguments, and the type gets empty attributes.
                    List parameters = Nodes.toProjections(constructor.getParameters());
                    TypeAttributeSet.Companion.getClass();
                    simpleType = TypeFactory.createSimpleType(TypeAttributeSet.EMPTY, constructor, parameters, false, delegate, refinedTypeFactory);
                }
                return simpleType;
            case 1:
                // Mode 1 wraps the member scope; any other mode returns a receiver for the class.
                return new ScopeWrapper(type.getMemberScope());
            default:
                return new ClassReceiver(type);
        }
    }
}
