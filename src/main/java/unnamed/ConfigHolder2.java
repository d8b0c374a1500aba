package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;
import android.widget.TextView;

import androidx.leanback.app.GuidedStepSupportFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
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
public class ConfigHolder2 implements BillingClientStateListener, MemberResolver, Provider2, StackTraceFilter, ConstantsHolder, TypeSystemOperations, Callback, ChunkReader {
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
                this.secondary = new AliasIndex(EmptyMaps.EMPTY);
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

    public ConfigHolder2(HashMap matches, ConstructorMatcher matcher) {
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
        this.secondary = new LockedStorage("Java nullability annotation states").memoize(new MultiFunction(this, (byte) 21));
    }

    /**
     * Entries are added in the order 2, 1, 0, and the list keeps that order.
     */
    public ConfigHolder2(Registry registry) {
        this.kind = 27;
        this.secondary = registry;
        ArrayList list = new ArrayList<>();
        this.primary = list;
        list.add(new RegistryEntry((byte) 2));
        list.add(new RegistryEntry((byte) 1));
        list.add(new RegistryEntry((byte) 0));
    }

    /**
     * Primes the iterator so that secondary always holds the next unwritten entry, or null when
     * there are none.
     */
    public ConfigHolder2(ExtendableMessage message) {
        this.kind = 1;
        ExtensionSet extensions = message.extensions;
        Iterator iterator = ((FieldEntrySet) extensions.fields.entrySet()).iterator();
        this.primary = iterator;
        if (iterator.hasNext()) {
            this.secondary = (Map.Entry) iterator.next();
        }
    }

