/*
 * Immutable pair of an installation id and an auth token with value-based equality. equals and
 * hashCode both use the two fields, so equal instances hash alike. toString starts with the id and
 * passes the token to appendValue along with a closing parenthesis.
 */
package unnamed;

public final class InstallationId {
    public final String fid;
    public final String authToken;

    public InstallationId(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallationId)) {
            return false;
        }
        InstallationId firebaseInstallationId = (InstallationId) obj;
        // The ids are compared first, and the tokens only when the ids match.
        if (!CollectionUtils.areEqual(fid, firebaseInstallationId.fid)) {
            return false;
        }
        return CollectionUtils.areEqual(authToken, firebaseInstallationId.authToken);
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0, so an instance with both fields null hashes to 0.
        int hashCode = fid == null ? 0 : fid.hashCode();
        return (hashCode * 31) + (authToken != null ? authToken.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("FirebaseInstallationId(fid=").append(fid).append(", authToken=");
        return FragmentTransactions.appendValue(append, authToken, ')');
    }
}
