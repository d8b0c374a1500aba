/*
 * Encoder that writes a session sampling config as two object fields and one double rate. The
 * singleton and the field descriptors are created once, in the static block.
 */
package unnamed;

import java.io.IOException;

public final class SessionEncoder2 implements ObjectEncoder {
    public static final SessionEncoder2 INSTANCE;
    public static final FieldDescriptor performanceKey;
    public static final FieldDescriptor crashlyticsKey;
    public static final FieldDescriptor samplingRateKey;

    @Override
    public final void encode(Object object, Object output) throws IOException {
        // The object must be a SessionSamplingConfig, or the cast throws ClassCastException.
        SessionSamplingConfig config = (SessionSamplingConfig)object;
        ValueWriter writer = (ValueWriter)output;
        writer.writeObject(performanceKey, config.performance);
        writer.writeObject(crashlyticsKey, config.crashlytics);
        // The sampling rate is written as a double, not as an object.
        writer.writeDouble(samplingRateKey, config.sessionSamplingRate);
    }

    static {
        INSTANCE = new SessionEncoder2();
        performanceKey = FieldDescriptor.of("performance");
        crashlyticsKey = FieldDescriptor.of("crashlytics");
        samplingRateKey = FieldDescriptor.of("sessionSamplingRate");
    }
}
