/*
 * Three filter settings declared as ALL, ONLY_NON_SYNTHESIZED, NONE, which fixes their ordinals.
 */
package unnamed;

public enum SynthesisFilter {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE;

    private SynthesisFilter() {
    }
}
