/*
 * Declares the entry look-ups, each returning a list. queryAll takes an owner, and three queries
 * take a container with a bookmark or group spec. Four take a container, a message and an int
 * kind, two of these also an index and a RangeKind. The two tree queries take a NodeResolver and
 * return ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface EntryQueryApi {
    List queryAll(EntryOwner owner);

    List queryBookmarks(EntryContainer container, BookmarkSpec bookmark);

    List queryEntries(EntryContainer container, EntryMessage message, int kind);

    List queryFolders(EntryContainer container, GroupSpec group);

    List queryGroups(EntryContainer container, GroupSpec group);

    List queryPagedEntries(EntryContainer container, EntryMessage message, int kind);

    List queryRange(EntryContainer container, EntryMessage message, int kind, int index, RangeKind range);

    List queryRangeSorted(EntryContainer container, EntryMessage message, int kind, int index, RangeKind range);

    ArrayList queryTreeNodes(TreeNodeSpec node, NodeResolver resolver);

    ArrayList queryTrees(TreeSpec tree, NodeResolver resolver);
}
