/*
 * Runs one of two callbacks chosen by the kind byte, casting key and holder to whatever that kind
 * needs. Kind 0 compares an incoming name with a file's name and, on a match, pushes Unit into the
 * holder. It tries trySend_JP2dKIU first and falls back to a blocking run when the result is a
 * FailureValue. Any other kind passes a throwable to a listener, closes a channel with it and
 * drains what is left in the channel. Both paths return Unit.INSTANCE. The byte passed to the
 * constructor must match the objects passed with it, or the casts fail.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.CancellationException;

public final class CallbackFunction extends LambdaBase implements CompletionHandler2 {
    public final byte kind;
    public final Serializable key;
    public final Object holder;

    public CallbackFunction(byte b, Serializable serializable, Object obj) {
        super(1);
        this.kind = b;
        this.key = serializable;
        this.holder = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        byte b = this.kind;
        Object obj2 = this.holder;
        Serializable serializable = this.key;
        switch (b) {
            case 0:
                String directoryName = (String) obj;
                String fileName = ((File) serializable).getName();
                // Nothing happens unless the two names are equal, so a name that differs from the
                // file's name leaves the holder untouched.
                if (CollectionUtils.areEqual(directoryName, fileName)) {
                    yh2 updateScope = (yh2) obj2;
                    Object sendResult = ((ChannelSender) updateScope).trySend_JP2dKIU(unit);
                    Unit unit2 = null;
                    // A result that is not a FailureValue means the non-blocking send went
                    // through, so no blocking run is needed.
                    if (!(sendResult instanceof FailureValue)) {
                        unit2 = (Unit) sendResult;
                    } else {
                        // Sending failed without blocking; fall back to a blocking send.
                        ResultWrapper2 wrapped = (ResultWrapper2) ButtonStyler.blockingRun(new AerialFetchContinuation(updateScope, null, (byte) 3));
                        Object value = wrapped.value;
                    }
                }
                break;
            // Every kind other than 0 comes here. The listener hears of the throwable, which may
            // be null, before the channel is closed, and closing comes before the drain so the
            // loop below can empty the channel.
            default:
                ClosableResourceLambda listener = (ClosableResourceLambda) serializable;
                Throwable th = (Throwable) obj;
                listener.invoke(th);
                TaggedHolder2 tagged = (TaggedHolder2) obj2;
                MessageChannel channel = (MessageChannel) tagged.tertiary;
                channel.close(th, false);
                // The loop ends when getOrNull yields null. Each drained item's deferred is failed
                // with the throwable, or with a CancellationException when the throwable is null,
                // so no waiter is left hanging.
                while (true) {
                    Object obj3 = ResultWrapper2.getOrNull(channel.tryReceive_PtdJZtk());
                    if (obj3 != null) {
                        ((ScopedCallback) obj3).deferred.fail(th == null ? new CancellationException("DataStore scope was cancelled before updateData could complete") : th);
                    } else {
                        break;
                    }
                }
                break;
        }
        return unit;
    }
}
