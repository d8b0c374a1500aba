package unnamed

/**
 * Stand-in holder of the OpenRouter key (the real one is not in the tree): its 73 entries decode to blanks, so there
 * is no bundled key and OpenRouterAiClient refuses as it does without a key.
 */
object ApiKeyData {
    @JvmField val encoded = IntArray(73) { ' '.code xor "KEY_PLACEHOLDER_"[it % 16].code }
}
