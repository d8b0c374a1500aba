/*
 * Three interaction modes, with ordinals TOOL_MODE 0, CHAT_MODE 1 and HYBRID_MODE 2.
 */
package unnamed;

public enum InteractionMode {
    TOOL_MODE,
    CHAT_MODE,
    HYBRID_MODE;

    InteractionMode() {
    }
}
