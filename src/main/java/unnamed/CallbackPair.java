/*
 * Holds one CallbackA and one CallbackB; the constructor takes the B callback first.
 */
package unnamed;

public final class CallbackPair {
    public final CallbackA callbackA;
    public final CallbackB callbackB;

    public CallbackPair(CallbackB callbackB, CallbackA callbackA) {
        this.callbackA = callbackA;
        this.callbackB = callbackB;
    }
}
