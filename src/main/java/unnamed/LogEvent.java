/*
 * Holds one logged event as an immutable value: timestamps, an optional code, compliance and
 * network details, experiment ids, and a source extension given both as raw bytes and as JSON
 * text. equals, hashCode and toString cover every field, with the byte array compared, hashed and
 * printed by content, so events built from equal data act as the same key in hash-based
 * collections.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends EventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final ComplianceData complianceData;
    public final long eventUptimeMs;
    /**
     * Stored as the caller's array reference; changing that array afterwards changes the results
     * of equals, hashCode and toString.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;
    public final ExperimentIdList experimentIds;

    public LogEvent(long eventTimeMs, Integer eventCode, ComplianceData complianceData, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo, ExperimentIdList experimentIds) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
        this.experimentIds = experimentIds;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Fields are checked in declaration order and the check stops at the first mismatch; each
        // nullable field counts as equal when both sides are null.
        if (obj instanceof EventBase) {
            EventBase eventBase = (EventBase) obj;
            LogEvent logEvent = (LogEvent) eventBase;
            if (this.eventTimeMs == logEvent.eventTimeMs) {
                Integer code = this.eventCode;
                if (code != null ? code.equals(logEvent.eventCode) : logEvent.eventCode == null) {
                    ComplianceData complianceData = this.complianceData;
                    if ((complianceData != null ? complianceData.equals(logEvent.complianceData) : logEvent.complianceData == null) && this.eventUptimeMs == logEvent.eventUptimeMs) {
                        byte[] otherSourceExtension = eventBase instanceof LogEvent ? ((LogEvent) eventBase).sourceExtension : logEvent.sourceExtension;
                        // Arrays.equals compares contents, so distinct arrays holding the same
                        // bytes match, and two null arrays match as well.
                        if (Arrays.equals(this.sourceExtension, otherSourceExtension)) {
                            String json = this.sourceExtensionJsonProto3;
                            if ((json != null ? json.equals(logEvent.sourceExtensionJsonProto3) : logEvent.sourceExtensionJsonProto3 == null) && this.timezoneOffsetSeconds == logEvent.timezoneOffsetSeconds) {
                                NetworkConnectionInfo networkConnectionInfo = this.networkConnectionInfo;
                                if (networkConnectionInfo != null ? networkConnectionInfo.equals(logEvent.networkConnectionInfo) : logEvent.networkConnectionInfo == null) {
                                    ExperimentIdList experimentIdList = this.experimentIds;
                                    ExperimentIdList otherExperimentIds = logEvent.experimentIds;
                                    if (experimentIdList != null ? experimentIdList.equals(otherExperimentIds) : otherExperimentIds == null) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        long timeMs = this.eventTimeMs;
        Integer code = this.eventCode;
        // Each step xors in one field's hash and multiplies by 1000003, and a long v is folded to
        // an int as v ^ (v >>> 32). For eventTimeMs 1 the fold is 1, and 1 ^ 1000003 gives
        // 1000002, which is multiplied by 1000003 before the code's hash is mixed in.
        int result = (((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003) ^ (code == null ? 0 : code.hashCode())) * 1000003;
        ComplianceData complianceData = this.complianceData;
        int complianceHash = complianceData == null ? 0 : complianceData.hashCode();
        long uptimeMs = this.eventUptimeMs;
        int withUptime = (((result ^ complianceHash) * 1000003) ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003;
        // Arrays.hashCode matches the content comparison in equals, so equal events always get
        // equal hashes.
        int withExtension = (Arrays.hashCode(this.sourceExtension) ^ withUptime) * 1000003;
        String json = this.sourceExtensionJsonProto3;
        int jsonHash = json == null ? 0 : json.hashCode();
        long offsetSeconds = this.timezoneOffsetSeconds;
        int withOffset = (((withExtension ^ jsonHash) * 1000003) ^ ((int) (offsetSeconds ^ (offsetSeconds >>> 32)))) * 1000003;
        NetworkConnectionInfo networkConnectionInfo = this.networkConnectionInfo;
        int networkHash = networkConnectionInfo == null ? 0 : networkConnectionInfo.hashCode();
        ExperimentIdList experimentIdList = this.experimentIds;
        // No multiply follows the last field, so the hash of experimentIds is xored in as the
        // final step.
        return (withOffset ^ networkHash) * 1000003 ^ (experimentIdList != null ? experimentIdList.hashCode() : 0);
    }

    public final String toString() {
        // Arrays.toString prints the byte values, or "null" for a null array, instead of the
        // array's identity.
        String arrays = Arrays.toString(this.sourceExtension);
        StringBuilder sb = new StringBuilder("LogEvent{eventTimeMs=");
        sb.append(this.eventTimeMs);
        sb.append(", eventCode=");
        sb.append(this.eventCode);
        sb.append(", complianceData=");
        sb.append(this.complianceData);
        sb.append(", eventUptimeMs=");
        sb.append(this.eventUptimeMs);
        sb.append(", sourceExtension=");
        sb.append(arrays);
        sb.append(", sourceExtensionJsonProto3=");
        sb.append(this.sourceExtensionJsonProto3);
        sb.append(", timezoneOffsetSeconds=");
        sb.append(this.timezoneOffsetSeconds);
        sb.append(", networkConnectionInfo=");
        sb.append(this.networkConnectionInfo);
        sb.append(", experimentIds=");
        sb.append(this.experimentIds);
        sb.append("}");
        return sb.toString();
    }
}
