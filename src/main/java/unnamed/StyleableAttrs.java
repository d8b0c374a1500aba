/*
 * Two fixed int arrays of attribute ids, kept as shared static tables.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] primaryAttrIds = {2130969330, 2130969835};
    public static final int[] secondaryAttrIds = {16842931, 2130969342, 2130969343, 2130969344, 2130969393, 2130969403, 2130969404};
}
