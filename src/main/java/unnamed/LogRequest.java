/*
 * Immutable value object for one batch of log events, with request wall time and uptime in
 * milliseconds, client info and an optional numeric or named log source. Equality, hashing and
 * text form cover every field plus a quality-of-service tier that is always QosTier.DEFAULT.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends BaseRequest {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    /**
     * Nullable, like logSourceName; both are compared and hashed with explicit null handling.
     */
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof BaseRequest) {
                LogRequest logRequest = (LogRequest) obj;
                // clientInfo and logEvents must be non-null; they are dereferenced without a
                // check.
                if (this.requestTimeMs == logRequest.requestTimeMs && this.requestUptimeMs == logRequest.requestUptimeMs && this.clientInfo.equals(logRequest.clientInfo)) {
                    Integer otherSource = logRequest.logSource;
                    Integer source = this.logSource;
                    if (source != null ? source.equals(otherSource) : otherSource == null) {
                        String otherSourceName = logRequest.logSourceName;
                        String sourceName = this.logSourceName;
                        // The tier term is QosTier.DEFAULT on both sides, so it never tells two
                        // requests apart.
                        if ((sourceName != null ? sourceName.equals(otherSourceName) : otherSourceName == null) && this.logEvents.equals(logRequest.logEvents) && QosTier.DEFAULT.equals(QosTier.DEFAULT)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        // Each long is folded to an int as (v ^ v >>> 32), the same as Long.hashCode, and each
        // step XORs in a field then multiplies by 1000003; e.g. requestTimeMs 5 folds to 5, giving
        // (5 ^ 1000003) * 1000003 before uptime is mixed in.
        int hash = (this.clientInfo.hashCode() ^ ((((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((uptimeMs >>> 32) ^ uptimeMs))) * 1000003)) * 1000003;
        Integer source = this.logSource;
        // A null source contributes 0, the same as an Integer whose hash is 0; such collisions are
        // allowed because equals still separates them.
        int hash2 = (hash ^ (source == null ? 0 : source.hashCode())) * 1000003;
        String sourceName = this.logSourceName;
        return ((((hash2 ^ (sourceName != null ? sourceName.hashCode() : 0)) * 1000003) ^ this.logEvents.hashCode()) * 1000003) ^ QosTier.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + QosTier.DEFAULT + "}";
    }
}
