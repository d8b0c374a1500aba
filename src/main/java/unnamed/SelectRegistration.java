/*
 * Callable reference to MessageChannel.registerSelectForSend, shared as INSTANCE and taking the
 * channel, a select instance and an element. invoke handles only a null select instance: it passes
 * p2 to sendToSelect and returns Unit. A non-null one goes to ValueChecks.unreachable.
 */
package unnamed;

import kotlin.Unit;

public final class SelectRegistration extends FunctionReferenceBase implements TriFunction {
    public static final SelectRegistration INSTANCE = new SelectRegistration(3, MessageChannel.class, "registerSelectForSend", "registerSelectForSend(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    public SelectRegistration(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        MessageChannel p = (MessageChannel) p0;
        if (p1 == null) {
            p.sendToSelect(p2);
            return Unit.INSTANCE;
        }
        ValueChecks.unreachable();
        return null;
    }
}
