package unnamed;

/**
 * Health record of one AI model, kept by ConfigHolder2 kind 14 and saved under the model id in the
 * "ai_model_health" preferences.
 */
public final class ModelHealth {
    public final String id;
    public ModelStatus status;
    public long cooldownUntil;
    public int successCount;
    public int totalCount;

    /**
     * defaultsMask is the Kotlin default-argument mask of the callers; a null status is the default,
     * AVAILABLE (a new entry starts available).
     */
    public ModelHealth(String id, ModelStatus status, long cooldownUntil, int successCount, int totalCount, int defaultsMask) {
        this.id = id;
        this.status = status != null ? status : ModelStatus.AVAILABLE;
        this.cooldownUntil = cooldownUntil;
        this.successCount = successCount;
        this.totalCount = totalCount;
    }
}
