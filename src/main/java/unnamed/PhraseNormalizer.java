package unnamed;

/**
 * The phrase normalizer handed to AutomationEngine; the engine only keeps it, it calls nothing on it.
 */
public interface PhraseNormalizer {
}
