package unnamed;

/**
 * The static registry of the assistant's shared phrase normalizer: AssistantIntentCatalog registers
 * the same instance that its ActionResolver holds.
 */
public final class ServiceRegistry {
    public static volatile ContentInfoWrapper registered;

    private ServiceRegistry() {
    }

    public static void register(ContentInfoWrapper service) {
        registered = service;
    }
}
