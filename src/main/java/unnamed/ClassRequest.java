/*
 * Value key that pairs a ClassId with a list, with equals and hashCode over both fields so that
 * equal pairs hash alike.
 */
package unnamed;

import java.util.List;

public final class ClassRequest {
    public final List typeParametersCount;
    public final ClassId classId;

    public ClassRequest(ClassId classId, List list) {
        // Null check: a null classId throws here, so equals and hashCode can rely on it.
        classId.getClass();
        this.classId = classId;
        this.typeParametersCount = list;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassRequest)) {
            return false;
        }
        ClassRequest classRequest = (ClassRequest) other;
        return CollectionUtils.areEqual(this.classId, classRequest.classId) && this.typeParametersCount.equals(classRequest.typeParametersCount);
    }

    public int hashCode() {
        // Combines as 31 * classId hash + list hash; for example, hashes 2 and 5 give 67.
        return this.typeParametersCount.hashCode() + (this.classId.hashCode() * 31);
    }

    public String toString() {
        return "ClassRequest(classId=" + this.classId + ", typeParametersCount=" + this.typeParametersCount + ")";
    }
}
