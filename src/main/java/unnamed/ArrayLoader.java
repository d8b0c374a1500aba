/*
 * Collects objects into one shared ArrayList. Items can be added one at a time, spread in bulk
 * from an array, collection, iterable or iterator, or loaded at construction by parsing a bundled
 * JSON asset. The type byte picks the asset and record kind: AppMetadata from the app knowledge
 * file, or ShortcutEntry from the launcher features file. Load errors are printed rather than
 * thrown, so callers get a list that may be partial or empty.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArrayLoader {

    public final ArrayList items;
    
    public ArrayLoader(int capacity) {
        items = new ArrayList(capacity);
    }
    
    public ArrayLoader() {
        items = new ArrayList();
    }
    
    /**
     * The hint is not used; it only sizes the list for one element.
     */
    public ArrayLoader(SingletonListHint hint) {
        items = new ArrayList(1);
    }
    
    public void add(Object item) {
        items.add(item);
    }
    
    /**
     * Null input is ignored. The order of checks matters: Object[] is tested first, and Collection
     * before Iterable, because every Collection is also Iterable and should take the bulk addAll
     * path. Primitive arrays are not Object[] and reach the exception.
     */
    public void spread(Object values) {
        if (values == null) return;
        if (values instanceof Object[]) {
            Object[] array = (Object[]) values;
            if (array.length > 0) {
                // Growing the list once up front avoids repeated resizing while the array is
                // copied in.
                items.ensureCapacity(items.size() + array.length);
                Collections.addAll(items, array);
            }
        } else if (values instanceof Collection) {
            items.addAll((Collection) values);
        } else if (values instanceof Iterable) {
            Iterator iterator = ((Iterable) values).iterator();
            while (iterator.hasNext()) {
                Object value = iterator.next();
                items.add(value);
            }
        } else if (values instanceof Iterator) {
            Iterator iterator = (Iterator) values;
            while (iterator.hasNext()) {
                items.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + values.getClass());
        }
    }
    
    /**
     * Type 1 loads launcher_features.json into ShortcutEntry records. Any other value, even though
     * default is written first, loads apps_kb.json into AppMetadata records.
     */
    public ArrayLoader(Context context, byte type) {
        items = new ArrayList();
        switch (type) {
            default:
                try {
                    InputStream stream = context.getAssets().open("apps_kb.json");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, CharsetConstants.UTF_8), 8192);
                    try {
                        // The whole asset is read into one string and the reader is closed before
                        // JSON parsing begins.
                        String text = AccessibilityServiceHolder.readText(reader);
                        try {
                            reader.close();
                            // A parse error or a missing required key is caught below and printed.
                            // Entries added before the failing one stay in items, and later ones
                            // are skipped.
                            JSONArray array = new JSONArray(text);
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = array.getJSONObject(i);
                                ArrayList capabilities = items;
                                // package, name and capabilities are required, because getString
                                // and getJSONArray throw when a key is absent.
                                String packageName = object.getString("package");
                                String name = object.getString("name");
                                JSONArray capabilitiesArray = object.getJSONArray("capabilities");
                                ArrayList capabilitiesList = new ArrayList();
                                int capabilitiesLength = capabilitiesArray.length();
                                for (int j = 0; j < capabilitiesLength; j++) {
                                    String capability = capabilitiesArray.getString(j);
                                    capabilitiesList.add(capability);
                                }
                                // search, deepLinkPattern and automation are optional. action and
                                // plan are null only when their enclosing object is missing, and
                                // an empty deepLinkPattern is turned into null.
                                JSONObject search = object.optJSONObject("search");
                                String action = search != null ? search.optString("action") : null;
                                String deepLinkPattern = object.optString("deepLinkPattern");
                                String deepLink = deepLinkPattern.length() > 0 ? deepLinkPattern : null;
                                JSONObject automation = object.optJSONObject("automation");
                                String plan = automation != null ? automation.optString("plan") : null;
                                capabilities.add(new AppMetadata(packageName, name, capabilitiesList, action, deepLink, plan));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } catch (Throwable cause) {
                            try {
                                CloseableSupport.closeAndSuppress(reader, throwable);
                                throw cause;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            case 1:
                try {
                    InputStream stream = context.getAssets().open("launcher_features.json");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, CharsetConstants.UTF_8), 8192);
                    try {
                        String text = AccessibilityServiceHolder.readText(reader);
                        try {
                            reader.close();
                            JSONArray array = new JSONArray(text);
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = array.getJSONObject(i);
                                // All seven keys are required here, so one missing key stops the
                                // loop at that entry.
                                items.add(new ShortcutEntry(object.getString("id"), object.getString("title"), parseStringArray(object.getJSONArray("aliases")), parseStringArray(object.getJSONArray("keywords")), object.getString("navigationPath"), object.getString("screenId"), parseStringArray(object.getJSONArray("capabilities"))));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } catch (Throwable cause) {
                            try {
                                CloseableSupport.closeAndSuppress(reader, throwable);
                                throw cause;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
    
    /**
     * Each element is copied with getString in index order, and an empty array gives an empty
     * list.
     */
    public static ArrayList parseStringArray(JSONArray array) throws JSONException {
        ArrayList result = new ArrayList();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            String value = array.getString(i);
            result.add(value);
        }
        return result;
    }
}
