/*
 * Writes the six session fields of a LogEvent2 to a ValueWriter, each under its own named
 * FieldKey. The encoder has no instance state, so the single shared INSTANCE can be reused for
 * every event.
 */
package unnamed;

import java.io.IOException;

public final class EventEncoder2 implements FieldEncoder {
    public static final EventEncoder2 INSTANCE = new EventEncoder2();
    public static final FieldKey timestampKey = FieldKey.named("timestamp");
    public static final FieldKey typeKey = FieldKey.named("type");
    public static final FieldKey appKey = FieldKey.named("app");
    public static final FieldKey deviceKey = FieldKey.named("device");
    public static final FieldKey logKey = FieldKey.named("log");
    public static final FieldKey rolloutsKey = FieldKey.named("rollouts");

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Both casts throw ClassCastException on other types, and the field reads below cast value
        // again to SessionEvent, so it must be one.
        LogEvent2 logEvent = (LogEvent2) value;
        ValueWriter valueWriter = (ValueWriter) output;
        // Only the timestamp uses writeLong; the rest go through writeObject in the fixed order
        // type, app, device, log, rollouts.
        valueWriter.writeLong(EventEncoder2.timestampKey, ((SessionEvent) logEvent).timestamp);
        valueWriter.writeObject(EventEncoder2.typeKey, ((SessionEvent) logEvent).type);
        valueWriter.writeObject(EventEncoder2.appKey, ((SessionEvent) logEvent).app);
        valueWriter.writeObject(EventEncoder2.deviceKey, ((SessionEvent) logEvent).device);
        valueWriter.writeObject(EventEncoder2.logKey, ((SessionEvent) logEvent).log);
        valueWriter.writeObject(EventEncoder2.rolloutsKey, ((SessionEvent) logEvent).rollouts);
    }
}
