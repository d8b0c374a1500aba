/*
 * Captures an owner, a descriptor and an argument so that a call into ActionOwner can run later
 * through invoke. The kind byte selects which static ActionOwner method receives them.
 */
package unnamed;

public final class DeferredInvocation implements Supplier4 {
    public final ActionOwner owner;
    public final Descriptor descriptor;
    public final Object argument;
    public final byte kind;

    public DeferredInvocation(ActionOwner owner, Descriptor descriptor, Object argument, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.descriptor = descriptor;
        this.argument = argument;
    }

    public final Object invoke() {
        Object argument = this.argument;
        // Only kind 0 goes to invokeWithDescriptor; every other value falls through to
        // invokePlain.
        switch (this.kind) {
            case 0:
                return ActionOwner.invokeWithDescriptor(this.owner, this.descriptor, argument);
            default:
                return ActionOwner.invokePlain(this.owner, this.descriptor, argument);
        }
    }
}
