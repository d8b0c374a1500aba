/*
 * Reads a Kotlin Metadata annotation into a ParsedClass kept in reader.
 */
package unnamed;

import kotlin.Metadata;

public final class MetadataHolder extends BaseMetadataHolder {
    public final ParsedClass reader;

    public MetadataHolder(Metadata metadata) {
        super();
        AliasEntry parsed = MetadataDecoder.parseClass(ActionResult.readData(metadata), metadata.d2());
        NameTable nameTable = (NameTable) parsed.first;
        ClassData classData = (ClassData) parsed.second;
        // The boolean argument is true when the metadata version mv is below 1.4.0; the name table
        // and class data come from the pair parsed just above.
        ParsedClass parsedClass = ScreenSnapshotStore.buildClass(classData, nameTable, new VersionNumber(metadata.mv()).compareWith(new VersionNumber(1, 4, 0)) < 0, 4);
        new VersionNumber(metadata.mv());
        metadata.xi();
        this.reader = parsedClass;
    }
}
