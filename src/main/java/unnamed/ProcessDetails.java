/*
 * Immutable value object describing a process by name, pid, importance and whether it is the
 * default process, with field-wise equals, hashCode and toString.
 */
package unnamed;

public final class ProcessDetails extends ProcessInfo {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ProcessInfo) {
                ProcessDetails processDetails = (ProcessDetails) obj;
                // processName must be non-null; it is dereferenced here and in hashCode.
                if (this.processName.equals(processDetails.processName) && this.pid == processDetails.pid && this.importance == processDetails.importance && this.defaultProcess == processDetails.defaultProcess) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = (this.processName.hashCode() ^ 1000003) * 1000003;
        int i = this.pid;
        // Each field is XORed in and multiplied by 1000003; the boolean adds 1231 for true and
        // 1237 for false, the values Boolean.hashCode uses.
        return (((hash ^ i) * 1000003) ^ this.importance) * 1000003 ^ (this.defaultProcess ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ProcessDetails{processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", defaultProcess=" + this.defaultProcess + "}";
    }
}
