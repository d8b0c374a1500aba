/*
 * Immutable value describing a process by name, pid, importance and a default-process flag.
 * equals, hashCode and toString each use all four fields.
 */
package unnamed;

public final class ProcessDetails2 {
    public final String processName;
    
    public final int pid;
    
    public final int importance;
    
    public final boolean isDefaultProcess;
    
    /**
     * processName must be non-null, because equals and hashCode call methods on it.
     */
    public ProcessDetails2(String str, int pid, int importance, boolean isDefaultProcess) {
        this.processName = str;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }
    
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProcessDetails2) {
                ProcessDetails2 processDetails2 = (ProcessDetails2) obj;
                // All four fields must match, and the name is compared by content.
                return this.processName.equals(processDetails2.processName) && this.pid == processDetails2.pid && this.importance == processDetails2.importance && this.isDefaultProcess == processDetails2.isDefaultProcess;
            }
            return false;
        }
        return true;
    }
    
    public final int hashCode() {
        // Starts from the name hash times 31, folds pid and then importance through
        // CommonUtils.hashCombine with 31, and adds the flag's Boolean hash.
        return Boolean.hashCode(this.isDefaultProcess) + CommonUtils.hashCombine(this.importance, CommonUtils.hashCombine(this.pid, this.processName.hashCode() * 31, 31), 31);
    }
    
    public final String toString() {
        String str = this.processName;
        int i11 = this.pid;
        int i12 = this.importance;
        boolean z11 = this.isDefaultProcess;
        // The printed label is "ProcessDetails(" followed by the four fields.
        return "ProcessDetails(processName=" + str + ", pid=" + i11 + ", importance=" + i12 + ", isDefaultProcess=" + z11 + ")";
    }
}
