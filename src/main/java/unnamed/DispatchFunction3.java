/*
 * Adapts a DispatchOwner to Transformer: mode 0 sends each Payload to DispatchOwner.handleFirst,
 * and any other mode byte sends it to handleSecond, always passing the owner fixed at
 * construction.
 */
package unnamed;

public final class DispatchFunction3 implements Transformer {
    public final byte mode;
    public final DispatchOwner owner;

    public DispatchFunction3(DispatchOwner dispatchOwner, byte b) {
        this.mode = b;
        this.owner = dispatchOwner;
    }

    @Override // unnamed.Transformer
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0:
                return DispatchOwner.handleFirst(this.owner, (Payload) p0);
            default:
                return DispatchOwner.handleSecond(this.owner, (Payload) p0);
        }
    }
}
