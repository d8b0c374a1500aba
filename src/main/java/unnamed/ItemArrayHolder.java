/*
 * Holds the font file entries of one font family as a family resource entry; the array is kept as
 * passed in.
 */
package unnamed;

import androidx.core.content.res.FontResourcesParserCompat;

// library case: androidx.core font family entry (FontResourcesParserCompat.FontFamilyFilesResourceEntry).
public final class ItemArrayHolder implements FontResourcesParserCompat.FamilyResourceEntry {
    public final FontResourcesParserCompat.FontFileResourceEntry[] items;

    public ItemArrayHolder(FontResourcesParserCompat.FontFileResourceEntry[] items) {
        this.items = items;
    }
}
