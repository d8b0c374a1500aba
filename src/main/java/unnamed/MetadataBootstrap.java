/*
 * Reads a Kotlin Metadata annotation and, when it carries class data, decodes it and hands the
 * class and a code-generation context to ScreenSnapshotStore.
 */
package unnamed;

import java.util.Objects;

import kotlin.Metadata;

public final class MetadataBootstrap extends BaseMetadataHolder {
    public MetadataBootstrap(Metadata metadata) {
        boolean isBeforeSpecChange;
        String[] d1 = metadata.d1();
        // An empty d1 array is treated like absent data, so decoding is skipped.
        if (d1.length == 0) {
            d1 = null;
        }
        if (d1 != null) {
            AliasEntry entry = ProtoReader.readClassData(d1, metadata.d2());
            ProtoPackage protoPackage = (ProtoPackage) entry.first;
            ProtoClass protoClass = (ProtoClass) entry.second;
            // A version below 1.4.0, such as 1.3.70, sets the flag; 1.4.0 and later clear it.
            if (new MetadataVersion(metadata.mv()).compareTo(new MetadataVersion(1, 4, 0)) < 0) {
                isBeforeSpecChange = true;
            } else {
                isBeforeSpecChange = false;
            }
            // requireNonNull throws if the decoded class has no type table.
            ScreenSnapshotStore.accept(protoClass, new PackageCodegen(protoPackage, new PipelineChain(Objects.requireNonNull(protoClass.typeTable)), SourceElementFactory.DEFAULT, isBeforeSpecChange, null, 48));
        }
        new MetadataVersion(metadata.mv());
        metadata.xi();
    }

    public MetadataBootstrap() {
    }
}
