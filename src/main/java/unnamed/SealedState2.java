/*
 * Closed state hierarchy over BaseState with two singleton variants, Pending and Ready. Their
 * constructors are private, so each is reachable only through its INSTANCE field.
 */
package unnamed;

public abstract class SealedState2 extends BaseState {

    /**
     * The marker is ignored, and the private constructor passes null to BaseState.
     */
    public SealedState2(DefaultMarker marker) {
        this();
    }
    
    private SealedState2() {
        super(null);
    }
    
    public static final class Pending extends SealedState2 {
        public static final SealedState2.Pending INSTANCE = new SealedState2.Pending();

        private Pending() {
            // super(null) resolves to the marker-taking constructor, the only one with a
            // parameter.
            super(null);
        }
    }

    
    public static final class Ready extends SealedState2 {
        public static final SealedState2.Ready INSTANCE = new SealedState2.Ready();

        private Ready() {
            super(null);
        }
    }

}
