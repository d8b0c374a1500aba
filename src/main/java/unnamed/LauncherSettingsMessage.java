/*
 * A generated-style message type with three private fields. Its single default instance is created
 * and registered with GeneratedMessageBase when the class loads, and dynamicMethod answers the
 * base class's requests for instances and metadata.
 */
package unnamed;

public final class LauncherSettingsMessage extends GeneratedMessageBase {
    private static final LauncherSettingsMessage DEFAULT_INSTANCE;
    private int flags;
    private int mode;
    private boolean enabled;

    static {
        LauncherSettingsMessage instance = new LauncherSettingsMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(LauncherSettingsMessage.class, instance);
    }

    public static LauncherSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // GeneratedMessageBase
    public final Object dynamicMethod(int methodToInvoke) {
        // Requests are numbered from 1: 1 gives byte 1, 3 the message info, 4 a new instance, 5 a
        // ProtoValueHolder and 6 the default instance. Any other value reaches throw null, which
        // raises NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2: // Message info.
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ""});
            case 3: // New instance.
                return new LauncherSettingsMessage();
            case 4:
                return new ProtoValueHolder(DEFAULT_INSTANCE);
            case 5: // Default instance.
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getModeNumber() {
        // A stored mode of 0 gives 2, 1 gives 3 and 2 gives 4; any other value gives 1.
        int m4;
        int mode = this.mode;
        if (mode != 0) {
            m4 = 3;
            if (mode != 1) {
                m4 = 4;
                if (mode != 2) {
                    m4 = 0;
                }
            }
        } else {
            m4 = 2;
        }
        if (m4 == 0) {
            return 1;
        }
        return m4;
    }
}
