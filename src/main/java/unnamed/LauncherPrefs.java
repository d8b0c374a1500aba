/*
 * Wraps one SharedPreferences file, picked at construction, and stores launcher data in it as
 * strings, JSON and counters. Folders live as one JSON array; every folder operation loads a fresh
 * copy of that array, changes it and writes the whole array back, so no folder state stays in
 * memory between calls. Favorites are one comma-joined string. Usage counts are per-key JSON maps,
 * behaviour events and search boosts are JSON records, and media capabilities are status and
 * counter keys built from package and type. Each method reads the keys it expects from whichever
 * file this instance was given.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solnezo.launcher.FolderData;
import com.solnezo.launcher.ai.model.ActiveScreen;
import com.solnezo.launcher.ai.model.MediaCapability;
import com.solnezo.launcher.ai.model.MediaCapabilityStatus;
import com.solnezo.launcher.ai.model.MediaCapabilityType;
import com.solnezo.launcher.ai.model.SolnezoToolId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LauncherPrefs {
    /**
     * Backing file for every read and write below; it is fixed in the constructor.
     */
    public final SharedPreferences prefs;

    // The type selects which preferences file backs this instance.
    public LauncherPrefs(Context context, byte prefsType) {
        // Types 2 and 4 open the same file, and any value outside 1 to 10, including 0, falls back
        // to the default file. Mode 0 is Context.MODE_PRIVATE.
        switch (prefsType) {
            case 1:
                this.prefs = context.getSharedPreferences("solnezo_custom_ai_prefs", 0);
                break;
            case 2:
                this.prefs = context.getSharedPreferences("solnezo_prefs", 0);
                break;
            case 3:
                this.prefs = context.getSharedPreferences("ai_feature_learning", 0);
                break;
            case 4:
                this.prefs = context.getSharedPreferences("solnezo_prefs", 0);
                break;
            case 5:
                this.prefs = context.getSharedPreferences("solnezo_media_capabilities", 0);
                break;
            case 6:
                this.prefs = context.getSharedPreferences("solnezo_media_prefs", 0);
                break;
            case 7:
                this.prefs = context.getSharedPreferences("reasoning_learning", 0);
                break;
            case 8:
                this.prefs = context.getSharedPreferences("solnezo_ai_behavior", 0);
                break;
            case 9:
                this.prefs = context.getSharedPreferences("solnezo_ai_learning", 0);
                break;
            case 10:
                this.prefs = context.getSharedPreferences("solnezo_usage_stats", 0);
                break;
            default:
                this.prefs = context.getSharedPreferences("confidence_history", 0);
                break;
        }
    }

    /**
     * Only the first folder whose id matches is updated. Nothing is saved when no folder matches
     * or the package is already in that folder, so this method never adds the same package to a
     * folder twice.
     */
    public final void addAppToFolder(String folderId, String packageName) {
        ArrayList folders = new ArrayList(loadFolders());
        Iterator it = folders.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (CollectionUtils.areEqual(((FolderData) found).getId(), folderId)) {
                break;
            }
        }
        FolderData folderData = (FolderData) found;
        if (folderData == null || folderData.getPackageNames().contains(packageName)) {
            return;
        }
        folderData.getPackageNames().add(packageName);
        saveFolders(folders);
    }

    /**
     * The new folder goes to the front of the list and is not a favorite. An empty firstPackage
     * gives an empty folder rather than one that holds an empty package name.
     */
    public final String createFolder(String name, String firstPackage) {
        ArrayList folders = new ArrayList(loadFolders());
        String folderId = CommonUtils.concatLongString(System.currentTimeMillis(), "folder_");
        ArrayList packageNames = firstPackage.length() > 0 ? CollectionUtils.arrayListOf(new String[]{firstPackage}) : new ArrayList();
        folders.add(0, new FolderData(folderId, name, packageNames, false));
        saveFolders(folders);
        return folderId;
    }

    /**
     * The return value is a copy of the first matching folder's packages, or the shared empty list
     * if nothing matches. The list is saved even when no folder matches.
     */
    public final List<String> deleteFolder(String folderId) {
        ArrayList folders = new ArrayList(loadFolders());
        Iterator it = folders.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (CollectionUtils.areEqual(((FolderData) found).getId(), folderId)) {
                break;
            }
        }
        FolderData folderData = (FolderData) found;
        // Copy the folder's apps before the folder is removed
        List<String> packageNames;
        List removed;
        if (folderData != null && (packageNames = folderData.getPackageNames()) != null) {
            removed = CollectionUtilsKt.toList(packageNames);
        } else {
            removed = EmptyLists.INSTANCE;
        }
        // Removal goes through a predicate built from the id, so every entry it accepts is
        // dropped, not just the first match.
        ListHelpers.filterInPlace(folders, new IdRemovalPredicate(folderId, (byte) 6), true);
        saveFolders(folders);
        return removed;
    }

    /**
     * Scans every entry in the file. Only String values that parse as a JSON object with query,
     * pkg, boost, count and time become boosts, for example
     * {"query":"cam","pkg":"p","boost":1.5,"count":2,"time":0}; any entry missing a field or
     * holding bad JSON is skipped without a log.
     */
    public final ArrayList<SearchBoost> loadSearchBoosts() {
        ArrayList<SearchBoost> boosts = new ArrayList<>();
        Map<String, ?> all = prefs.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                try {
                    JSONObject obj = new JSONObject((String) value);
                    String query = obj.getString("query");
                    String key = obj.getString("pkg");
                    double boost = obj.getDouble("boost");
                    int count = obj.getInt("count");
                    long time = obj.getLong("time");
                    Objects.requireNonNull(key);
                    boosts.add(
                            new SearchBoost(Objects.requireNonNull(query), key, boost, count, time));
                } catch (Exception e) {
                }
            }
        }
        return boosts;
    }

    /**
     * Keys are the package, an underscore, the type's string form and a suffix, so package "p" and
     * type T give "p_T_status", "p_T_failures" and "p_T_last_success". A missing or unrecognised
     * status becomes UNKNOWN, and missing counters read as 0.
     */
    public final MediaCapability getMediaCapability(String pkg, MediaCapabilityType type) {
        String str = prefs.getString(new StringBuilder(pkg).append("_").append(type).append("_status").toString(), "UNKNOWN");
        MediaCapabilityStatus mediaCapabilityStatus;
        try {
            mediaCapabilityStatus = MediaCapabilityStatus.valueOf(str);
        } catch (Exception e) {
            mediaCapabilityStatus = MediaCapabilityStatus.UNKNOWN;
        }
        MediaCapabilityStatus status = mediaCapabilityStatus;
        int failures = prefs.getInt(new StringBuilder(pkg).append("_").append(type).append("_failures").toString(), 0);
        long lastSuccess = prefs.getLong(new StringBuilder(pkg).append("_").append(type).append("_last_success").toString(), 0L);
        return new MediaCapability(type, status, failures, lastSuccess);
    }

    /**
     * Favorites are stored as one comma-joined string. Pieces of length zero are dropped, so an
     * unset key yields an empty list.
     */
    public final ArrayList<String> getFavorites() {
        String string = prefs.getString("favorites", "");
        Iterable parts = StringUtils.split(string == null ? "" : string, new String[]{","}, 0, 6);
        ArrayList<String> favorites = new ArrayList<>();
        for (Object part : parts) {
            String str = (String) part;
            if (str.length() > 0) {
                favorites.add(str);
            }
        }
        return favorites;
    }

    /**
     * Each folder needs id, name and packageNames, while isFavorite defaults to false. The try
     * surrounds the whole loop, so the first malformed folder stops parsing and the folders read
     * before it are still returned.
     */
    public final ArrayList<FolderData> loadFolders() {
        String string = prefs.getString("folders_data", "[]");
        if (string == null) {
            string = "[]";
        }
        ArrayList<FolderData> folders = new ArrayList<>();
        try {
            JSONArray foldersJson = new JSONArray(string);
            int length = foldersJson.length();
            for (int i = 0; i < length; i++) {
                JSONObject folderJson = foldersJson.getJSONObject(i);
                ArrayList<String> packageNames = new ArrayList<>();
                JSONArray packagesJson = folderJson.getJSONArray("packageNames");
                int packageCount = packagesJson.length();
                for (int j = 0; j < packageCount; j++) {
                    String packageName = packagesJson.getString(j);
                    packageNames.add(packageName);
                }
                String id = Objects.requireNonNull(folderJson.getString("id"));
                String name = Objects.requireNonNull(folderJson.getString("name"));
                folders.add(
                        new FolderData(id, name, packageNames, folderJson.optBoolean("isFavorite", false)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folders;
    }

    /**
     * Returns an empty string when the key is unset.
     */
    public final String getGlobalApiKey() {
        String string = prefs.getString("global_api_key", "");
        return string == null ? "" : string;
    }

    // Returns the most counted entry once it has been counted at least three times.
    public final String getTopCandidate(String key) {
        String string = prefs.getString(key, null);
        if (string != null) {
            try {
                JSONObject counts = new JSONObject(string);
                Iterator<String> keys = counts.keys();
                int best = -1;
                String candidate = null;
                while (keys.hasNext()) {
                    String next = keys.next();
                    int count = counts.getInt(next);
                    // A strict greater-than keeps the first key seen on a tie. For example
                    // {"a":2,"b":4} returns "b", {"a":2} returns null, and an unparsable value
                    // also returns null.
                    if (count > best) {
                        candidate = next;
                        best = count;
                    }
                }
                if (best >= 3) {
                    return candidate;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Read-modify-write of a JSON count map: {"x":2} becomes {"x":3} for item "x", and a new item
     * starts at 1. On any error the failure is logged and nothing is stored.
     */
    public final void incrementUsage(String key, String item) {
        String string = this.prefs.getString(key, "{}");
        if (string == null) {
            string = "{}";
        }
        try {
            JSONObject counts = new JSONObject(string);
            counts.put(item, counts.optInt(item, 0) + 1);
            prefs.edit().putString(key, counts.toString()).apply();
        } catch (Exception e) {
            Log.e("UsageLearning", "Error incrementing count", e);
        }
    }

    /**
     * Events use short keys: t, q, tid, pkg, as, h, d and s. An unknown tid becomes LAUNCH_APP and
     * an unknown as becomes null. Because events is only replaced after the loop completes, a
     * single malformed or incomplete entry makes the whole result the empty list.
     */
    public final List loadBehaviorEvents() {
        String string = this.prefs.getString("behavior_events", null);
        List events = EmptyLists.INSTANCE;
        if (string == null) {
            return events;
        }
        try {
            JSONArray eventsJson = new JSONArray(string);
            ArrayList arrayList = new ArrayList();
            int length = eventsJson.length();
            for (int i = 0; i < length; i++) {
                JSONObject eventJson = eventsJson.getJSONObject(i);
                long time = eventJson.getLong("t");
                String query = eventJson.getString("q");
                SolnezoToolId toolId;
                try {
                    toolId = SolnezoToolId.valueOf(eventJson.getString("tid"));
                } catch (Exception e) {
                    toolId = SolnezoToolId.LAUNCH_APP;
                }
                String packageName = eventJson.has("pkg") ? eventJson.getString("pkg") : null;
                ActiveScreen activeScreen = null;
                if (eventJson.has("as")) {
                    try {
                        activeScreen = ActiveScreen.valueOf(eventJson.getString("as"));
                    } catch (Exception e) {
                        activeScreen = null;
                    }
                }
                arrayList.add(
                        new BehaviorEvent(time, query, toolId, packageName, activeScreen, eventJson.getInt("h"), eventJson.getInt("d"), eventJson.getBoolean("s")));
            }
            events = arrayList;
        } catch (Exception e) {
        }
        return events;
    }

    /**
     * Success sets the status to SUCCESS, resets failures to 0 and records the current time. A
     * failure adds one to the stored count, and only the third failure or a later one writes
     * FAILED; for example 2 failures become 3, which marks the pair as failed. Below three, the
     * status is left as it was.
     */
    public final void updateMediaCapability(
            String pkg, MediaCapabilityType type, boolean success) {
        MediaCapability capability = getMediaCapability(pkg, type);
        SharedPreferences.Editor edit = prefs.edit();
        if (success) {
            edit.putString(new StringBuilder(pkg).append("_").append(type).append("_status").toString(), "SUCCESS");
            edit.putInt(new StringBuilder(pkg).append("_").append(type).append("_failures").toString(), 0);
            edit.putLong(new StringBuilder(pkg).append("_").append(type).append("_last_success").toString(), System.currentTimeMillis());
            type.toString();
        } else {
            int failures = capability.getFailureCount() + 1;
            edit.putInt(new StringBuilder(pkg).append("_").append(type).append("_failures").toString(), failures);
            if (failures >= 3) {
                edit.putString(new StringBuilder(pkg).append("_").append(type).append("_status").toString(), "FAILED");
                Log.w("NexAI", "MediaCapabilityVerifier: " + pkg + " " + type + " -> BLACKLISTED (Failures: " + failures + ")");
            } else {
                Log.w("NexAI", "MediaCapabilityVerifier: " + pkg + " " + type + " -> FAILED (" + failures + ')');
            }
        }
        edit.apply();
    }

    /**
     * The list is written back even when no folder has the id, which leaves the stored data the
     * same apart from reformatting.
     */
    public final void renameFolder(String folderId, String newName) {
        ArrayList folders = new ArrayList(loadFolders());
        Iterator it = folders.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (CollectionUtils.areEqual(((FolderData) found).getId(), folderId)) {
                break;
            }
        }
        FolderData folderData = (FolderData) found;
        if (folderData != null) {
            folderData.setName(newName);
        }
        saveFolders(folders);
    }

    /**
     * Writes the folders in list order using the schema that loadFolders reads. A JSONException is
     * rethrown as IllegalStateException. apply updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    public final void saveFolders(ArrayList<FolderData> folders) {
        JSONArray foldersJson = new JSONArray();
        try {
            Iterator<FolderData> it = folders.iterator();
            while (it.hasNext()) {
                FolderData next = it.next();
                JSONObject folderJson = new JSONObject();
                folderJson.put("id", next.getId());
                folderJson.put("name", next.getName());
                JSONArray packagesJson = new JSONArray();
                Iterator<String> packages = next.getPackageNames().iterator();
                while (packages.hasNext()) {
                    packagesJson.put(packages.next());
                }
                folderJson.put("packageNames", packagesJson);
                folderJson.put("isFavorite", next.isFavorite());
                foldersJson.put(folderJson);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("folders_data", foldersJson.toString()).apply();
    }

    /**
     * Only FAILED and NOT_SUPPORTED block use, so an UNKNOWN pair, such as one never recorded,
     * counts as usable.
     */
    public final boolean isMediaCapabilityUsable(String pkg, MediaCapabilityType type) {
        MediaCapability capability = getMediaCapability(pkg, type);
        return (capability.getStatus() == MediaCapabilityStatus.FAILED || capability.getStatus() == MediaCapabilityStatus.NOT_SUPPORTED) ? false : true;
    }

    /**
     * Returns true when the package was added and false when it was removed; removal drops only
     * the first occurrence. The list is then joined back with commas and saved.
     */
    public final boolean toggleFavorite(String packageName) {
        ArrayList favs = new ArrayList(getFavorites());
        boolean isAdded = !favs.contains(packageName);
        if (isAdded) {
            favs.add(packageName);
        } else {
            favs.remove(packageName);
        }
        prefs.edit().putString("favorites", CollectionUtilsKt.joinToString(favs, ",", null, null, null, 62)).apply();
        return isAdded;
    }
}
