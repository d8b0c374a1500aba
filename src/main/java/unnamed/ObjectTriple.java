/*
 * Immutable, serializable value that holds three objects, any of which may be null, with equality,
 * hashing and a string form built from all three.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectTriple implements Serializable {
    public final Object first;
    
    public final Object second;
    
    public final Object third;
    
    public ObjectTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ObjectTriple)) return false;
        
        ObjectTriple triple = (ObjectTriple) other;
        // Fields are compared in order through EqualityUtils.areEqual, and the first mismatch
        // returns false.
        if (!EqualityUtils.areEqual(first, triple.first)) return false;
        if (!EqualityUtils.areEqual(second, triple.second)) return false;
        if (!EqualityUtils.areEqual(third, triple.third)) return false;
        return true;
    }
    
    @Override
    public final int hashCode() {
        Object firstObj = first;
        // The hash is (h1*31 + h2)*31 + h3, with null counted as 0. For example, hashes 1, 2 and 3
        // give (31+2)*31+3 = 1026.
        int firstHash = (firstObj == null ? 0 : firstObj.hashCode()) * 31;
        int secondHash = second == null ? 0 : second.hashCode();
        int totalHash = (firstHash + secondHash) * 31;
        Object thirdObj = third;
        return (thirdObj != null ? thirdObj.hashCode() : 0) + totalHash;
    }
    
    @Override
    public final String toString() {
        // For example, "x", null and 3 print as "(x, null, 3)".
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
