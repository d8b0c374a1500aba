/*
 * Encodes a log request by writing its list of log events as one object under the logRequest key.
 * The request must be a LogRequestImpl, or the cast throws ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements na2 {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final qv0 LOG_REQUEST_KEY = qv0.a("logRequest");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        wp logRequest = (wp) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        ArrayList logEvents = ((LogRequestImpl) logRequest).logEvents;
        valueWriter.writeObject(LOG_REQUEST_KEY, logEvents);
    }
}
