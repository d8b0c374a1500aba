/*
 * Produces, on demand, one of two values for a DataStoreOwner: the store held by its lazily
 * created FileDataStore, or a newly built FileDataStore. Building one first registers the file's
 * canonical absolute path in the static ComponentHolder.pendingKeys set. A second build for a path
 * that is still registered fails instead of creating another store for the same file.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreLazyLoader extends LambdaBase implements Supplier4 {
    // Selects which of the two lazy values this instance produces
    public final byte id;
    public final DataStoreOwner owner;

    public DataStoreLazyLoader(DataStoreOwner dataStoreOwner, byte b) {
        super(0);
        this.id = b;
        this.owner = dataStoreOwner;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.id) {
                case 0:
                    return ((FileDataStore) this.owner.storeLazy.getValue()).store;
                default:
                    DataStoreOwner dataStoreOwner = this.owner;
                    ComponentHolder componentHolder = dataStoreOwner.holder;
                    // Canonicalizing first makes different paths to the same file, such as one
                    // through a symlink or '..', map to one key.
                    File canonicalFile = ((File) componentHolder.tertiary.invoke()).getCanonicalFile();
                    Object obj = ComponentHolder.lock;
                    // The contains check and the add must happen together under the shared lock,
                    // or two threads could both pass the check for the same file.
                    synchronized (obj) {
                        String absolutePath = canonicalFile.getAbsolutePath();
                        Set set = ComponentHolder.pendingKeys;
                        if (!set.contains(absolutePath)) {
                            absolutePath.getClass();
                            set.add(absolutePath);
                        } else {
                            throw new IllegalStateException(("There are multiple DataStores active for the same file: " + absolutePath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                        }
                    }
                    return new FileDataStore(canonicalFile, componentHolder.primary, (sb1) componentHolder.secondary.invoke(canonicalFile), new bw0(canonicalFile, (byte) 0));
            }
        } catch (Throwable thrown) {
            // Any failure propagates unchanged, including the checked IOException from
            // getCanonicalFile and the duplicate-file IllegalStateException.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from getCanonicalFile) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
