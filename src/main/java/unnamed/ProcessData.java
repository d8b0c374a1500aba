/*
 * Serializable record of a process id and a uuid string. It has two constructors: one takes a
 * bitmask of the fields that were seen and throws when either field is missing; the other
 * null-checks the uuid directly.
 */
package unnamed;

@SerializableType
public final class ProcessData {
    public static final ProcessDataCompanion Companion = new ProcessDataCompanion();
    public final int pid;
    public final String uuid;

    public ProcessData(int seenFields, int pid, String uuid) {
        // Bits 0 and 1 must both be set. For example, seenFields 1 gives 1 & 3 = 1, which is not
        // 3, so the missing-field error is raised with the serializer's descriptor.
        if (3 != (seenFields & 3)) {
            SerializationErrors.throwMissingFieldException(seenFields, 3, ProcessDataSerializer.INSTANCE.getDescriptor());
        }

        this.pid = pid;
        this.uuid = uuid;
    }

    public ProcessData(int pid, String uuid) {
        // Throws NullPointerException for a null uuid.
        uuid.getClass();
        this.pid = pid;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProcessData)) {
            return false;
        } else {
            ProcessData information = (ProcessData)other;
            if (this.pid != information.pid) {
                return false;
            } else if (!CollectionUtils.areEqual(this.uuid, information.uuid)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The uuid's hash plus 31 times pid's hash. For example, pid 2 and uuid "a" give 97 + 62 =
        // 159.
        return this.uuid.hashCode() + Integer.hashCode(this.pid) * 31;
    }

    @Override
    public final String toString() {
        return FragmentTransactions.appendAndClose(new StringBuilder("ProcessData(pid=").append(this.pid).append(", uuid="), this.uuid, ')');
    }
}
