package unnamed

/**
 * Stand-in holder of the NVIDIA key (the real one is not in the tree): its 70 entries decode to blanks, so there is no
 * bundled key and NvidiaProvider refuses as it does without a key.
 */
object EncodedKeys {
    @JvmField val nvidiaApiKey = IntArray(70) { ' '.code xor "YOUR_XOR_KEY_HERE"[it % 16].code }
}
