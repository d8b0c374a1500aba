/*
 * Connection and run states as nine singleton subclasses of one base, each created once as its
 * INSTANCE with a private constructor and no data. Since each state has only that one instance,
 * code can compare states with == instead of equals.
 */
package unnamed;

public abstract class SealedState extends StateBase {
    /**
     * Passes null to StateBase; it is reached only through the public constructor below.
     */
    private SealedState() {
        super(null);
    }

    /**
     * The marker argument is ignored. The nested states call super(null), and a single null
     * argument resolves to this one-argument constructor.
     */
    public SealedState(DefaultMarker marker) {
        this();
    }

    public static final class Connecting extends SealedState {
        /**
         * Built eagerly during class initialization; this is the only Connecting instance.
         */
        public static final SealedState.Connecting INSTANCE = new SealedState.Connecting();

        private Connecting() {
            super(null);
        }
    }

    public static final class Connected extends SealedState {
        public static final SealedState.Connected INSTANCE = new SealedState.Connected();

        private Connected() {
            super(null);
        }
    }

    public static final class Closed extends SealedState {
        public static final SealedState.Closed INSTANCE = new SealedState.Closed();

        private Closed() {
            super(null);
        }
    }

    public static final class Closing extends SealedState {
        public static final SealedState.Closing INSTANCE = new SealedState.Closing();

        private Closing() {
            super(null);
        }
    }

    public static final class Failed extends SealedState {
        public static final SealedState.Failed INSTANCE = new SealedState.Failed();

        private Failed() {
            super(null);
        }
    }

    public static final class Idle extends SealedState {
        public static final SealedState.Idle INSTANCE = new SealedState.Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Stopped extends SealedState {
        public static final SealedState.Stopped INSTANCE = new SealedState.Stopped();

        private Stopped() {
            super(null);
        }
    }

    public static final class Ready extends SealedState {
        public static final SealedState.Ready INSTANCE = new SealedState.Ready();

        private Ready() {
            super(null);
        }
    }

    public static final class Running extends SealedState {
        public static final SealedState.Running INSTANCE = new SealedState.Running();

        private Running() {
            super(null);
        }
    }
}
