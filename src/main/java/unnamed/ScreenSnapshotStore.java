package unnamed;

/**
 * Holder of the Pixabay API key, which the original program keeps encoded. The key is not part of
 * this tree, so the holder is empty and PixabayRotationService refuses to send requests.
 */
public final class ScreenSnapshotStore {
    public static final int[] encodedApiKey = new int[0];
    /**
     * The four weather API keys of WeatherRepository (Tomorrow.io, OpenWeatherMap, Weatherbit,
     * AVWX), also kept encoded by the original program and not part of this tree.
     */
    public static final int[] ENDPOINT_ONE_KEY = new int[0];
    public static final int[] ENDPOINT_TWO_KEY = new int[0];
    public static final int[] ENDPOINT_THREE_KEY = new int[0];
    public static final int[] ENDPOINT_FOUR_KEY = new int[0];

    private ScreenSnapshotStore() {
    }

    /**
     * The decoder of the weather keys is not part of this tree either, so no key is decoded: every
     * key is empty, and the providers that need one fail with the provider's own error.
     */
    public static String resolve(int[] encodedKey) {
        return "";
    }
}
