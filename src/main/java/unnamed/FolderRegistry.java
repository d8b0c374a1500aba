/*
 * Resolves a user-given folder name against the shared static folder map in two passes. The first
 * pass looks for a folder whose normalized name equals the normalized query. The second pass, run
 * only when the first finds nothing, looks for folders whose normalized name appears inside the
 * query and keeps the longest one. The result is null when the query normalizes to blank or
 * neither pass matches.
 */
package unnamed;

import com.solnezo.launcher.FolderData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FolderRegistry {
    /**
     * Raw, untyped map shared by all callers; only its values are read here, and each is cast to
     * FolderData, so anything else stored in it would throw ClassCastException during lookup.
     */
    public static final ConcurrentHashMap folders = new ConcurrentHashMap();

    public static FolderData findFolder(String name) {
        // Forces a NullPointerException for a null name before any normalization happens.
        name.getClass();
        String normalizedName = CollectionUtils.normalizeText(name);
        // A blank query would otherwise be contained in every folder name, so it returns null
        // early instead.
        if (StringUtils.isBlank(normalizedName)) {
            return null;
        }
        ConcurrentHashMap map = folders;
        // Exact match on the normalized folder name
        Iterable allFolders = map.values();
        allFolders.getClass();
        Iterator folderIterator = allFolders.iterator();
        Object exactMatch;
        while (true) {
            if (!folderIterator.hasNext()) {
                exactMatch = null;
                break;
            }
            exactMatch = folderIterator.next();
            String folderName = CollectionUtils.normalizeText(((FolderData) exactMatch).getName());
            // Equality is tested on normalized forms of both sides, so the stored name's own
            // spelling does not have to match the query.
            if (!CollectionUtils.equalsKey(folderName, normalizedName)) continue;
            break;
        }
        FolderData folderData = (FolderData) exactMatch;
        if (folderData != null) {
            return folderData;
        }
        // Otherwise pick the folder with the longest name contained in the query
        Iterable remainingFolders = map.values();
        remainingFolders.getClass();
        ArrayList candidates = new ArrayList();
        Iterator candidateSource = remainingFolders.iterator();
        while (candidateSource.hasNext()) {
            Object folder = candidateSource.next();
            // The query must contain the folder name, not the reverse: a query "open my games" can
            // match a folder "games" or "my games", but a query "games" cannot match "my games".
            if (!StringUtils.contains(normalizedName, CollectionUtils.normalizeText(((FolderData) folder).getName()), false)) continue;
            candidates.add(folder);
        }
        Iterator candidateIterator = candidates.iterator();
        Object best;
        if (!candidateIterator.hasNext()) {
            best = null;
        } else {
            Object first = candidateIterator.next();
            if (!candidateIterator.hasNext()) {
                best = first;
            } else {
                Object longest = first;
                int longestLength = ((FolderData) longest).getName().length();
                do {
                    Object candidate = candidateIterator.next();
                    int candidateLength = ((FolderData) candidate).getName().length();
                    // Length is measured on the raw name, not the normalized one, and a tie keeps
                    // the earlier candidate; with "games" (5) and "my games" (8), the second wins.
                    // Candidate order follows the map's iteration order, which is not fixed.
                    if (longestLength >= candidateLength) continue;
                    longest = candidate;
                    longestLength = candidateLength;
                } while (candidateIterator.hasNext());
                best = longest;
            }
        }
        return (FolderData) best;
    }
}
