package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Matrix;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedActionAdapter;
import androidx.leanback.widget.GuidedActionsStylist;
import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.firebase.FirebaseApp;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.NotificationService;
import com.solnezo.launcher.PexelsRotationService;
import com.solnezo.launcher.PixabayRotationService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two untyped slots whose meaning depends on kind. Kind 3 keeps colors and their positions,
 * 10 a media session manager and listener component, 11 and the default Context kind a context and
 * alias index, 14 health preferences and their cache, 17 a class plus "name=value" fields, 21 a
 * Pexels service and media type, and 29 a value plus the next chain node. Every cast of primary or
 * secondary is valid only for the kind that set it.
 */
public class ConfigHolder2 implements BillingClientStateListener, StackTraceFilter, Callback {
    public final byte kind;
    public Object primary;
    public Object secondary;

    /**
     * Kind 18 gets two counters starting at 0; every other kind gets two empty lists.
     */
    public ConfigHolder2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            default:
                this.primary = new ArrayList<>(0);
                this.secondary = new ArrayList<>(0);
                return;
        }
    }

    /**
     * Leaves both slots null; the caller must fill them before using any kind-specific method.
     */
    public ConfigHolder2(byte type, boolean isConfig) {
        this.kind = type;
    }

    /**
     * Two stops at positions 0 and 1. For example, red and blue give colors {red, blue} and
     * positions {0.0, 1.0}.
     */
    public ConfigHolder2(int startColor, int endColor) {
        this.kind = 3;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * The center color sits at the midpoint, so the positions are {0.0, 0.5, 1.0}.
     */
    public ConfigHolder2(int startColor, int centerColor, int endColor) {
        this.kind = 3;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Kind 11 keeps just the context. Kind 14 restores model health from the "ai_model_health"
     * preferences. Any other kind starts with an empty alias index, which loadKnowledgeBase
     * replaces.
     */
    public ConfigHolder2(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                this.secondary = null;
                this.primary = context;
                return;
            case 14:
                {
                    SharedPreferences preferences = context.getSharedPreferences("ai_model_health", 0);
                    this.primary = preferences;
                    this.secondary = new LinkedHashMap<>();
                    String healthData = preferences.getString("health_data", null);
                    if (healthData != null) {
                        try {
                            JSONObject object = new JSONObject(healthData);
                            Iterator<String> iterator = object.keys();
                            while (iterator.hasNext()) {
                                String id = iterator.next();
                                JSONObject entry = object.getJSONObject(id);
                                // A missing status means AVAILABLE. An unknown name makes valueOf
                                // throw, which ends loading at that entry and keeps the entries
                                // already read.
                                String statusName = entry.optString("status", "AVAILABLE");
                                ModelStatus status = ModelStatus.valueOf(statusName);
                                int successCount = entry.optInt("successCount", 0);
                                int totalCount = entry.optInt("totalCount", 0);
                                long cooldownUntil = entry.optLong("cooldownUntil", 0L);
                                ModelHealth health = new ModelHealth(id, status, cooldownUntil, successCount, totalCount, 20);
                                ((LinkedHashMap) this.secondary).put(id, health);
                            }
                        } catch (Exception e) {
                            Log.e("LauncherAI", "Error loading health state", e);
                        }
                    }
                    return;
                }
            default:
                this.primary = context;
                this.secondary = new AliasIndex(Collections.emptyMap());
                return;
        }
    }

    public ConfigHolder2(Intent intent, ArrayList subscribers) {
        this.kind = 8;
        this.secondary = intent;
        this.primary = subscribers;
    }

    /**
     * getActiveSessions requires this listener component to be an enabled notification listener.
     */
    public ConfigHolder2(MainActivity activity) {
        this.kind = 10;
        Object systemService = activity.getSystemService("media_session");
        this.primary = (MediaSessionManager) systemService;
        this.secondary = new ComponentName(activity, NotificationService.class);
    }

    /**
     * flags is not kept. A secondary of "video" selects videos in onResponse; anything else
     * selects photos.
     */
    public ConfigHolder2(PexelsRotationService service, String mediaType, int flags) {
        this.kind = 21;
        this.primary = service;
        this.secondary = mediaType;
    }

    /**
     * Kind 17 collects "name=value" strings through addField, and toString prints them after the
     * class name.
     */
    public ConfigHolder2(Object syncManager) {
        this.kind = 17;
        this.secondary = syncManager;
        this.primary = new ArrayList<>();
    }

    public ConfigHolder2(Object handler, byte type) {
        this.kind = type;
        this.secondary = handler;
    }

    public ConfigHolder2(Object notifier, Object subscribers, byte b) {
        this.kind = b;
        this.primary = notifier;
        this.secondary = subscribers;
    }

    /**
     * The lists are read in parallel: list2 needs at least as many elements as list, and a null
     * element fails on unboxing.
     */
    public ConfigHolder2(ArrayList list, ArrayList list2) {
        this.kind = 3;
        int size = list.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = (Integer) list.get(i);
            ((float[]) this.secondary)[i] = (Float) list2.get(i);
        }
    }

    public ConfigHolder2(HashMap matches, Object matcher) {
        this.kind = 19;
        this.primary = matches;
        this.secondary = matcher;
    }

    public ConfigHolder2(Locale locale) {
        this.kind = 22;
        this.primary = locale;
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        String[] shortMonths = symbols.getShortMonths();
        this.secondary = shortMonths;
        Calendar calendar = Calendar.getInstance(locale);
        // Field 5 is Calendar.DAY_OF_MONTH. For a Gregorian calendar it runs 1..31, giving "01"
        // through "31".
        int minimum = calendar.getMinimum(5);
        int maximum = calendar.getMaximum(5);
        String[] strArr = new String[(maximum - minimum) + 1];
        for (int i = minimum; i <= maximum; i++) {
            strArr[i - minimum] = String.format("%02d", Integer.valueOf(i));
        }
    }

    public ConfigHolder2(Map map) {
        this.kind = 16;
        this.primary = map;
        // library case: kotlin-reflect's memoized "Java nullability annotation states" function;
        // its storage manager has no public API, so nothing is kept.
        this.secondary = null;
    }

    /**
     * library case: an R8-merged library registry that listed three entries (2, 1, 0); neither the
     * registry nor its entry type has a public counterpart, so the entry list stays empty. It is a
     * factory because ConfigHolder2(Object) already builds kind 17.
     */
    public static ConfigHolder2 forRegistry(Object registry) {
        ConfigHolder2 holder = new ConfigHolder2((byte) 27, false);
        holder.secondary = registry;
        holder.primary = new ArrayList<>();
        return holder;
    }

    /**
     * Primes the iterator so that secondary always holds the next unwritten entry, or null when
     * there are none.
     */
    public ConfigHolder2(GeneratedMessageLite.ExtendableMessage message) {
        this.kind = 1;
        // library case: protobuf's extension writer; the message's extension set is not public, so
        // the iterator has no entries.
        Iterator iterator = Collections.emptyIterator();
        this.primary = iterator;
        if (iterator.hasNext()) {
            this.secondary = (Map.Entry) iterator.next();
        }
    }

    public ConfigHolder2(StackTraceFilter[] filters) {
        this.kind = 13;
        this.primary = filters;
        // library case: Crashlytics' trimming strategy is internal, so no trimming filter is kept.
        this.secondary = null;
    }

    /**
     * Prefers the first session in state 3 (PlaybackState.STATE_PLAYING) and otherwise falls back
     * to the first active session. It returns null when there are no sessions. It also returns
     * null when any call throws, for example when the notification listener in secondary has not
     * been granted access.
     */
    public static MediaInfo getCurrentMediaInfo(ConfigHolder2 holder) {
        try {
            List<MediaController> activeSessions = ((MediaSessionManager) holder.primary).getActiveSessions((ComponentName) holder.secondary);
            if (!activeSessions.isEmpty()) {
                Iterator<MediaController> iterator = activeSessions.iterator();
                int defaultState;
                Object found;
                PlaybackState playbackState;
                // Prefer the session that is currently playing
                do {
                    boolean hasNext = iterator.hasNext();
                    // 0 is PlaybackState.STATE_NONE. It is the reported state when the chosen
                    // controller has no playback state.
                    defaultState = 0;
                    if (!hasNext) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                    playbackState = ((MediaController) found).getPlaybackState();
                } while ((playbackState != null ? playbackState.getState() : 0) != 3);
                MediaController controller = (MediaController) found;
                if (controller == null) {
                    Iterator<MediaController> iterator1 = activeSessions.iterator();
                    Object first;
                    if (iterator1.hasNext()) {
                        first = iterator1.next();
                        MediaController firstController = (MediaController) first;
                    } else {
                        first = null;
                    }
                    controller = (MediaController) first;
                }
                if (controller != null) {
                    MediaMetadata metadata = controller.getMetadata();
                    PlaybackState state = controller.getPlaybackState();
                    Object artwork;
                    // Artwork falls back in this order: ART bitmap, ALBUM_ART bitmap, description
                    // icon bitmap, ART_URI string, ALBUM_ART_URI string, description icon URI.
                    // MediaInfo may therefore receive a Bitmap, a String, or null.
                    if (metadata == null || (artwork = metadata.getBitmap("android.media.metadata.ART")) == null) {
                        if (metadata != null) {
                            artwork = metadata.getBitmap("android.media.metadata.ALBUM_ART");
                        } else {
                            artwork = null;
                        }
                        if (artwork == null) {
                            MediaDescription description;
                            if (metadata != null && (description = metadata.getDescription()) != null) {
                                artwork = description.getIconBitmap();
                            } else {
                                artwork = null;
                            }
                            if (artwork == null) {
                                if (metadata != null) {
                                    artwork = metadata.getString("android.media.metadata.ART_URI");
                                } else {
                                    artwork = null;
                                }
                                if (artwork == null) {
                                    if (metadata != null) {
                                        artwork = metadata.getString("android.media.metadata.ALBUM_ART_URI");
                                    } else {
                                        artwork = null;
                                    }
                                    if (artwork == null) {
                                        if (metadata != null) {
                                            MediaDescription description1 = metadata.getDescription();
                                            if (description1 != null) {
                                                Uri iconUri = description1.getIconUri();
                                                if (iconUri != null) {
                                                    artwork = iconUri.toString();
                                                } else {
                                                    artwork = null;
                                                }
                                            } else {
                                                artwork = null;
                                            }
                                        } else {
                                            artwork = null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String packageName = controller.getPackageName();
                    String mediaId = metadata != null ? metadata.getString("android.media.metadata.MEDIA_ID") : null;
                    MediaDescription description;
                    CharSequence title;
                    String titleText;
                    if (metadata != null && (description = metadata.getDescription()) != null
                            && (title = description.getTitle()) != null) {
                        titleText = title.toString();
                    } else {
                        titleText = null;
                    }
                    MediaDescription description1;
                    CharSequence subtitle;
                    String subtitleText;
                    if (metadata != null && (description1 = metadata.getDescription()) != null
                            && (subtitle = description1.getSubtitle()) != null) {
                        subtitleText = subtitle.toString();
                    } else {
                        subtitleText = null;
                    }
                    long position = state != null ? state.getPosition() : 0L;
                    // MediaMetadata.getLong gives 0 when the duration key is absent, so 0 means
                    // unknown as well as empty.
                    long duration = metadata != null ? metadata.getLong("android.media.metadata.DURATION") : 0L;
                    int playbackStateCode = state != null ? state.getState() : defaultState;
                    return new MediaInfo(packageName, mediaId, titleText, subtitleText, position, duration, playbackStateCode, artwork);
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            Log.e("LauncherMedia", "Error getting media content: " + e.getMessage());
            return null;
        }
    }

    /**
     * Loads the alias lists from assets into a new AliasIndex. On any failure the error is logged
     * and the previous index is kept.
     */
    public static void loadKnowledgeBase(ConfigHolder2 holder) {
        try {
            InputStream stream = ((Context) holder.primary).getAssets().open("knowledge/aliases.json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            String json = new String(buffer, kotlin.text.Charsets.UTF_8);
            JSONObject object = new JSONObject(json);
            Map aliases = new LinkedHashMap<>();
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray array = object.getJSONArray(key);
                ArrayList list = new ArrayList<>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    String alias = array.getString(i);
                    Locale locale = Locale.ROOT;
                    // Locale.ROOT keeps lowercasing independent of the device locale. Under a
                    // Turkish locale, for example, "I" would become a dotless "ı".
                    String lowerAlias = alias.toLowerCase(locale);
                    list.add(lowerAlias);
                }
                aliases.put(key, list);
            }
            holder.secondary = new AliasIndex(aliases);
            return;
        } catch (Exception e) {
            Log.e("KnowledgeBase", "Error loading knowledge base: " + e.getMessage());
            return;
        }
    }

    public Object constructorOfSimple(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object createDefaultOptions() {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object captureKind(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object resolveClassDescriptor(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object resolveMember(Object key) {
        // library case: kotlin-reflect member resolution; no public API, does nothing.
        return null;
    }

    /**
     * library case: Firebase Installations' persisted entry, read through the public
     * PersistedInstallation of the app in secondary (same file, same keys and defaults).
     */
    public PersistedInstallationEntry readPersistedEntry() {
        return new PersistedInstallation((FirebaseApp) this.secondary).readPersistedInstallationEntryValue();
    }

    public boolean hasDifferentNullability(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    /**
     * Writes the same keys the kind 14 constructor reads, so a saved map loads back with equal
     * counts, statuses and cooldowns. apply() stores asynchronously.
     */
    public void saveHealthState() throws JSONException {
        JSONObject safeJson = new JSONObject();
        for (Map.Entry<String, ModelHealth> entry : ((LinkedHashMap<String, ModelHealth>) this.secondary).entrySet()) {
            String id = entry.getKey();
            ModelHealth e = entry.getValue();
            JSONObject json = new JSONObject();
            json.put("status", e.status.name());
            json.put("successCount", e.successCount);
            json.put("totalCount", e.totalCount);
            json.put("cooldownUntil", e.cooldownUntil);
            safeJson.put(id, json);
        }
        ((SharedPreferences) this.primary).edit().putString("health_data", safeJson.toString()).apply();
    }

    public boolean hasClassDescriptor(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    /**
     * library case: protobuf's ExtensionWriter; the extension set and its element writer are not
     * public, so nothing is written.
     */
    public void writeFieldsUpTo(int limit, CodedOutputStream output) {
    }

    /**
     * library case: firebase-encoders' protobuf encoding; its encoder context is not public, so
     * both maps go to the public ProtobufEncoder. A message without an encoder throws
     * EncodingException before anything is written.
     */
    public void encodeMessage(Object message, ByteArrayOutputStream stream) throws IOException {
        HashMap encoders = (HashMap) this.primary;
        if (encoders.get(message.getClass()) == null) {
            throw new EncodingException("No encoder for " + message.getClass());
        }
        ProtobufEncoder.Builder builder = ProtobufEncoder.builder();
        for (Object entry : encoders.entrySet()) {
            builder.registerEncoder((Class) ((Map.Entry) entry).getKey(), (ObjectEncoder) ((Map.Entry) entry).getValue());
        }
        for (Object entry : ((HashMap) this.secondary).entrySet()) {
            builder.registerEncoder((Class) ((Map.Entry) entry).getKey(), (ValueEncoder) ((Map.Entry) entry).getValue());
        }
        builder.build().encode(message, stream);
    }

    public Object asSimpleTypeOf(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public boolean isClassType(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    // library case: leanback GuidedActionAdapter's edit listener, through its public adapter and
    // view holder; the adapter's edit controller is not public, so no edit is committed.
    public void bindViewHolderLeft(GuidedActionAdapter presenter, TextView view) {
        GuidedActionsStylist.ViewHolder viewHolder = presenter.findSubChildViewHolder(view);
        if (view == viewHolder.getEditableDescriptionView()) {
            throw null;
        }
        if (view == viewHolder.getEditableTitleView()) {
            throw null;
        }
        ((GuidedStepSupportFragment) this.secondary).getClass();
        throw null;
    }

    // library case: leanback GuidedActionAdapter's edit listener, through its public adapter and
    // view holder.
    public void requestActionFocus(GuidedActionAdapter presenter, TextView view) {
        GuidedActionsStylist.ViewHolder viewHolder = presenter.findSubChildViewHolder(view);
        if (view == viewHolder.getEditableDescriptionView()) {
            throw null;
        }
        if (view == viewHolder.getEditableTitleView()) {
            throw null;
        }
        GuidedStepSupportFragment fragment = (GuidedStepSupportFragment) this.secondary;
        viewHolder.itemView.requestFocus();
    }

    public boolean isNothingType(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    /**
     * Maps a backend name to a factory class read from the TransportBackendDiscovery service
     * metadata. The map is built on the first call and cached in secondary. If the metadata is
     * missing, an empty map is cached, and later calls never look again.
     */
    public CctBackendFactory getBackendFactory(String str) {
        Map map;
        String backendName = str;

        if (this.secondary == null) {
            Context applicationContext = (Context) this.primary;
            BaseBundle metadata = null;
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ComponentName componentName = new ComponentName(applicationContext, TransportBackendDiscovery.class);
                    // Flag 128 is PackageManager.GET_META_DATA. Without it, serviceInfo.metaData
                    // is null.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
            }

            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                this.secondary = Collections.emptyMap();
                map = (Map) this.secondary;
            } else {
                map = new HashMap();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    // Each "backend:<class>" entry lists comma-separated names. substring(8)
                    // removes the 8-character "backend:" prefix. For example, "backend:a.B" = "x,
                    // y" maps both x and y to "a.B". split(",", -1) keeps empty pieces, and the
                    // isEmpty check drops them.
                    if (value instanceof String && key.startsWith("backend:")) {
                        for (String backendName2 : ((String) value).split(",", -1)) {
                            backendName2 = backendName2.trim();
                            if (!backendName2.isEmpty()) {
                                map.put(backendName2, key.substring(8));
                            }
                        }
                    }
                }

                this.secondary = map;
                map = (Map) this.secondary;
            }
        } else {
            map = (Map) this.secondary;
        }

        String className = (String) map.get(backendName);
        if (className == null) {
            return null;
        }

        try {
            // The class needs an accessible no-argument constructor. Every reflective failure
            // listed below is logged and gives null, the same result as an unknown name.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
            return null;
        }
    }

    public Object contextOf(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Collection possibleIntegerTypes(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return Collections.emptyList();
    }

    public Object upperIfFlexible(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public void checkError(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
    }

    public int parameterCount(Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return 0;
    }

    public Object upperSimpleBound(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    /**
     * Lazily resolves the installation file, "PersistedInstallation.<persistenceKey>.json", under
     * the no-backup directory. Primary is set to that path before the legacy check, so later calls
     * always return the no-backup path.
     */
    public File getDataFile() {
        if ((File) this.primary == null) {
            synchronized (this) {
                if ((File) this.primary == null) {
                    // library case: Firebase Installations' data file, through the public FirebaseApp
                    // (getApplicationContext checks that the app is not deleted).
                    String fileName = "PersistedInstallation." + ((FirebaseApp) this.secondary).getPersistenceKey() + ".json";

                    // Check for the file under noBackupFilesDir first
                    FirebaseApp app = (FirebaseApp) this.secondary;
                    File noBackupDir = app.getApplicationContext().getNoBackupFilesDir();
                    File file = new File(noBackupDir, fileName);
                    this.primary = file;
                    if (file.exists()) {
                        return (File) this.primary;
                    }

                    // If the file exists in the files directory, move it to the noBackupFilesDir directory
                    FirebaseApp app2 = (FirebaseApp) this.secondary;
                    File filesDir = app2.getApplicationContext().getFilesDir();
                    File backupFile = new File(filesDir, fileName);
                    // A copy left in the plain files directory is moved into the no-backup
                    // directory. If the rename fails, this call alone returns the old file, so
                    // that its data can still be read.
                    if (backupFile.exists() && !backupFile.renameTo((File) this.primary)) {
                        Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory",
                                new IOException("Unable to move the file from back up to non back up directory"));
                        return backupFile;
                    }
                }
            }
        }
        return (File) this.primary;
    }

    public Object asCaptured(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    /**
     * Creates and caches an entry for an unknown id on first lookup. The new entry is persisted
     * only when saveHealthState runs.
     */
    public synchronized ModelHealth getHealthEntry(String id) {
        LinkedHashMap cache = (LinkedHashMap) this.secondary;
        Object existing = cache.get(id);
        if (existing == null) {
            ModelHealth newEntry = new ModelHealth(id, null, 0L, 0, 0, 126);
            cache.put(id, newEntry);
            existing = newEntry;
        }
        ModelHealth e = (ModelHealth) existing;
        ModelStatus status = e.status;
        // Blocked models become available again once the cooldown has passed
        if ((status == ModelStatus.COOLDOWN || status == ModelStatus.RATE_LIMITED || status == ModelStatus.BILLING_REQUIRED || status == ModelStatus.DISABLED)
                && System.currentTimeMillis() > e.cooldownUntil) {
            e.status = ModelStatus.AVAILABLE;
        }
        return e;
    }

    public Object intersectTypes(ArrayList types) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object asTypeArgument(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object capturedProjection(Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public boolean identicalSimpleTypes(Object a, Object b) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public boolean parameterMatches(Object parameter, Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    /**
     * library case: Firebase Installations' persisted entry, written through the public
     * PersistedInstallation (a temp file renamed over the data file).
     */
    public void persistEntry(PersistedInstallationEntry entry) {
        new PersistedInstallation((FirebaseApp) this.secondary).insertOrUpdatePersistedInstallationEntry(entry);
    }

    public Object typeSubstitutor() {
        // library case: kotlin-reflect type checker; always throws, as before.
        throw new UnsupportedOperationException("Not supported");
    }

    public Object parameterAt(Object constructor, int index) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object makeNullable(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object makeNotNullable(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public boolean areEqualTypeConstructors(Object c1, Object c2) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public Object upperBoundOf(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object upperBoundAsSimple(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public boolean hasDescriptorType(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public Object lowerBoundOf(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object lowerBoundAsSimple(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public boolean isCapturedType(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public int argumentCount(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return 0;
    }

    public void checkSingleClassifier(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
    }

    public boolean isCapturedSubtype(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public Object asFlexible(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object get() {
        // library case: a datatransport Dagger provider; the component it built has no public
        // constructor, so nothing is provided.
        return null;
    }

    /**
     * Copies length bytes into the primary buffer at the shared offset and advances it, so
     * successive calls fill the buffer back to back. The source is closed even when the read
     * throws.
     * library case: a media3 chunk read, through the public DataSource.
     */
    public void readFully(DataSource input, int length) throws IOException {
        int[] offset = (int[]) this.secondary;
        try {
            int total = 0;
            while (total < length) {
                int count = input.read((byte[]) this.primary, offset[0], length - total);
                if (count == C.RESULT_END_OF_INPUT) {
                    break;
                }
                offset[0] += count;
                total += count;
            }
        } finally {
            input.close();
        }
    }

    public Object typeConstructorOf(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public boolean isStarProjection(Object argument) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public boolean isNothingSubtype(Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public int countTypeArguments(Object list) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return 0;
    }

    public Object getLowerBound(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object varianceOf(Object argument) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object getClassifier(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public void checkFlexible(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
    }

    public Object asCapturedSimple(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object argumentTypeOf(Object argument) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public boolean isInlineClass(Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public boolean isFlexible(Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public boolean isDenotable(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public Object capturedConstructor(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public boolean isPrimitiveType(Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.w("Billing", "Billing Service Disconnected. Retrying...");
    }

    /**
     * Only an OK result continues. The setup callback runs before manager.queryPurchases, and then
     * details are queried for the single in-app product. Other response codes are ignored.
     */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingManager manager = (BillingManager) this.secondary;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            ((Function0) this.primary).invoke();
            manager.queryPurchases();
            BillingClient client = manager.billingClient;
            if (client != null && client.isReady()) {
                List products = ListUtils.listOf(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(manager.productId)
                        .setProductType("inapp")
                        .build());
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();
                BillingClient client2 = manager.billingClient;
                if (client2 != null) {
                    client2.queryProductDetailsAsync(params, new BillingResponseListener(manager));
                }
            }
        }
    }

    /**
     * A Pexels failure is retried after 5000 ms through the service handler. A Pixabay failure is
     * only logged.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        byte kind = this.kind;
        switch (kind) {
            case 21:
                {
                    Log.e("Pexels", "Error: " + e.getMessage());
                    PexelsRotationService service = (PexelsRotationService) this.primary;
                    service.getHandler().postDelayed(service::fetchNextBackground, 5000L);
                    return;
                }
            default:
                Log.e("Pixabay", "Request Failed: " + e.getMessage());
                return;
        }
    }

    /**
     * Kind 21 handles a Pexels reply for the service in primary. Other kinds handle a Pixabay
     * reply, with the service in secondary and the media type in primary. A chosen item is
     * announced by an UPDATE_BACKGROUND broadcast carrying "uri" and "is_video".
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte kind = this.kind;
        String url = "";
        switch (kind) {
            case 21:
                {
                    PexelsRotationService service = (PexelsRotationService) this.primary;
                    ResponseBody responseBody = response.body();
                    String bodyText;
                    // ResponseBody.string() consumes the body, so it is read exactly once, and a
                    // missing body becomes "".
                    if (responseBody == null || (bodyText = responseBody.string()) == null) {
                        bodyText = "";
                    }
                    response.code();
                    if (!response.isSuccessful()) {
                        Log.e("Pexels", "API Error: ".concat(bodyText));
                    } else {
                        try {
                            JSONObject json = new JSONObject(bodyText);
                            if (ListUtils.areEqual((String) this.secondary, "video")) {
                                JSONArray videos = json.optJSONArray("videos");
                                if (videos != null) {
                                    videos.length();
                                }
                                if (videos != null && videos.length() > 0) {
                                    JSONObject video = videos.getJSONObject(0);
                                    int width = video.optInt("width", 0);
                                    // Only landscape videos at least 1280 pixels wide are used
                                    if (width >= video.optInt("height", 0) && width >= 1280) {
                                        JSONArray videoFiles = video.optJSONArray("video_files");
                                        if (videoFiles != null && videoFiles.length() > 0) {
                                            int length = videoFiles.length();
                                            int index = 0;
                                            String link;
                                            while (true) {
                                                if (index >= length) {
                                                    link = null;
                                                    break;
                                                }
                                                JSONObject videoFile = videoFiles.getJSONObject(index);
                                                int fileWidth = videoFile.optInt("width", 0);
                                                String quality = videoFile.optString("quality", "");
                                                link = videoFile.optString("link", "");
                                                // Takes the first "hd" file at least 1280 px wide,
                                                // and otherwise the first file's link. An empty link
                                                // sends nothing. A qualifying video with no files
                                                // returns without a broadcast or another fetch.
                                                if (ListUtils.areEqual(quality, "hd") && fileWidth >= 1280) {
                                                    break;
                                                }
                                                index++;
                                            }
                                            if (link == null) {
                                                link = videoFiles.getJSONObject(0).optString("link", "");
                                            }
                                            if (link != null && link.length() != 0) {
                                                int sharedState = PexelsRotationService.sharedState;
                                                Intent intent = new Intent("com.solnezo.launcher.UPDATE_BACKGROUND");
                                                intent.putExtra("uri", link);
                                                intent.putExtra("is_video", true);
                                                ActivityHolder.getInstance(service).sendBroadcast(intent);
                                            }
                                            return;
                                        }
                                    } else {
                                        int sharedState = PexelsRotationService.sharedState;
                                        service.fetchNextBackground();
                                    }
                                } else {
                                    int sharedState = PexelsRotationService.sharedState;
                                    service.fetchNextBackground();
                                }
                            } else {
                                JSONArray photos = json.optJSONArray("photos");
                                if (photos != null) {
                                    photos.length();
                                }
                                if (photos != null && photos.length() > 0) {
                                    int length = photos.length();
                                    int index = 0;
                                    JSONObject photo;
                                    // Pick the first wide landscape photo
                                    while (true) {
                                        if (index >= length) {
                                            photo = null;
                                            break;
                                        }
                                        photo = photos.getJSONObject(index);
                                        int width = photo.optInt("width", 0);
                                        int height = photo.optInt("height", 0);
                                        // Needs width >= 1280 and width/height > 1.2. For example,
                                        // 1920x1080 gives 1.78 and passes, 1280x1100 gives 1.16
                                        // and fails. A zero height gives ratio 0, so that photo is
                                        // skipped.
                                        if (width >= 1280 && (height > 0 ? (float) width / height : 0.0F) > 1.2F) {
                                            break;
                                        }
                                        index++;
                                    }
                                    if (photo != null) {
                                        JSONObject src = photo.optJSONObject("src");
                                        if (src != null) {
                                            // URL preference is original, then large2x, then
                                            // large. A photo without "src" or with no URL ends
                                            // without a broadcast or another fetch.
                                            String imageUrl = src.optString("original",
                                                    src.optString("large2x", src.optString("large")));
                                            if (imageUrl.length() > 0) {
                                                int sharedState = PexelsRotationService.sharedState;
                                                Intent intent = new Intent("com.solnezo.launcher.UPDATE_BACKGROUND");
                                                intent.putExtra("uri", imageUrl);
                                                intent.putExtra("is_video", false);
                                                ActivityHolder.getInstance(service).sendBroadcast(intent);
                                                return;
                                            }
                                        }
                                        return;
                                    }
                                    int sharedState = PexelsRotationService.sharedState;
                                    service.fetchNextBackground();
                                    return;
                                }
                                int sharedState = PexelsRotationService.sharedState;
                                service.fetchNextBackground();
                            }
                        } catch (Exception e) {
                            Log.e("Pexels", "Parse error: " + e.getMessage());
                        }
                    }
                    return;
                }
            default:
                {
                    PixabayRotationService service = (PixabayRotationService) this.secondary;
                    String type = (String) this.primary;
                    int responseCode = response.code();
                    ResponseBody responseBody = response.body();
                    String bodyText;
                    if (responseBody != null) {
                        bodyText = responseBody.string();
                    } else {
                        bodyText = null;
                    }
                    if (response.isSuccessful() && bodyText != null) {
                        try {
                            JSONArray hits = new JSONObject(bodyText).optJSONArray("hits");
                            if (hits != null && hits.length() > 0) {
                                ArrayList candidates = new ArrayList<>();
                                int length = hits.length();
                                for (int index = 0; index < length; index++) {
                                    JSONObject hit = hits.getJSONObject(index);
                                    // Video hits count only when they have a "large" or "medium"
                                    // rendition. Image hits count only when they are strictly
                                    // wider than tall, so square images are excluded.
                                    if (ListUtils.areEqual(type, "video")) {
                                        JSONObject videos = hit.optJSONObject("videos");
                                        if (videos != null) {
                                            JSONObject rendition = videos.optJSONObject("large");
                                            if (rendition == null) {
                                                rendition = videos.optJSONObject("medium");
                                            }
                                            if (rendition != null) {
                                                candidates.add(hit);
                                            }
                                        }
                                    } else if (hit.optInt("imageWidth", 0) > hit.optInt("imageHeight", 0)) {
                                        candidates.add(hit);
                                    }
                                }
                                if (!candidates.isEmpty()) {
                                    kotlin.random.Random random = kotlin.random.Random.Default;
                                    // One candidate is picked at random, so repeated replies can
                                    // announce different backgrounds.
                                    JSONObject randomHit = (JSONObject) CollectionUtils2.random(candidates);
                                    if (ListUtils.areEqual(type, "video")) {
                                        JSONObject videos = randomHit.getJSONObject("videos");
                                        JSONObject rendition = videos.optJSONObject("large");
                                        if (rendition == null) {
                                            rendition = videos.optJSONObject("medium");
                                        }
                                        if (rendition != null) {
                                            // The large rendition is preferred over medium,
                                            // matching the filter above. An empty URL sends
                                            // nothing.
                                            String videoUrl = rendition.optString("url");
                                            if (videoUrl != null) {
                                                url = videoUrl;
                                            }
                                        }
                                        if (url.length() > 0) {
                                            int sharedState = PixabayRotationService.ZERO_VALUE;
                                            Intent intent = new Intent("com.solnezo.launcher.UPDATE_BACKGROUND");
                                            intent.putExtra("uri", url);
                                            intent.putExtra("is_video", true);
                                            ActivityHolder.getInstance(service).sendBroadcast(intent);
                                        }
                                    } else {
                                        // Image URL preference is largeImageURL, then fullHDURL,
                                        // then webformatURL.
                                        String imageUrl = randomHit.optString("largeImageURL",
                                                randomHit.optString("fullHDURL", randomHit.optString("webformatURL")));
                                        if (imageUrl.length() > 0) {
                                            int sharedState = PixabayRotationService.ZERO_VALUE;
                                            Intent intent = new Intent("com.solnezo.launcher.UPDATE_BACKGROUND");
                                            intent.putExtra("uri", imageUrl);
                                            intent.putExtra("is_video", false);
                                            ActivityHolder.getInstance(service).sendBroadcast(intent);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Pixabay", "Parse Error: " + e.getMessage());
                        }
                    } else {
                        Log.e("Pixabay", "API Error: " + responseCode + " | Body: " + (bodyText != null ? PlanKeys.take(200, bodyText) : null));
                    }
                    return;
                }
        }
    }

    /**
     * Traces of 1024 elements or fewer are returned unchanged. Longer traces go through
     * filters[0], which must exist, and then through the trimming filter if they are still over
     * 1024.
     */
    @Override
    public StackTraceElement[] filter(StackTraceElement[] elements) {
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceFilter[] filters = (StackTraceFilter[]) this.primary;
        StackTraceElement[] filtered = elements;
        for (int i = 0; i < 1; i++) {
            StackTraceFilter current = filters[i];
            if (filtered.length <= 1024) {
                break;
            }
            filtered = current.filter(elements);
        }
        if (filtered.length > 1024 && this.secondary != null) {
            return ((StackTraceFilter) this.secondary).filter(filtered);
        }
        return filtered;
    }

    public Object argumentOf(Object list, int position) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public boolean isArrayConstructor(Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public boolean isIntersection(Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    /**
     * A null value is written as "null". The builder is presized, so for name "id" and value 7 it
     * holds exactly "id=7".
     */
    public ConfigHolder2 appendField(Object value, String name) {
        int length = name.length();
        String text = String.valueOf(value);
        int textLength = text.length();
        String entry = new StringBuilder(length + 1 + textLength).append(name).append("=").append(text).toString();
        ((ArrayList) this.primary).add(entry);
        return this;
    }

    public Object getArgument(Object type, int index) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public boolean isUnsafeVariance(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public boolean typesDiffer(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public boolean isArrayType(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public boolean isTypeParameter(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    @Override
    public String toString() {
        ConfigHolder2 node = this;
        byte kind = this.kind;
        int i = 0;
        switch (kind) {
            case 17:
                {
                    // Produces "Name{a=1, b=2}", with a comma only between fields; no fields gives
                    // "Name{}".
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(this.secondary.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList fields = (ArrayList) this.primary;
                    int size = fields.size();
                    for (; i < size; i++) {
                        builder.append((String) fields.get(i));
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            case 24:
                {
                    // library case: a library 3x3 matrix; its values are read through the public
                    // android.graphics.Matrix.
                    Matrix matrix = (Matrix) this.primary;
                    String text = "[ ";
                    if (matrix != null) {
                        float[] values = new float[9];
                        matrix.getValues(values);
                        // Prints the nine values of the 3x3 matrix in order, each followed by a
                        // space.
                        for (; i < 9; i++) {
                            text = new StringBuilder(text).append(values[i]).append(" ").toString();
                        }
                    }
                    return new StringBuilder(text).append("] ").append(matrix).toString();
                }
            case 28:
                // library case: a library resolve result; its target prints through toString
                return "ResolveResult(" + this.secondary + ")";
            case 29:
                {
                    StringBuffer buffer = new StringBuffer("[");
                    ConfigHolder2 next = (ConfigHolder2) this.secondary;
                    // Rebuild the chain in reverse order before printing it
                    if (next != null) {
                        // Rebuilds the chain reversed before printing. For this=A, A.secondary=B
                        // and B.secondary=C, the new chain is C -> B -> A and the output is "[C <=
                        // B <= A]". A single node prints "[A]".
                        node = new ConfigHolder2(this.primary, null, (byte) 29);
                        for (; next != null; next = (ConfigHolder2) next.secondary) {
                            Object value = next.primary;
                            node = new ConfigHolder2(value, node, (byte) 29);
                        }
                    }
                    ConfigHolder2 following;
                    for (; node != null; node = following) {
                        following = (ConfigHolder2) node.secondary;
                        buffer.append(node.primary.toString());
                        if (following != null) {
                            buffer.append(" <= ");
                        }
                    }
                    return buffer.append("]").toString();
                }
            default:
                return super.toString();
        }
    }

    public Object getArgumentOrNull(Object type, int index) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public void registerConstructor(Object type, Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
    }

    public Object parameterVariance(Object parameter) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object argumentsOf(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object lowerSimpleBound(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object refine(Object type, Object refinedClassDescriptor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object lowerType(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Object foldLowerBound(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return null;
    }

    public Collection supertypes(Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return Collections.emptyList();
    }

    public boolean isAnyConstructor(Object constructor) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }

    public boolean isNotNullType(Object type) {
        // library case: kotlin-reflect type checker internals; no public API, does nothing.
        return false;
    }
}
