/*
 * Immutable value that holds the result of an installation request: a uri, a fid, a refresh token,
 * a pn auth token and an int response code. equals and hashCode both cover all five fields and
 * treat nulls safely. toString prints the response code by name.
 */
package unnamed;

public final class InstallationResponse {
    public final String fid;
    public final pn authToken;
    public final String refreshToken;
    public final int responseCode;
    public final String uri;

    public InstallationResponse(String str, String str2, String str3, pn pnVar, int i) {
        this.uri = str;
        this.fid = str2;
        this.refreshToken = str3;
        this.authToken = pnVar;
        this.responseCode = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationResponse) {
            InstallationResponse a = (InstallationResponse) obj;
            String str = this.uri;
            // Each reference field matches when both values are null or when equals holds. A
            // mismatch falls through to the final false.
            if (str != null ? str.equals(a.uri) : a.uri == null) {
                String str2 = this.fid;
                if (str2 != null ? str2.equals(a.fid) : a.fid == null) {
                    String str3 = this.refreshToken;
                    if (str3 != null ? str3.equals(a.refreshToken) : a.refreshToken == null) {
                        pn pnVar = this.authToken;
                        if (pnVar != null ? pnVar.equals(a.authToken) : a.authToken == null) {
                            int i = this.responseCode;
                            int i2 = a.responseCode;
                            // A response code of 0 counts as absent: it matches only another 0. A
                            // nonzero code is compared through WindowUtils.a.
                            if (i != 0) {
                                if (WindowUtils.a(i, i2)) {
                                    return true;
                                }
                            } else if (i2 == 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.uri;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.fid;
        int hashCode2 = str2 == null ? 0 : str2.hashCode();
        String str3 = this.refreshToken;
        int hashCode3 = str3 == null ? 0 : str3.hashCode();
        pn pnVar = this.authToken;
        int hashCode4 = pnVar == null ? 0 : pnVar.hashCode();
        int i = this.responseCode;
        // Starting from the uri hash, each step XORs in the next field's hash and multiplies by
        // 1000003. Null fields and a zero response code add 0, and a nonzero code is hashed
        // through WindowUtils.B, which keeps this consistent with equals.
        return ((((((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ hashCode3) * 1000003) ^ hashCode4) * 1000003) ^ (i != 0 ? WindowUtils.B(i) : 0);
    }

    @Override
    public final String toString() {
        String str;
        String str2 = this.uri;
        String str3 = this.fid;
        String str4 = this.refreshToken;
        String valueOf = String.valueOf(this.authToken);
        int i = this.responseCode;
        // Only codes 1 and 2 have names. Every other value, including 0, prints as the text null.
        if (i == 1) {
            str = "OK";
        } else {
            str = i != 2 ? "null" : "BAD_CONFIG";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("InstallationResponse{uri=");
        sb.append(str2);
        sb.append(", fid=");
        sb.append(str3);
        sb.append(", refreshToken=");
        sb.append(str4);
        sb.append(", authToken=");
        sb.append(valueOf);
        sb.append(", responseCode=");
        sb.append(str);
        sb.append("}");
        return sb.toString();
    }
}