    public ConfigHolder2(StackTraceFilter[] filters) {
        this.kind = 13;
        this.primary = filters;
        this.secondary = new TrimmingFilter((byte) 1);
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
            LogSupport.logError("Error getting media content: ", e.getMessage(), "LauncherMedia");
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
            String json = new String(buffer, TextEncodings.defaultCharset);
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
            LogSupport.logError("Error loading knowledge base: ", e.getMessage(), "KnowledgeBase");
            return;
        }
    }

    @Override
    public TypeConstructorRef constructorOfSimple(SimpleTypeRef type) {
        return ResultUtils.constructorOf(type);
    }

    public TypeCheckState createDefaultOptions() {
        DefaultTypeRefiner refiner = DefaultTypeRefiner.INSTANCE;
        DefaultTypePreparator preparator = DefaultTypePreparator.INSTANCE;
        return new TypeCheckState(true, true, true, this, preparator, refiner);
    }

    @Override
    public CaptureKind captureKind(CapturedTypeRef type) {
        return ResultUtils.captureKindOf(type);
    }

    /**
     * Wrapped types resolve to their original type when they have one; everything else is returned
     * as it is.
     */
    public SimpleTypeBase resolveClassDescriptor(SimpleTypeRef type) {
        WrappedSimpleType wrapped = ResultUtils.asWrappedType(type);
        if (wrapped != null) {
            SimpleTypeImpl original = wrapped.original;
            if (original != null) {
                return original;
            }
        }
        return (SimpleTypeBase) type;
    }

    /**
     * Returns null when the scope has no entry for the key; otherwise the context resolves the
     * entry found.
     */
    @Override
    public ResolvedMember resolveMember(MemberKey key) {
        ClassScope scope = (ClassScope) this.primary;
        ResolutionContext context = (ResolutionContext) this.secondary;
        context.components().settings.getClass();
        ScopeEntry entry = ClassKeyUtils.lookup(scope, key, LookupMode.DEFAULT);
        if (entry == null) {
            return null;
        }
        MemberKeys.keyOf(entry.descriptor).equals(key);
        return context.resolve(entry);
    }

    /**
     * Reads the whole data file in 16 KB chunks. A missing or unreadable file, or invalid JSON,
     * gives an empty object, so every field takes its default: null strings, Status 0, and zero
     * times.
     */
    public InstallationEntry readPersistedEntry() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(getDataFile())) {
                while (true) {
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(stream.toString());
                        break;
                    }
                    stream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        String fid = object.optString("Fid", null);
        int status = object.optInt("Status", 0);
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        int sharedState = InstallationEntry.sharedState;
        byte flags = (byte) ((byte) (0 | 2) | 1);
        // Status indexes the table from ordinalsOf(5), so the stored ordinal has to be a valid
        // index into it.
        int registrationStatus = HelperFunctions.ordinalsOf(5)[status];
        if (registrationStatus != 0) {
            byte setFlags = (byte) ((byte) (flags | 2) | 1);
            if (setFlags == 3 && registrationStatus != 0) {
                return new InstallationEntry(fid, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
            }
            StringBuilder builder = new StringBuilder();
            if (registrationStatus == 0) {
                builder.append(" registrationStatus");
            }
            if ((setFlags & 1) == 0) {
                builder.append(" expiresInSecs");
            }
            if ((setFlags & 2) == 0) {
                builder.append(" tokenCreationEpochInSecs");
            }
            Logger3.fail(StringSupport.concat("Missing required properties:", builder));
            return null;
        }
        // A zero registration status is rejected here rather than returned.
        NullSupport.throwNull("Null registrationStatus");
        return null;
    }

    @Override
    public boolean hasDifferentNullability(TypeRef type) {
        return ResultUtils.isMarkedNullable(lowerSimpleBound(type)) != ResultUtils.isMarkedNullable(upperSimpleBound(type));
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

    @Override
    public boolean hasClassDescriptor(TypeRef type) {
        SimpleTypeImpl simpleType = ResultUtils.asSimpleType(type);
        return (simpleType != null ? ResultUtils.asWrappedType(simpleType) : null) != null;
    }

    /**
     * Writes every extension entry whose field number is below limit, then leaves secondary on the
     * first entry not written. Later calls resume from there. Stopping at the first number >=
     * limit assumes entries come in ascending field-number order. Secondary is null once the
     * iterator is exhausted.
     */
    public void writeFieldsUpTo(int limit, CodedOutput output) {
        Iterator iterator = (Iterator) this.primary;
        while (true) {
            Map.Entry current = (Map.Entry) this.secondary;
            if (current == null || ((ExtensionDescriptor) current.getKey()).number >= limit) {
                return;
            }
            ExtensionDescriptor descriptor = (ExtensionDescriptor) ((Map.Entry) this.secondary).getKey();
            Object value = ((Map.Entry) this.secondary).getValue();
            ExtensionSet defaults = ExtensionSet.DEFAULT_INSTANCE;
            WireFieldType fieldType = descriptor.fieldType;
            short number = descriptor.number;
            // Repeated fields get one tag per element, so elements are written unpacked.
            if (descriptor.repeated) {
                for (Object element : (List) value) {
                    if (fieldType == WireFieldType.GROUP) {
                        WritableMessage message = (WritableMessage) element;
                        // Groups are framed by wire type 3 (start group) and wire type 4 (end
                        // group) with the same field number, and have no length prefix.
                        output.writeTag(number, 3);
                        message.writeTo(output);
                        output.writeTag(number, 4);
                        continue;
                    }
                    output.writeTag(number, fieldType.wireType);
                    ExtensionSet.writeElement(output, fieldType, element);
                }
            } else if (fieldType == WireFieldType.GROUP) {
                WritableMessage message = (WritableMessage) value;
                output.writeTag(number, 3);
                message.writeTo(output);
                output.writeTag(number, 4);
            } else {
                output.writeTag(number, fieldType.wireType);
                ExtensionSet.writeElement(output, fieldType, value);
            }
            // Advances the shared iterator only after the current entry has been fully written.
            if (iterator.hasNext()) {
                this.secondary = (Map.Entry) iterator.next();
                continue;
            }
            this.secondary = null;
        }
    }

    /**
     * Both maps are handed to the encoder context. A missing RootMessage encoder throws
     * EncodingException before anything is written.
     */
    public void encodeMessage(RootMessage message, ByteArrayOutputStream stream) throws IOException {
        HashMap encoders;
        EncoderContext ctx = new EncoderContext(stream, encoders = (HashMap) this.primary, (HashMap) this.secondary);
        ObjectEncoder encoder = (MessageEncoder) encoders.get(RootMessage.class);
        if (encoder == null) {
            throw new EncodingException(LogSupport.describeClass(RootMessage.class, "No encoder for "));
        }
        encoder.encode(message, ctx);
    }

    @Override
    public SimpleTypeImpl asSimpleTypeOf(TypeMarkerBase type) {
        return ResultUtils.asSimpleType(type);
    }

    @Override
    public boolean isClassType(SimpleTypeRef type) {
        return ResultUtils.asWrappedType(type) != null;
    }

    public void bindViewHolderLeft(GuidedActionsPresenter presenter, TextView view) {
        GuidedActionHolder viewHolder = presenter.viewHolderFor(view);
        if (view == viewHolder.valueView) {
            throw null;
        }
        if (view == viewHolder.titleView) {
            throw null;
        }
        EditController controller = presenter.editController;
        if (controller != null) {
            controller.commitEdit();
        }
        ((GuidedStepHost) this.secondary).getClass();
        presenter.state.getClass();
        throw null;
    }

    public void requestActionFocus(GuidedActionsPresenter presenter, TextView view) {
        GuidedActionHolder viewHolder = presenter.viewHolderFor(view);
        if (view == viewHolder.valueView) {
            throw null;
        }
        if (view == viewHolder.titleView) {
            throw null;
        }
        GuidedStepSupportFragment fragment = ((GuidedStepHost) this.secondary).fragment;
        presenter.state.getClass();
        viewHolder.itemView.requestFocus();
    }

    @Override
    public boolean isNothingType(SimpleTypeRef type) {
        return ResultUtils.isNothingConstructor(ResultUtils.constructorOf(type));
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

    @Override
    public ResultUtils contextOf(SimpleTypeRef type) {
        return ResultUtils.contextFor(this, type);
    }

    @Override
    public Collection possibleIntegerTypes(SimpleTypeRef type) {
        return ResultUtils.possibleIntegerTypes(this, type);
    }

    @Override
    public TypeRef upperIfFlexible(TypeRef type) {
        return ResultUtils.upperIfFlexible(type);
    }

    @Override
    public void checkError(SimpleTypeRef type) {
        ResultUtils.checkErrorType(type);
    }

    @Override
    public int parameterCount(TypeConstructorRef constructor) {
        return ResultUtils.parameterCount(constructor);
    }

    /**
     * Flexible types give their upper bound. Other types give their simple form, or null when
     * there is none.
     */
    @Override
    public SimpleTypeRef upperSimpleBound(TypeRef type) {
        FlexibleTypeImpl flexible = ResultUtils.asFlexibleType(type);
        if (flexible != null) {
            SimpleTypeImpl upper = ResultUtils.upperBoundOf(flexible);
            if (upper != null) {
                return upper;
            }
        }
        SimpleTypeImpl simpleType = ResultUtils.asSimpleType(type);
        return simpleType;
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
                    String fileName = "PersistedInstallation." + ((FirebaseAppHandle) this.secondary).persistenceKey() + ".json";

                    // Check for the file under noBackupFilesDir first
                    FirebaseAppHandle app = (FirebaseAppHandle) this.secondary;
                    app.ensureActive();
                    File noBackupDir = app.context.getNoBackupFilesDir();
                    File file = new File(noBackupDir, fileName);
                    this.primary = file;
                    if (file.exists()) {
                        return (File) this.primary;
                    }

                    // If the file exists in the files directory, move it to the noBackupFilesDir directory
                    FirebaseAppHandle app2 = (FirebaseAppHandle) this.secondary;
                    app2.ensureActive();
                    File filesDir = app2.context.getFilesDir();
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

    @Override
    public CapturedTypeRef asCaptured(SimpleTypeBase type) {
        return ResultUtils.asCapturedType(this, type);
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

    /**
     * An empty list fails, and a single type is returned as it is. If any element is an error
     * type, the result is an intersection error type. Once a flexible type appears, lower and
     * upper bounds are intersected separately and combined into a flexible result.
     */
    @Override
    public TypeRef intersectTypes(ArrayList types) {
        int size = types.size();
        if (size != 0) {
            if (size != 1) {
                ArrayList lowerBounds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(10, types));
                int hasErrorType = 0;
                int hasFlexibleType = 0;
                for (UnwrappedTypeImpl type : (ArrayList<UnwrappedTypeImpl>) types) {
                    // The error flag is sticky: after one error type is found, it stays set for
                    // the rest of the loop.
                    if (hasErrorType == 0 && !TypeChecks.isError(type)) {
                        hasErrorType = 0;
                    } else {
                        hasErrorType = 1;
                    }
                    SimpleTypeImpl simpleType;
                    if (type instanceof SimpleTypeImpl) {
                        simpleType = (SimpleTypeImpl) type;
                    } else {
                        if (!(type instanceof FlexibleTypeImpl)) {
                            Logger3.failUnexpected();
                            return null;
                        }
                        simpleType = ((FlexibleTypeImpl) type).lowerBound;
                        hasFlexibleType = 1;
                    }
                    lowerBounds.add(simpleType);
                }
                if (hasErrorType != 0) {
                    String[] args = {types.toString()};
                    return ErrorTypes.create(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, args);
                }
                IntersectionBuilder builder = IntersectionBuilder.INSTANCE;
                if (hasFlexibleType == 0) {
                    return builder.intersect(lowerBounds);
                }
                ArrayList upperBounds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(10, types));
                for (UnwrappedTypeImpl type : (ArrayList<UnwrappedTypeImpl>) types) {
                    upperBounds.add(FlexibleTypes.upperBound(type));
                }
                return CloseableUtils.flexibleType(builder.intersect(lowerBounds), builder.intersect(upperBounds));
            }
            return (UnwrappedTypeImpl) CollectionUtils2.single(types);
        }
        Logger3.fail("Expected some types");
        return null;
    }

    @Override
    public TypeArgumentRef asTypeArgument(TypeRef type) {
        return ResultUtils.asTypeArgument(type);
    }

    @Override
    public TypeArgumentRef capturedProjection(CapturedConstructorRef constructor) {
        return ResultUtils.projectionOf(constructor);
    }

    @Override
    public boolean identicalSimpleTypes(SimpleTypeRef a, SimpleTypeRef b) {
        return ResultUtils.identicalTypes(a, b);
    }

    @Override
    public boolean parameterMatches(TypeParameterRef parameter, TypeConstructorRef constructor) {
        return ResultUtils.parameterMatches(parameter, constructor);
    }

    /**
     * Writes a temp file in the files directory first and then renames it over the data file. A
     * reader therefore sees either the old contents or the complete new ones.
     */
    public void persistEntry(InstallationEntry entry) {
        try {
            JSONObject object = new JSONObject();
            object.put("Fid", entry.fid);
            // Status is stored as an ordinal, and readPersistedEntry maps it back through
            // HelperFunctions.ordinalsOf.
            object.put("Status", HelperFunctions.ordinalOf(entry.registrationStatus));
            object.put("AuthToken", entry.authToken);
            object.put("RefreshToken", entry.refreshToken);
            object.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", entry.expiresInSecs);
            object.put("FisError", entry.fisError);
            FirebaseAppHandle app = (FirebaseAppHandle) this.secondary;
            app.ensureActive();
            File file = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(object.toString().getBytes("UTF-8"));
            stream.close();
            if (!file.renameTo(getDataFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
            // Write failures are ignored; the previous file stays in place
        }
    }

    @Override
    public TypeSubstitutorRef typeSubstitutor() {
        // Always throws; callers must not rely on a substitutor from this class.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public TypeParameterRef parameterAt(TypeConstructorRef constructor, int index) {
        return ResultUtils.parameterAt(constructor, index);
    }

    @Override
    public SimpleTypeImpl makeNullable(SimpleTypeRef type) {
        return ResultUtils.withNullability(type, true);
    }

    @Override
    public SimpleTypeRef makeNotNullable(SimpleTypeRef type) {
        return ResultUtils.withNullability(type, false);
    }

    /**
     * Both constructors must be TypeConstructorImpl; anything else fails the requirement. They are
     * equal when constructorsEqual holds, when the matcher accepts the pair, or when the map in
     * primary pairs either one with the other. The map may be null.
     */
    @Override
    public boolean areEqualTypeConstructors(TypeConstructorRef c1, TypeConstructorRef c2) {
        if (c1 instanceof TypeConstructorImpl) {
            if (c2 instanceof TypeConstructorImpl) {
                if (!ResultUtils.constructorsEqual(c1, c2)) {
                    TypeConstructorImpl first = (TypeConstructorImpl) c1;
                    TypeConstructorImpl second = (TypeConstructorImpl) c2;
                    Map map = (Map) this.primary;
                    if (!((ConstructorMatcher) this.secondary).matches(first, second)) {
                        if (map != null) {
                            TypeConstructorImpl firstMatch = (TypeConstructorImpl) map.get(first);
                            TypeConstructorImpl secondMatch = (TypeConstructorImpl) map.get(second);
                            if (firstMatch != null && firstMatch.equals(second) || secondMatch != null && secondMatch.equals(first)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return true;
            }
            Logger3.failArgument("Failed requirement.");
            return false;
        }
        Logger3.failArgument("Failed requirement.");
        return false;
    }

    @Override
    public SimpleTypeImpl upperBoundOf(FlexibleTypeRef type) {
        return ResultUtils.upperBoundOf(type);
    }

    @Override
    public SimpleTypeRef upperBoundAsSimple(FlexibleTypeRef type) {
        return ResultUtils.upperBoundOf(type);
    }

    @Override
    public boolean hasDescriptorType(SimpleTypeRef type) {
        SimpleTypeImpl simpleType = ResultUtils.asSimpleType(type);
        return (simpleType != null ? ResultUtils.asCapturedType(this, resolveClassDescriptor(simpleType)) : null) != null;
    }

    @Override
    public SimpleTypeImpl lowerBoundOf(FlexibleTypeRef type) {
        return ResultUtils.lowerBoundOf(type);
    }

    @Override
    public SimpleTypeRef lowerBoundAsSimple(FlexibleTypeRef type) {
        return ResultUtils.lowerBoundOf(type);
    }

    @Override
    public boolean isCapturedType(TypeRef type) {
        return type instanceof CapturedKotlinType;
    }

    @Override
    public int argumentCount(TypeRef type) {
        return ResultUtils.argumentCount(type);
    }

    @Override
    public void checkSingleClassifier(SimpleTypeRef type) {
        ResultUtils.checkSingleClassifier(type);
    }

    @Override
    public boolean isCapturedSubtype(CapturedTypeRef type) {
        return type instanceof CapturedTypeImpl;
    }

    @Override
    public FlexibleTypeRef asFlexible(TypeRef type) {
        return ResultUtils.asFlexibleType(type);
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) this.primary).context;
        Object clock = ((ValueProvider) this.secondary).get();
        return new SchedulerComponent(context, (EventClock) clock);
    }

    /**
     * Copies length bytes into the primary buffer at the shared offset and advances it, so
     * successive calls fill the buffer back to back. The source is closed even when the read
     * throws.
     */
    @Override
    public void readFully(ChunkSource input, int length) throws IOException {
        int[] offset = (int[]) this.secondary;
        try {
            input.read((byte[]) this.primary, offset[0], length);
            offset[0] += length;
        } finally {
            input.close();
        }
    }

    /**
     * For a type that is not simple, the constructor comes from its lower bound.
     */
    @Override
    public TypeConstructorRef typeConstructorOf(TypeRef type) {
        SimpleTypeRef simpleType = ResultUtils.asSimpleType(type);
        return ResultUtils.constructorOf(simpleType == null ? lowerSimpleBound(type) : simpleType);
    }

    @Override
    public boolean isStarProjection(TypeArgumentRef argument) {
        return ResultUtils.isStarProjection(argument);
    }

    @Override
    public boolean isNothingSubtype(TypeConstructorRef constructor) {
        return ResultUtils.isNothingConstructor(constructor);
    }

    @Override
    public int countTypeArguments(TypeArgumentListRef list) {
        // Any list type other than these two throws through throwUnknown.
        if (list instanceof SimpleTypeRef) {
            return ResultUtils.argumentCount((TypeRef) list);
        }
        if (list instanceof TypeArgumentList) {
            return ((TypeArgumentList) list).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class type = list.getClass();
        ErrorSupport.throwUnknown(builder, ReflectionSupport.INSTANCE.classOf(type));
        return 0;
    }

    @Override
    public SimpleTypeRef getLowerBound(SimpleTypeRef type) {
        return ResultUtils.originalOf(type);
    }

    @Override
    public VarianceKind varianceOf(TypeArgumentRef argument) {
        return ResultUtils.varianceOf(argument);
    }

    @Override
    public SimpleTypeRef getClassifier(TypeRef type) {
        return ResultUtils.asSimpleType(type);
    }

    @Override
    public void checkFlexible(TypeRef type) {
        ResultUtils.asFlexibleType(type);
    }

    @Override
    public CapturedTypeRef asCapturedSimple(SimpleTypeRef type) {
        return ResultUtils.asCapturedType(this, resolveClassDescriptor(type));
    }

    @Override
    public TypeRef argumentTypeOf(TypeArgumentRef argument) {
        return ResultUtils.argumentType(this, argument);
    }

    @Override
    public boolean isInlineClass(TypeConstructorRef constructor) {
        return ResultUtils.isInlineClassConstructor(constructor);
    }

    @Override
    public boolean isFlexible(TypeConstructorRef constructor) {
        return ResultUtils.isFlexibleConstructor(constructor);
    }

    @Override
    public boolean isDenotable(CapturedTypeRef type) {
        return ResultUtils.isDenotableCaptured(type);
    }

    @Override
    public CapturedConstructorRef capturedConstructor(CapturedTypeRef type) {
        return ResultUtils.capturedConstructorOf(type);
    }

    @Override
    public boolean isPrimitiveType(TypeConstructorRef constructor) {
        return ResultUtils.isPrimitiveConstructor(constructor);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.w("Billing", "Billing Service Disconnected. Retrying...");
    }

    /**
     * Only an OK result continues. The setup callback runs before manager.onConnected, and then
     * details are queried for the single in-app product. Other response codes are ignored.
     */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingManager manager = (BillingManager) this.secondary;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            ((SetupCallback) this.primary).invoke();
            manager.onConnected();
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
                    client2.queryProductDetailsAsync(params, new PurchaseQueryListener(manager));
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
                    LogSupport.logError("Error: ", e.getMessage(), "Pexels");
                    PexelsRotationService service = (PexelsRotationService) this.primary;
                    service.handler.postDelayed(new DelayedTask(service, (byte) 1), 5000L);
                    return;
                }
            default:
                LogSupport.logError("Request Failed: ", e.getMessage(), "Pixabay");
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
                            LogSupport.logError("Parse error: ", e.getMessage(), "Pexels");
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
                                    RandomSource random = RandomSources.DEFAULT;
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
                            LogSupport.logError("Parse Error: ", e.getMessage(), "Pixabay");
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
        if (filtered.length > 1024) {
            return ((TrimmingFilter) this.secondary).filter(filtered);
        }
        return filtered;
    }

    @Override
    public TypeArgumentRef argumentOf(TypeArgumentListRef list, int position) {
        if (list instanceof SimpleTypeBase) {
            return ResultUtils.argumentAt((TypeRef) list, position);
        }
        if (list instanceof TypeArgumentList) {
            Object argument = ((TypeArgumentList) list).get(position);
            return (TypeArgumentRef) argument;
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class type = list.getClass();
        ErrorSupport.throwUnknown(builder, ReflectionSupport.INSTANCE.classOf(type));
        return null;
    }

    @Override
    public boolean isArrayConstructor(TypeConstructorRef constructor) {
        return ResultUtils.isArrayConstructor(constructor);
    }

    @Override
    public boolean isIntersection(TypeConstructorRef constructor) {
        return ResultUtils.isIntersectionConstructor(constructor);
    }

    /**
     * A null value is written as "null". The builder is presized, so for name "id" and value 7 it
     * holds exactly "id=7".
     */
    public void addField(Object value, String name) {
        int length = name.length();
        String text = String.valueOf(value);
        int textLength = text.length();
        String entry = HelperFunctions.append(new StringBuilder(length + 1 + textLength), name, "=", text);
        ((ArrayList) this.primary).add(entry);
    }

    @Override
    public TypeArgumentRef getArgument(TypeRef type, int index) {
        return ResultUtils.argumentAt(type, index);
    }

    @Override
    public boolean isUnsafeVariance(SimpleTypeRef type) {
        return ResultUtils.isPrimitiveConstructor(typeConstructorOf(type)) && !ResultUtils.hasNullableFlag(type);
    }

    @Override
    public boolean typesDiffer(TypeRef type) {
        return !ListUtils.areEqual(ResultUtils.constructorOf(lowerSimpleBound(type)), ResultUtils.constructorOf(upperSimpleBound(type)));
    }

    @Override
    public boolean isArrayType(SimpleTypeRef type) {
        return ResultUtils.isArrayConstructor(ResultUtils.constructorOf(type));
    }

    @Override
    public boolean isTypeParameter(TypeRef type) {
        return ResultUtils.isMarkedNullable(type);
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
                    Matrix3 matrix = (Matrix3) this.primary;
                    String text = "[ ";
                    if (matrix != null) {
                        // Prints the nine values of the 3x3 matrix in order, each followed by a
                        // space.
                        for (; i < 9; i++) {
                            text = new StringBuilder(text).append(((Matrix3) this.primary).values[i]).append(" ").toString();
                        }
                    }
                    return LogSupport.builder(text, "] ").append((Matrix3) this.primary).toString();
                }
            case 28:
                return "ResolveResult(" + (ResolveTarget) this.secondary + ")";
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

    @Override
    public TypeArgumentRef getArgumentOrNull(SimpleTypeRef type, int index) {
        // Out-of-range indices, including negative ones, give null instead of failing.
        if (index >= 0 && index < ResultUtils.argumentCount(type)) {
            return ResultUtils.argumentAt(type, index);
        }
        return null;
    }

    /**
     * Intentionally does nothing; the registered constructor is not kept.
     */
    @Override
    public void registerConstructor(SimpleTypeRef type, TypeConstructorRef constructor) {}

    @Override
    public VarianceKind parameterVariance(TypeParameterRef parameter) {
        return ResultUtils.parameterVariance(parameter);
    }

    @Override
    public TypeArgumentListRef argumentsOf(SimpleTypeRef type) {
        return ResultUtils.argumentsOf(type);
    }

    /**
     * Flexible types give their lower bound. Other types give their simple form, or null when
     * there is none.
     */
    @Override
    public SimpleTypeRef lowerSimpleBound(TypeRef type) {
        FlexibleTypeImpl flexible = ResultUtils.asFlexibleType(type);
        if (flexible != null) {
            SimpleTypeImpl lower = ResultUtils.lowerBoundOf(flexible);
            if (lower != null) {
                return lower;
            }
        }
        SimpleTypeImpl simpleType = ResultUtils.asSimpleType(type);
        return simpleType;
    }

    @Override
    public UnwrappedTypeImpl refine(SimpleTypeBase type, SimpleTypeBase refinedClassDescriptor) {
        return ResultUtils.combineTypes(this, type, refinedClassDescriptor);
    }

    @Override
    public TypeRef lowerType(CapturedTypeRef type) {
        return ResultUtils.lowerTypeOf(type);
    }

    @Override
    public TypeRef foldLowerBound(TypeRef type) {
        return ResultUtils.foldLowerBound(this, type);
    }

    @Override
    public Collection supertypes(TypeConstructorRef constructor) {
        return ResultUtils.supertypesOf(constructor);
    }

    @Override
    public boolean isAnyConstructor(TypeConstructorRef constructor) {
        return ResultUtils.isAnyConstructor(constructor);
    }

    @Override
    public boolean isNotNullType(TypeRef type) {
        return ResultUtils.isNotNullType(type);
    }
}
