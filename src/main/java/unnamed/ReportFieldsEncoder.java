/*
 * Stateless singleton encoder. It writes a report's files field and then its orgId field to a
 * ValueWriter, each under a fixed field key.
 */
package unnamed;

import java.io.IOException;

public final class ReportFieldsEncoder implements PayloadEncoder {
    public static final ReportFieldsEncoder INSTANCE = new ReportFieldsEncoder();
    public static final FieldKey FILES_DESCRIPTOR = FieldKey.of("files");
    public static final FieldKey ORG_ID_DESCRIPTOR = FieldKey.of("orgId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The payload is cast to ReportData to read its fields, so any other ReportPayload type
        // throws ClassCastException.
        ReportPayload reportPayload = (ReportPayload) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        valueWriter.writeObject(FILES_DESCRIPTOR, ((ReportData) reportPayload).files);
        valueWriter.writeObject(ORG_ID_DESCRIPTOR, ((ReportData) reportPayload).orgId);
    }
}
