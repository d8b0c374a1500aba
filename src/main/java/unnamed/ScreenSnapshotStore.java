package unnamed;

/**
 * Holder of the Pixabay API key, which the original program keeps encoded. The key is not part of
 * this tree, so the holder is empty and PixabayRotationService refuses to send requests.
 */
public final class ScreenSnapshotStore {
    public static final int[] encodedApiKey = new int[0];

    private ScreenSnapshotStore() {
    }
}
