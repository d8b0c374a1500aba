/*
 * Writes a blob's two byte arrays into the encoder context: the value is cast to rm, and its a
 * array goes under clearBlob, then its b array under encryptedBlob.
 */
package unnamed;

import java.io.IOException;

public final class EncryptedBlobEncoder implements na2 {
    public static final EncryptedBlobEncoder INSTANCE = new EncryptedBlobEncoder();
    public static final qv0 CLEAR_BLOB_KEY = qv0.a("clearBlob");
    public static final qv0 ENCRYPTED_BLOB_KEY = qv0.a("encryptedBlob");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        cu0 encryptedBlob = (cu0) obj;
        oa2 encoderContext = (oa2) obj2;
        // Field order is fixed: clear bytes are written before encrypted bytes.
        byte[] clearBytes = ((rm) encryptedBlob).a;
        encoderContext.a(CLEAR_BLOB_KEY, clearBytes);
        byte[] encryptedBytes = ((rm) encryptedBlob).b;
        encoderContext.a(ENCRYPTED_BLOB_KEY, encryptedBytes);
    }
}
