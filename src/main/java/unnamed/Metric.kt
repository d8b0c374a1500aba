package unnamed

/**
 * The strategies ReasoningLearner scores for a command; its base score is 1 / (weight + 0.1).
 * Every strategy carries the same weight, so rule boosts and learned history decide between them.
 */
enum class Metric(val weight: Double) {
    LAUNCHER_FEATURE(0.9),
    MEDIA(0.9),
    AUTOMATION(0.9),
    CLOUD(0.9)
}
