package unnamed

/** The goal ReasoningLearner extracts from a command: its intent type and a readable description. */
data class IntentGoal(val type: String, val goal: String)
