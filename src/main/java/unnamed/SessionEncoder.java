/*
 * Writes a SessionRecord to a ValueWriter as twelve named fields, in a fixed order. The descriptor
 * names set here are the keys in the output, so renaming one changes the encoded form. A single
 * shared INSTANCE is used because the encoder holds no state of its own.
 */
package unnamed;

import java.io.IOException;

public final class SessionEncoder implements ObjectEncoder {
    public static final SessionEncoder INSTANCE;
    public static final FieldDescriptor GENERATOR_KEY;
    public static final FieldDescriptor IDENTIFIER_KEY;
    public static final FieldDescriptor APP_QUALITY_SESSION_ID_KEY;
    public static final FieldDescriptor STARTED_AT_KEY;
    public static final FieldDescriptor ENDED_AT_KEY;
    public static final FieldDescriptor CRASHED_KEY;
    public static final FieldDescriptor APP_KEY;
    public static final FieldDescriptor USER_KEY;
    public static final FieldDescriptor OS_KEY;
    public static final FieldDescriptor DEVICE_KEY;
    public static final FieldDescriptor EVENTS_KEY;
    public static final FieldDescriptor GENERATOR_TYPE_KEY;

    @Override
    public final void encode(Object obj, Object writer) throws IOException {
        // The record must also be a SessionRecordData, because every field below is read through
        // that cast.
        SessionRecord sessionRecord = (SessionRecord) obj;
        ValueWriter valueWriter = (ValueWriter) writer;
        // The write order matches the order in which the descriptors are declared. Each value goes
        // through the writer method for its own type.
        valueWriter.writeObject(GENERATOR_KEY, ((SessionRecordData) sessionRecord).generator);
        // The identifier is written as UTF-8 bytes, not as a string. "abc" becomes three bytes,
        // and non-ASCII characters take more than one byte each.
        valueWriter.writeObject(IDENTIFIER_KEY, ((SessionRecordData) sessionRecord).identifier.getBytes(ReportCharsets.UTF_8));
        valueWriter.writeObject(APP_QUALITY_SESSION_ID_KEY, ((SessionRecordData) sessionRecord).appQualitySessionId);
        // startedAt goes through writeLong, but endedAt below goes through writeObject, so the
        // writer receives it as an object, not a long.
        valueWriter.writeLong(STARTED_AT_KEY, ((SessionRecordData) sessionRecord).startedAt);
        valueWriter.writeObject(ENDED_AT_KEY, ((SessionRecordData) sessionRecord).endedAt);
        // crashed uses the boolean writer and generatorType uses the int writer. The remaining
        // nested values are passed as objects for the writer to encode.
        valueWriter.writeBoolean(CRASHED_KEY, ((SessionRecordData) sessionRecord).crashed);
        valueWriter.writeObject(APP_KEY, ((SessionRecordData) sessionRecord).app);
        valueWriter.writeObject(USER_KEY, ((SessionRecordData) sessionRecord).user);
        valueWriter.writeObject(OS_KEY, ((SessionRecordData) sessionRecord).os);
        valueWriter.writeObject(DEVICE_KEY, ((SessionRecordData) sessionRecord).device);
        valueWriter.writeObject(EVENTS_KEY, ((SessionRecordData) sessionRecord).events);
        valueWriter.writeInt(GENERATOR_TYPE_KEY, ((SessionRecordData) sessionRecord).generatorType);
    }

    static {
        // INSTANCE is created before the descriptors. That order is harmless because encode reads
        // the descriptor fields only when it runs.
        INSTANCE = new SessionEncoder();
        GENERATOR_KEY = FieldDescriptor.of("generator");
        IDENTIFIER_KEY = FieldDescriptor.of("identifier");
        APP_QUALITY_SESSION_ID_KEY = FieldDescriptor.of("appQualitySessionId");
        STARTED_AT_KEY = FieldDescriptor.of("startedAt");
        ENDED_AT_KEY = FieldDescriptor.of("endedAt");
        CRASHED_KEY = FieldDescriptor.of("crashed");
        APP_KEY = FieldDescriptor.of("app");
        USER_KEY = FieldDescriptor.of("user");
        OS_KEY = FieldDescriptor.of("os");
        DEVICE_KEY = FieldDescriptor.of("device");
        EVENTS_KEY = FieldDescriptor.of("events");
        GENERATOR_TYPE_KEY = FieldDescriptor.of("generatorType");
    }
}
