/*
 * Immutable description of one launcher item: id, title, optional package name, node type, grid
 * row and column, five flags and a metadata map. Equality covers every field. The eleven-argument
 * constructor fills defaults from a bit mask. copy builds a new node that takes everything from an
 * existing one except row, column and focused, which are chosen again by mask bits.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class LauncherNode {
    public final NodeType nodeType;
    public final String id;
    public final String title;
    public final int column;
    public final Map metadata;
    public final boolean launchable;
    public final boolean enabled;
    public final boolean favorite;
    public final String packageName;
    public final boolean focused;
    public final int row;
    public final boolean visible;

    /**
     * Bits of i3 select defaults: 4 makes packageName null, 16 sets row -1, 32 sets column -1, 64
     * sets focused false, 128 sets visible true, 256 sets enabled true and 512 sets favorite
     * false. launchable is always true and metadata always empty. Example: i3 = 48 keeps the given
     * strings and flags but sets row and column to -1.
     */
    public LauncherNode(String str, String str2, String str3, NodeType nodeType, int i, int i2, boolean z, boolean z2, boolean z3, boolean z4, int i3) {
        this(str, str2, (i3 & 4) != 0 ? null : str3, nodeType, (i3 & 16) != 0 ? -1 : i, (i3 & 32) != 0 ? -1 : i2, (i3 & 64) != 0 ? false : z, (i3 & 128) != 0 ? true : z2, (i3 & 256) != 0 ? true : z3, (i3 & 512) != 0 ? false : z4, true, MapsKt.emptyMap());
    }

    /**
     * Parameter names differ from the fields: selected is stored as enabled, error as favorite and
     * success as launchable. id, title and type must be non-null. packageName and meta are not
     * checked here.
     */
    public LauncherNode(String id, String title, String packageName, NodeType type, int row, int col, boolean focused, boolean visible, boolean selected, boolean error, boolean success, Map meta) {
        id.getClass();
        title.getClass();
        type.getClass();
        this.id = id;
        this.title = title;
        this.packageName = packageName;
        this.nodeType = type;
        this.row = row;
        this.column = col;
        this.focused = focused;
        this.visible = visible;
        this.enabled = selected;
        this.favorite = error;
        this.launchable = success;
        this.metadata = meta;
    }

    /**
     * Bit 16 of i2 keeps the old row, and otherwise row becomes -1. Bit 32 keeps the old column,
     * and otherwise column becomes i. Bit 64 keeps the old focused, and otherwise focused becomes
     * true. Example: copy(node, 3, 16) keeps the row, sets column to 3 and sets focused to true.
     */
    public static LauncherNode copy(LauncherNode launcherNode, int i, int i2) {
        String str = launcherNode.id;
        String str2 = launcherNode.title;
        String packageName = launcherNode.packageName;
        NodeType type = launcherNode.nodeType;
        int row = (i2 & 16) != 0 ? launcherNode.row : -1;
        int column = (i2 & 32) != 0 ? launcherNode.column : i;
        boolean focused = (i2 & 64) != 0 ? launcherNode.focused : true;
        boolean z3 = launcherNode.visible;
        boolean enabled = launcherNode.enabled;
        boolean favorite = launcherNode.favorite;
        boolean launchable = launcherNode.launchable;
        Map meta = launcherNode.metadata;

        str.getClass();
        str2.getClass();
        type.getClass();
        // Here meta must also be non-null, a check the constructor does not make.
        meta.getClass();
        return new LauncherNode(str, str2, packageName, type, row, column, focused, z3, enabled, favorite, launchable, meta);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LauncherNode)) {
            return false;
        }
        LauncherNode other = (LauncherNode) obj;
        if (!CollectionUtils.areEqual(this.id, other.id)) {
            return false;
        } else if (!CollectionUtils.areEqual(this.title, other.title)) {
            return false;
        } else if (!CollectionUtils.areEqual(this.packageName, other.packageName)) {
            return false;
        } else if (this.nodeType != other.nodeType) {
            return false;
        } else if (this.row != other.row) {
            return false;
        } else if (this.column != other.column) {
            return false;
        } else if (this.focused != other.focused) {
            return false;
        } else if (this.visible != other.visible) {
            return false;
        } else if (this.enabled != other.enabled) {
            return false;
        } else if (this.favorite != other.favorite) {
            return false;
        } else if (this.launchable != other.launchable) {
            return false;
        } else {
            // Metadata is compared last, through CollectionUtils.areEqual like the strings, so two
            // nodes are equal only when every field matches.
            return CollectionUtils.areEqual(this.metadata, other.metadata);
        }
    }

    /**
     * Feeds the fields through the combine helpers with multiplier 31, in the same order that
     * equals compares them. A null packageName contributes 0, and metadata's hash is added last
     * without another multiply.
     */
    public final int hashCode() {
        int iC = FragmentTransactions.combineHash(this.id.hashCode() * 31, 31, this.title);
        String packageName = this.packageName;
        int packageHash = (iC + (packageName == null ? 0 : packageName.hashCode())) * 31;
        int typeHash = (this.nodeType.hashCode() + packageHash) * 31;
        int rowHash = CommonUtils.hashCombine(this.row, typeHash, 31);
        int flagsHash = WindowUtils.combineHash(WindowUtils.combineHash(WindowUtils.combineHash(WindowUtils.combineHash(WindowUtils.combineHash(CommonUtils.hashCombine(this.column, rowHash, 31), 31, this.focused), 31, this.visible), 31, this.enabled), 31, this.favorite), 31, this.launchable);
        return this.metadata.hashCode() + flagsHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LauncherNode(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", packageName=");
        sb.append(this.packageName);
        sb.append(", nodeType=");
        sb.append(this.nodeType);
        sb.append(", row=");
        sb.append(this.row);
        sb.append(", column=");
        sb.append(this.column);
        sb.append(", focused=");
        sb.append(this.focused);
        sb.append(", visible=");
        sb.append(this.visible);
        sb.append(", enabled=");
        sb.append(this.enabled);
        sb.append(", favorite=");
        sb.append(this.favorite);
        sb.append(", launchable=");
        sb.append(this.launchable);
        sb.append(", metadata=");
        sb.append(this.metadata);
        sb.append(")");
        return sb.toString();
    }
}
