/*
 * Implements several unrelated helper roles in one class, picked by the kind byte that each
 * constructor sets, with first, second and third holding the state of that role. One group of
 * roles keeps a capability registry: it loads capabilities from a bundled JSON asset, marks those
 * whose requirements fail as unsupported, learns per-capability confidence boosts, and scores
 * free-text queries against the entries. Other roles discover and run startup initializers, send
 * GET requests with query parameters and headers, handle OkHttp callbacks for the Fanart.tv and
 * Reddit background rotators, store a local background, and drive parts of ConstraintLayout's
 * measure pass. The remaining roles build or schedule a datatransport TransportContext. A method
 * only works on an instance built with the field layout it casts to, so the constructor and its
 * kind must match the methods called.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.Trace;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import androidx.leanback.widget.PresenterSelector;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.solnezo.launcher.FanartTvRotationService;
import com.solnezo.launcher.SolnezoAccessibilityService;
import com.solnezo.launcher.R;
import com.solnezo.launcher.ai.automation.RectModel;
import com.solnezo.launcher.ai.model.SolnezoToolId;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.zip.Adler32;

import javax.net.ssl.HttpsURLConnection;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SolnezoHelper implements android.os.CancellationSignal.OnCancelListener, Callback, javax.inject.Provider {
    /**
     * Shared startup-initializer instance, created lazily by getInstance; volatile so the unlocked
     * first check sees a fully built object.
     */
    public static volatile SolnezoHelper instance;
    /**
     * Monitor for the second check in getInstance, so two threads racing on a null instance build
     * only one.
     */
    public static final Object instanceLock = new Object();
    // library case: library handles (internal types); none is made
    public static final Object defaultHandle = null;
    public static final Object secondaryHandle = null;
    public static final Object threadChecker = null;
    /**
     * Role selector read by get, onFailure, onResponse and toString; the other methods rely on the
     * field layout instead.
     */
    public byte kind;
    /**
     * Meaning depends on the role: for example the capability map, the query parameter map, the
     * backend name or the Fanart.tv id.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Kind 26 role: keeps the source and mapper and starts third as an empty ConcurrentHashMap, so
     * it can take writes from several threads.
     */
    public SolnezoHelper(Object source, Object mapper) {
        this.kind = (byte) 26;
        this.first = source;
        this.second = mapper;
        this.third = new ConcurrentHashMap();
    }

    /**
     * Kind 22 gets an empty map in first and an empty list in second, then reaches the default
     * branch and returns; any other kind leaves all three fields null.
     */
    public SolnezoHelper(byte b) {
        this.kind = b;
        switch (b) {
            case 22:
                this.first = new LinkedHashMap();
                this.second = new ArrayList();
            default:
                // library case: the other kinds' shared holder (xc1) is library-internal; none is made
                return;
        }
    }

    /**
     * Sets only the kind; the boolean is ignored and first, second and third stay null.
     */
    public SolnezoHelper(byte b, boolean z) {
        this.kind = b;
    }

    // library case: back-callback holder; the SDK 33/34 callback wrappers are internal, so first stays null
    public SolnezoHelper(Object callback, View view) {
        this.kind = (byte) 24;
        this.second = callback;
        this.third = view;
    }

    public SolnezoHelper(Context context, Object obj, Object obj2, byte b) {
        this.kind = b;
        this.third = context;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kind 3 background-settings role: setLocalBackground reads the preferences from first and the
     * context from third; the telemetry client is not stored.
     */
    public SolnezoHelper(Context context, SharedPreferences sharedPreferences, TelemetryClient telemetryClient) {
        this.kind = (byte) 3;
        this.third = context;
        this.first = sharedPreferences;
        // The media generator that MediaGenerationTool reads (generateImage/generateVideo), built on the AI client.
        this.second = new AiMediaDownloader(context, new AiClient(context, new ResponseParser()));
    }

    /**
     * Kind 9 is the capability-registry layout that loadCapabilities, adjustBoost and
     * validateCapabilities cast to: an ordered id-to-capability map, the learning preferences and
     * the context. Other kinds get the startup layout: an empty initialized map, an empty
     * discovered set and the application context.
     */
    public SolnezoHelper(Context context, byte b) {
        this.kind = b;
        switch (b) {
            case 9:
                this.third = context;
                this.first = new LinkedHashMap();
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read or write the stored
                // boosts.
                this.second = context.getSharedPreferences("solnezo_capability_learning", 0);
                return;
            default:
                // The application context is kept rather than the caller's, so the shared instance
                // does not hold on to an activity.
                this.third = context.getApplicationContext();
                this.second = new HashSet();
                this.first = new HashMap();
                return;
        }
    }

    /**
     * General holder: the three objects go into first, second and third in order under the given
     * kind, as in onResponse's callback roles.
     */
    public SolnezoHelper(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    // library case: leanback ArrayObjectAdapter; its DataObservable is internal, so none is kept
    public SolnezoHelper(PresenterSelector presenterSelector) {
        this.kind = (byte) 5;
        // Rejected at construction, so no adapter of this kind ever holds a null selector.
        if (presenterSelector == null) {
            throw new IllegalArgumentException("Presenter selector must not be null");
        }
        this.second = presenterSelector;
        this.third = new ArrayList();
    }

    /**
     * Kind 18 request role read by fetchResponse: the base URL in second, the query parameters in
     * first and an empty header map in third that putHeader fills.
     */
    public SolnezoHelper(String str, HashMap hashMap) {
        this.kind = (byte) 18;
        this.second = str;
        this.first = hashMap;
        this.third = new HashMap();
    }

    // library case: Crashlytics FileStore holder (constructor only library code calls)
    public SolnezoHelper(Object fileStore) {
        this.kind = (byte) 1;
        this.second = null;
        this.third = null;
        this.first = fileStore;
    }

    // library case: ToStringHelper; its value holder list is internal, so no values are kept
    public SolnezoHelper(String str) {
        this.kind = (byte) 25;
        this.first = str;
    }

    /**
     * Kind 27: the getClass calls throw NullPointerException early for a null owner or list;
     * parent is not checked and may be null.
     */
    public SolnezoHelper(Object owner, List list, SolnezoHelper parent) {
        this.kind = (byte) 27;
        owner.getClass();
        list.getClass();
        this.first = owner;
        this.second = list;
        this.third = parent;
    }

    // library case: Crashlytics workers; the internal worker wrappers are replaced by the executors themselves
    public SolnezoHelper(ExecutorService executorService, ExecutorService executorService2) {
        this.kind = (byte) 2;
        executorService.getClass();
        executorService2.getClass();
        this.first = executorService;
        this.second = executorService;
        this.third = executorService2;
    }

    // library case: kotlin-reflect JavaTypeResolver; its upper-bound eraser is internal, so the caller hands it in third
    public SolnezoHelper(Object resolverContext, Object typeParameterResolver, Object upperBoundEraser) {
        this.kind = (byte) 20;
        // Only the type-parameter resolver is null-checked; the context and eraser may be null.
        typeParameterResolver.getClass();
        this.first = resolverContext;
        this.second = typeParameterResolver;
        this.third = upperBoundEraser;
    }

    // library case: constraintlayout-core BasicMeasure (variable-dimension widgets, measure, container)
    public SolnezoHelper(ConstraintWidgetContainer container) {
        this.kind = (byte) 7;
        this.first = new ArrayList();
        this.second = new BasicMeasure.Measure();
        this.third = container;
    }

    /**
     * library case: Crashlytics' thread checks (internal); they only read the thread name and the
     * log level, and never throw.
     */
    public static final void assertNotBackgroundThread() {
        Thread.currentThread().getName();
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    public static final void assertNotBlockingThread() {
        Thread.currentThread().getName();
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    public Object convertType(Object javaType, Object memberTypeVariableContext) {
        // library case: kotlin-reflect JavaTypeResolver.transformJavaType; no public API, does nothing.
        return null;
    }

    /**
     * Snapshots a view as a UiElement: its numeric id as text, its content description or an empty
     * string, and the focused, visible and enabled flags, with the caller's bounds. Visible means
     * getVisibility() is 0 (View.VISIBLE), so INVISIBLE and GONE both count as not visible.
     */
    public static UiElement buildViewInfo(View node, RectModel bounds) {
        String id = String.valueOf(node.getId());
        CharSequence contentDescription = node.getContentDescription();
        String str;
        if (contentDescription == null || (str = contentDescription.toString()) == null) {
            str = "";
        }
        boolean visible = node.getVisibility() == 0;
        boolean enabled = node.isEnabled();
        boolean focused = node.isFocused();
        return new UiElement(id, str, null, bounds, 0, 0, focused, visible, enabled, false);
    }

    /**
     * Adds URL-encoded parameters to a base URL in the map's iteration order; keys go in as they
     * are and null values become empty. For example base b with {q:"a b"} gives b?q=a+b, since
     * URLEncoder turns spaces into plus signs.
     */
    public static String buildQueryUrl(String baseUrl, HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        Map.Entry<String, String> entry = it.next();
        query.append(entry.getKey());
        query.append("=");
        query.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry<String, String> entry2 = it.next();
            query.append("&");
            query.append(entry2.getKey());
            query.append("=");
            query.append(entry2.getValue() != null ? URLEncoder.encode(entry2.getValue(), "UTF-8") : "");
        }
        String str = query.toString();
        // If there is no query text, the base URL is returned unchanged.
        if (str.isEmpty()) {
            return baseUrl;
        }
        // A base URL that already has a query gets the new pairs after an ampersand, unless it
        // already ends with one: b?x=1 becomes b?x=1&q=a+b, and b?x=1& becomes b?x=1&q=a+b.
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                str = "&".concat(str);
            }
            return baseUrl.concat(str);
        }
        return baseUrl + "?" + str;
    }

    /**
     * Scores every capability not marked unsupported against the query and returns the best one
     * above 0.4. The normalizer in second, the registry wrapper in first and the knowledge graph
     * in third all take part, so this must run on an instance built with that layout.
     */
    public CapabilityResult matchQuery(String query) {
        Locale locale = Locale.ROOT;
        query.getClass();
        // The getClass call above throws on a null query; the p83.S0 test ends the match before
        // any scoring.
        if (p83.S0(query)) {
            return new CapabilityResult("Empty query");
        }
        boolean needsNormalization = false;
        // Any uppercase letter sends the query through the normalizer; otherwise the second loop
        // checks for the listed Turkish letters.
        for (int i = 0; i < query.length(); i++) {
            if (Character.isUpperCase(query.charAt(i))) {
                needsNormalization = true;
                break;
            }
        }
        if (!needsNormalization) {
            for (int i = 0; i < query.length(); i++) {
                if (p83.H0("\u00e7\u011f\u0131\u00f6\u015f\u00fc", query.charAt(i))) {
                    needsNormalization = true;
                    break;
                }
            }
        }
        // Queries with capitals or Turkish letters go through the normalizer first
        String text = needsNormalization ? ((QueryNormalizer) this.second).normalize(query) : query;
        // Two forms are compared from here on: turkishNormalized comes from the normalizer output,
        // and normalized2 from the raw query lowercased under Locale.ROOT. Alias and keyword
        // checks accept either form, while the exact-id and density sums use only
        // turkishNormalized.
        String lower = text.toLowerCase(Locale.ROOT);
        String turkishNormalized = p83.w1(lower).toString();
        String lower2 = query.toLowerCase(locale);
        String normalized2 = p83.w1(lower2).toString();
        ArrayList matches = new ArrayList();
        // The registry map sits in the first field of the helper held in this.first, so matches
        // see the current load, including statuses set by validateCapabilities.
        Iterable all = j20.Y0(((LinkedHashMap) ((SolnezoHelper) this.first).first).values());
        ArrayList destination = new ArrayList();
        for (Object element : all) {
            if (((Capability) element).status != CapabilityStatus.UNSUPPORTED) {
                destination.add(element);
            }
        }
        for (Capability capability : (ArrayList<Capability>) destination) {
            String capabilityId = capability.id;
            String lowerId = capabilityId.toLowerCase(Locale.ROOT);
            // Scoring stages run from strongest to weakest, and each later stage runs only while
            // the score is below its own ceiling. An exact id match sets 1.0 and skips every other
            // stage; an alias match sets 0.95 and skips the keyword and name stages.
            double score = 0.0d;
            String reason;
            if (lowerId.equals(turkishNormalized)) {
                score = Math.max(0.0d, 1.0);
                reason = "EXACT_ID";
            } else {
                reason = "";
            }
            if (score < 0.95d) {
                for (String alias : (List<String>) capability.aliases) {
                    String lowerAlias = alias.toLowerCase(Locale.ROOT);
                    if (lowerAlias.equals(normalized2) || lowerAlias.equals(turkishNormalized)) {
                        score = Math.max(score, 0.95d);
                        reason = "ALIAS";
                    }
                }
            }
            if (score < 0.8d) {
                for (String keyword : (List<String>) capability.keywords) {
                    String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
                    if (p83.G0(normalized2, lowerKeyword, false) || p83.G0(turkishNormalized, lowerKeyword, false)) {
                        // Keyword score is 0.8 times the keyword's share of the normalized query
                        // length, capped at 1. For example a 4-letter keyword in a 10-letter query
                        // scores 0.4 × 0.8 = 0.32.
                        double densityFactor = ((double) keyword.length()) / turkishNormalized.length();
                        if (densityFactor > 1.0d) {
                            densityFactor = 1.0d;
                        }
                        double keywordScore = densityFactor * 0.8d;
                        if (keywordScore > score) {
                            reason = "KEYWORD";
                            score = keywordScore;
                        }
                    }
                }
            }
            // Id-in-query score uses the same ratio with weight 0.85. With a 4-letter id and a
            // 10-letter query that gives 0.34, which beats the 0.32 keyword score and changes the
            // reason to LONGEST_MATCH.
            if (score < 0.85d && (x83.F0(normalized2, lowerId, false) || x83.F0(turkishNormalized, lowerId, false))) {
                double densityFactor2 = ((double) capabilityId.length()) / turkishNormalized.length();
                double nameScore = (densityFactor2 > 1.0d ? 1.0d : densityFactor2) * 0.85d;
                if (nameScore > score) {
                    reason = "LONGEST_MATCH";
                    score = nameScore;
                }
            }
            // Fuzzy similarity only runs when the score is still under 0.5, weighted at 0.7; for
            // example a similarity of 0.6 gives 0.42.
            if (score < 0.5d) {
                double fuzzyScore = DynamicAppMatcher.similarity(turkishNormalized, lowerId) * 0.7d;
                if (fuzzyScore > score) {
                    reason = "FUZZY";
                    score = fuzzyScore;
                }
            }
            // The graph lookup uses the raw lowercased query. The capability matches the node if
            // the node names this capability's id, or if any supported action's tool name equals
            // the node's tool name.
            GraphNode node = ((KnowledgeGraph) this.third).lookup(normalized2, null);
            if (node != null) {
                boolean graphMatch = node.capabilityId.equals(capabilityId);
                if (!graphMatch) {
                    for (Object action : capability.supportedActions) {
                        if (k20.b(((SupportedAction) action).toolId.name(), node.toolName)) {
                            graphMatch = true;
                            break;
                        }
                    }
                }
                // A graph match raises the score to at least 0.75 and appends +GRAPH, so a
                // capability with no other match reports the reason +GRAPH alone.
                if (graphMatch) {
                    score = Math.max(score, 0.75d);
                    reason = reason + "+GRAPH";
                }
            }
            // The learned confidenceBoost is added after all stages and the sum passes through
            // re0.i with bounds 0 and 1; only results above 0.4 are kept. For example 0.34 with a
            // boost of 0.1 gives 0.44, which is kept.
            double finalScore = re0.i(score + capability.confidenceBoost, 0.0d, 1.0d);
            if (finalScore > 0.4d) {
                matches.add(new ScoredCapability(capability, finalScore, reason));
            }
        }
        // Highest score first (compareBy score, reversed).
        Comparator<ScoredCapability> byScore = Comparator.comparingDouble(scored -> scored.score);
        ScoredCapability best = (ScoredCapability) j20.y0(j20.T0(matches, byScore.reversed()));
        // A null best result falls through to the no-match CapabilityResult.
        if (best != null) {
            Capability capability = best.capability;
            ExecutionKind method = capability.preferredMethod;
            double confidence = best.score;
            // The confidence is the final score after the boost, and the message names the winning
            // reason, such as Matched via ALIAS+GRAPH.
            CapabilityResult result = new CapabilityResult(true, capability, method, confidence, "Matched via ".concat(best.reason));
            Objects.toString(method);
            j20.C0(capability.fallbackMethods, null, null, null, null, 63);
            String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(confidence)}, 1));
            return result;
        }
        return new CapabilityResult("No matching capability found");
    }

    /**
     * Double-checked lazy creation of the shared kind 0 startup helper. Only the first caller's
     * context is used; later contexts are ignored.
     */
    public static SolnezoHelper getInstance(Context context) {
        if (instance == null) {
            Object lock = instanceLock;
            synchronized (lock) {
                if (instance == null) {
                    instance = new SolnezoHelper(context, (byte) 0);
                }
            }
        }
        return instance;
    }

    /**
     * Reads knowledge/capabilities.json from assets into the helper's ordered map, then runs
     * validateCapabilities. Any failure, including an unknown enum name from valueOf or a missing
     * required id, ends the load with a log. Entries already stored stay, the rest are skipped,
     * and validation does not run.
     */
    public static void loadCapabilities(SolnezoHelper helper) {
        Map capabilities = (LinkedHashMap) helper.first;
        try {
            InputStream input = ((Context) helper.third).getAssets().open("knowledge/capabilities.json");
            input.getClass();
            // The reader is closed after a successful read; if readText throws, the exception is
            // rethrown after re0.h is handed the reader and the error.
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, Charsets.UTF_8), 8192);
            String json;
            try {
                json = TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                re0.h(reader, e);
                throw e;
            }
            reader.close();
            JSONArray capabilitiesArray = new JSONObject(json).getJSONArray("capabilities");
            int count = capabilitiesArray.length();
            // Entries are keyed by id, so a repeated id replaces the earlier capability but keeps
            // its first position in the LinkedHashMap.
            for (int i = 0; i < count; i++) {
                JSONObject capObj = capabilitiesArray.getJSONObject(i);
                String id = capObj.getString("id");
                ArrayList supportedActions = new ArrayList();
                JSONArray actionsArr = capObj.optJSONArray("supportedActions");
                if (actionsArr != null) {
                    int actionsCount = actionsArr.length();
                    for (int k = 0; k < actionsCount; k++) {
                        JSONObject actionObj = actionsArr.getJSONObject(k);
                        String actionId = actionObj.getString("id");
                        actionId.getClass();
                        String toolId = actionObj.getString("toolId");
                        toolId.getClass();
                        // valueOf throws IllegalArgumentException for a toolId that is not a
                        // SolnezoToolId constant, which ends the whole load.
                        SolnezoToolId toolIdEnum = SolnezoToolId.valueOf(toolId);
                        String description = actionObj.optString("description", "");
                        description.getClass();
                        supportedActions.add(new SupportedAction(actionId, toolIdEnum, description));
                    }
                }
                LinkedHashMap metadata = new LinkedHashMap();
                JSONObject metaObj = capObj.optJSONObject("metadata");
                if (metaObj != null) {
                    Iterator<String> keys = metaObj.keys();
                    keys.getClass();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        metadata.put(key, metaObj.getString(key));
                    }
                }
                id.getClass();
                // Missing fields fall back to defaults: the title to the id, the type to FEATURE,
                // the category to SYSTEM, the method to LOCAL_API and the status to SUPPORTED.
                // Missing lists become empty.
                String title = capObj.optString("title", id);
                title.getClass();
                String typeStr = capObj.optString("type", "FEATURE");
                typeStr.getClass();
                CapabilityType type = CapabilityType.valueOf(typeStr);
                String categoryStr = capObj.optString("category", "SYSTEM");
                categoryStr.getClass();
                CapabilityCategory category = CapabilityCategory.valueOf(categoryStr);
                JSONArray aliasesArr = capObj.optJSONArray("aliases");
                List aliases;
                if (aliasesArr == null) {
                    aliases = CollectionsKt.emptyList();
                } else {
                    int aliasCount = aliasesArr.length();
                    ArrayList aliasList = new ArrayList(aliasCount);
                    for (int k = 0; k < aliasCount; k++) {
                        aliasList.add(aliasesArr.getString(k));
                    }
                    aliases = aliasList;
                }
                JSONArray keywordsArr = capObj.optJSONArray("keywords");
                List keywords;
                if (keywordsArr == null) {
                    keywords = CollectionsKt.emptyList();
                } else {
                    int keywordCount = keywordsArr.length();
                    ArrayList keywordList = new ArrayList(keywordCount);
                    keywords = keywordList;
                    for (int k = 0; k < keywordCount; k++) {
                        keywordList.add(keywordsArr.getString(k));
                    }
                }
                // optString with a null fallback leaves the screen, navigation path and permission
                // null when absent, which validateCapabilities reads as no permission requirement.
                String screen = capObj.optString("screen", null);
                String navPath = capObj.optString("navigationPath", null);
                String methodStr = capObj.optString("preferredMethod", "LOCAL_API");
                methodStr.getClass();
                ExecutionKind preferredMethod = ExecutionKind.valueOf(methodStr);
                JSONArray fallbacksArr = capObj.optJSONArray("fallbackMethods");
                List fallbacks = CollectionsKt.emptyList();
                if (fallbacksArr != null) {
                    int fallbacksCount = fallbacksArr.length();
                    ArrayList fallbackList = new ArrayList(fallbacksCount);
                    fallbacks = fallbackList;
                    for (int k = 0; k < fallbacksCount; k++) {
                        String fbStr = fallbacksArr.getString(k);
                        fbStr.getClass();
                        fallbackList.add(ExecutionKind.valueOf(fbStr));
                    }
                }
                boolean requiresPremium = capObj.optBoolean("requiresPremium", false);
                String requiresPermission = capObj.optString("requiresPermission", null);
                boolean requiresAccessibility = capObj.optBoolean("requiresAccessibility", false);
                boolean requiresFocus = capObj.optBoolean("requiresFocus", false);
                boolean requiresSelection = capObj.optBoolean("requiresSelection", false);

                // A learned boost stored in preferences overrides the bundled one
                double learnedBoost = ((SharedPreferences) helper.second).getFloat(
                        "boost_" + id, (float) capObj.optDouble("confidenceBoost", 0.0d));
                // Priority defaults to 0 and is stored on the capability; matchQuery does not read
                // it.
                int priority = capObj.optInt("priority", 0);
                String statusStr = capObj.optString("status", "SUPPORTED");
                statusStr.getClass();
                CapabilityStatus status = CapabilityStatus.valueOf(statusStr);

                capabilities.put(id, new Capability(id, title, type, category, aliases, keywords, screen, navPath,
                        supportedActions, preferredMethod, fallbacks, requiresPremium,
                        requiresPermission, requiresAccessibility, requiresFocus,
                        requiresSelection, metadata, learnedBoost, priority, status));
            }
            // Only capabilities parsed without error reach validation, which can change their
            // status to UNSUPPORTED in place.
            capabilities.size();
            helper.validateCapabilities();
        } catch (Exception e) {
            Log.e("CapabilityRegistry", "Error loading capabilities: " + e.getMessage(), e);
        }
    }

    /**
     * Stores a local file as the launcher background and notifies listeners in the same process.
     * It needs the kind 3 layout, with preferences in first and the context in third.
     */
    public void setLocalBackground(String uriPath, boolean isVideo) {
        Context context = (Context) this.third;
        String uriStr = Uri.fromFile(new File(uriPath)).toString();
        uriStr.getClass();
        SharedPreferences.Editor edit = ((SharedPreferences) this.first).edit();
        edit.putString("bg_type", "local");
        edit.putString("bg_uri", uriStr);
        // commit writes synchronously, so listeners that read bg_type or bg_uri after the
        // broadcasts see the new values.
        edit.commit();
        Intent intent = new Intent("com.solnezo.launcher.UPDATE_BACKGROUND");
        intent.putExtra("uri", uriStr);
        // The is_video extra is only added for videos, so image updates carry no such key.
        if (isVideo) {
            intent.putExtra("is_video", true);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // A second, general settings broadcast follows the background update, so listeners of
        // either action are told.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
    }

    public static void persistSessionId(Object directoryProvider, String sessionId, String previousSessionId) {
        // library case: Crashlytics FileStore session marker (internal file layout); no public API, does nothing.
    }

    /**
     * Checks the required backend name and priority and lists every missing one: with both null
     * the message is Missing required properties: backendName priority. Extras in second are
     * optional.
     */
    public TransportContext build() {
        String str = "";
        if (((String) this.first) == null) {
            str = " backendName";
        }
        if (((Priority) this.third) == null) {
            str = str.concat(" priority");
        }
        if (str.isEmpty()) {
            // library case: datatransport TransportContext, through its public builder
            return TransportContext.builder().setBackendName((String) this.first).setExtras((byte[]) this.second).setPriority((Priority) this.third).build();
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Measures one widget through the shared Measure in second: it copies the widget's behaviours
     * and current size in, asks the measurer, then writes the measured size and baseline back onto
     * the widget. The argument i is recorded as the measure strategy.
     */
    public boolean measureChild(int i, BasicMeasure.Measurer measurer, ConstraintWidget widget) {
        // library case: BasicMeasure.measure through ConstraintWidget's and Measure's public fields
        BasicMeasure.Measure measure = (BasicMeasure.Measure) this.second;
        ConstraintWidget.DimensionBehaviour[] behaviors = widget.mListDimensionBehaviors;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.measuredNeedsSolverPass = false;
        measure.measureStrategy = i;
        boolean horizontalMatchConstraint = measure.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatchConstraint = measure.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // A match-constraint side with a positive dimension ratio whose resolved default is 4 is
        // sent to the measurer as WRAP_CONTENT instead.
        boolean horizontalBasicMeasure = horizontalMatchConstraint && widget.mDimensionRatio > 0.0F;
        boolean verticalBasicMeasure = verticalMatchConstraint && widget.mDimensionRatio > 0.0F;
        if (horizontalBasicMeasure && widget.mResolvedMatchConstraintDefault[0] == 4) {
            measure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        }
        if (verticalBasicMeasure && widget.mResolvedMatchConstraintDefault[1] == 4) {
            measure.verticalBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.setHasBaseline(measure.measuredHasBaseline);
        widget.setBaselineDistance(measure.measuredBaseline);
        // The strategy is reset to 0 after each call because the same Measure object serves every
        // later widget.
        measure.measureStrategy = 0;
        return measure.measuredNeedsSolverPass;
    }

    @Override
    public Object get() {
        // Kind 17 gives null. Every other kind reads a context, event store and scheduler config
        // from the three providers and returns a new kind 21 holder each call, laid out as
        // scheduleJob expects.
        switch (this.kind) {
            case 17: {
                // library case: Firebase sessions DataStore provider (internal factory); no public API, gives null
                return null;
            }
            default: {
                Context context = (Context) ((javax.inject.Provider) this.first).get();
                EventStore store = (EventStore) ((javax.inject.Provider) this.second).get();
                SchedulerConfig scheduler = (SchedulerConfig) ((javax.inject.Provider) this.third).get();
                return new SolnezoHelper(context, store, scheduler, (byte) 21);
            }
        }
    }

    @Override
    public void onCancel() {
        // The animation is cleared before endViewTransition, so the view does not keep animating
        // after the parent stops holding it for the transition.
        View view = (View) this.first;
        view.clearAnimation();
        ((ViewGroup) this.second).endViewTransition(view);
        // library case: the fragment special effect's completion (third) is internal to androidx.fragment; not called
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The getClass calls throw NullPointerException for a null call or exception before any
        // branch runs.
        byte b = this.kind;
        call.getClass();
        e.getClass();
        switch (b) {
            case 16: {
                Log.e("FanartTV", "API call failed for ID " + ((String) this.first) + ": " + e.getMessage());
                FanartTvRotationService service = (FanartTvRotationService) this.second;
                // Fanart.tv failures retry after 3000 ms on the service's handler; the Reddit role
                // only logs and schedules nothing.
                service.getHandler().postDelayed(service::fetchNextBackground, 3000L);
                return;
            }
            default:
                Log.w("RedditRotationService", "Ba\u011flant\u0131 hatas\u0131: " + e.getMessage());
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Kind 16 handles a Fanart.tv lookup for the id in first with the media type in third.
        // Other kinds parse a Reddit feed and pass the items to the callback in first.
        byte b = this.kind;
        switch (b) {
            case 16: {
                FanartTvRotationService service = (FanartTvRotationService) this.second;
                Set blacklist = service.getBlacklistedIds();
                String currentId = (String) this.first;
                call.getClass();
                response.getClass();
                // A failed response is closed at once. A 404 adds the id to the service's
                // blacklist so later rotations can skip it, and any failure tries the next
                // background after 1000 ms.
                if (!response.isSuccessful()) {
                    response.close();
                    if (response.code() == 404) {
                        blacklist.add(currentId);
                        Log.w("FanartTV", "ID " + currentId + " not found (404). Blacklisting and skipping.");
                    } else {
                        Log.e("FanartTV", "Error " + response.code() + " for ID " + currentId + ". Skipping.");
                    }
                    service.getHandler().postDelayed(service::fetchNextBackground, 1000L);
                } else {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the whole body and closes it, so the response needs no
                        // separate close on this path.
                        String json = responseBody.string();
                        if (json != null) {
                            String mediaType = (String) this.third;
                            try {
                                JSONObject root = new JSONObject(json);
                                JSONArray array = null;
                                // Each media type reads its own array key. An unknown type leaves
                                // the array null, so the id is blacklisted exactly as when the
                                // array is empty.
                                switch (mediaType) {
                                    case "music":
                                        array = root.optJSONArray("artistbackground");
                                        break;
                                    case "tv":
                                        array = root.optJSONArray("showbackground");
                                        break;
                                    case "movies":
                                        array = root.optJSONArray("moviebackground");
                                        break;
                                    default:
                                        break;
                                }
                                // With a non-empty array, one entry's url is broadcast as an image
                                // background; an empty url, an empty array or a parse error moves
                                // on to the next id at once, with no delay.
                                if (array != null && array.length() > 0) {
                                    IntRange until = re0.e0(0, array.length());
                                    Random random = Random.Default;
                                    String url = array.getJSONObject(re0.M(until)).optString("url");
                                    url.getClass();
                                    if (url.length() > 0) {
                                        Intent intent = new Intent("com.solnezo.launcher.UPDATE_BACKGROUND");
                                        intent.putExtra("uri", url);
                                        intent.putExtra("is_video", false);
                                        LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
                                    } else {
                                        service.fetchNextBackground();
                                    }
                                } else {
                                    blacklist.add(currentId);
                                    service.fetchNextBackground();
                                }
                            } catch (Exception e) {
                                Log.e("FanartTV", "Parse error: " + e.getMessage());
                                service.fetchNextBackground();
                            }
                        }
                    }
                }
                return;
            }
            default: {
                RedditMediaFetcher parser = (RedditMediaFetcher) this.second;
                Function1 callback = (Function1) this.first;
                call.getClass();
                response.getClass();
                int code = response.code();
                // A 429 stores sleep_until in the Reddit preferences as now plus 120000 ms, so a
                // response at time T pauses fetching until T + 2 minutes.
                if (code == 429) {
                    response.close();
                    parser.service.getSharedPreferences("solnezo_reddit_prefs", 0).edit().putLong(
                            "sleep_until",
                            System.currentTimeMillis() + 120000L).apply();
                    Log.w("RedditRotationService", "Reddit me\u015fgul (429).");
                } else {
                    String xml = null;
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        xml = responseBody.string();
                    }
                    // Only a 200 with a body is parsed. Other codes are logged, and an empty
                    // result does not invoke the callback, so the current items stay in use.
                    if (code == 200 && xml != null) {
                        try {
                            ArrayList items = parser.parseFeed((String) this.third, xml);
                            if (!items.isEmpty()) {
                                // RedditRotationService's onLoaded replaces the item list and the
                                // index together, before rotation starts on the new list.
                                callback.invoke(items);
                            } else {
                                Log.w("RedditRotationService", "Medya bulunamad\u0131.");
                            }
                        } catch (Exception e) {
                            Log.e("RedditDebug", "RSS Parse error: " + e.getMessage());
                            Log.w("RedditRotationService", "Ayr\u0131\u015ft\u0131rma hatas\u0131.");
                        }
                    } else {
                        Log.w("RedditRotationService", "Hata: " + code);
                    }
                }
                return;
            }
        }
    }

    /**
     * Applies feedback to one capability: +0.05 for positive and -0.1 for negative, so one
     * negative cancels two positives. The sum goes through re0.i with bounds -0.5 and 0.5 and is
     * saved under boost_<id>, which loadCapabilities reads back over the JSON value. Unknown ids
     * are ignored. For example 0.45 + 0.05 stores 0.5.
     */
    public void adjustBoost(String capabilityId, boolean positive) {
        Capability capability = (Capability) ((LinkedHashMap) this.first).get(capabilityId);
        if (capability == null) {
            return;
        }
        double adjustment = positive ? 0.05d : -0.1d;
        capability.confidenceBoost = re0.i(capability.confidenceBoost + adjustment, -0.5d, 0.5d);
        ((SharedPreferences) this.second).edit().putFloat(
                "boost_".concat(capabilityId), (float) capability.confidenceBoost).apply();
    }

    /**
     * Marks capabilities UNSUPPORTED when a declared permission is not granted, when the
     * accessibility service has no running instance, or when the metadata's requiredPackage is not
     * installed. Every check runs, so each failed requirement is logged. A status is only ever
     * lowered here, never set back to SUPPORTED.
     */
    public void validateCapabilities() {
        Context ctx = (Context) this.third;
        PackageManager pm = ctx.getPackageManager();
        PremiumManager.Companion.getInstance(ctx).isPremium();
        LinkedHashMap capabilities = (LinkedHashMap) this.first;
        for (Capability capability : (Collection<Capability>) capabilities.values()) {
            String id = capability.id;
            String permission = capability.requiresPermission;
            boolean requirementsMet = true;
            // A result of 0 from checkSelfPermission is PackageManager.PERMISSION_GRANTED; any
            // other value counts as missing.
            if (permission != null && ctx.checkSelfPermission(permission) != 0) {
                Log.w("CapabilityRegistry", "Capability " + id + " unsupported: Missing permission " + permission);
                requirementsMet = false;
            }
            if (capability.requiresAccessibility && SolnezoAccessibilityService.instance == null) {
                Log.w("CapabilityRegistry", "Capability " + id + " unsupported: Accessibility service disabled");
                requirementsMet = false;
            }
            String requiredPkg = (String) capability.metadata.get("requiredPackage");
            if (requiredPkg != null) {
                try {
                    // getPackageInfo throws when the package is not installed; any exception here
                    // is treated as the package being absent.
                    pm.getPackageInfo(requiredPkg, 0);
                } catch (Exception e) {
                    Log.w("CapabilityRegistry", "Capability " + id + " unsupported: Required package " + requiredPkg + " not found");
                    requirementsMet = false;
                }
            }
            if (!requirementsMet) {
                capability.status = CapabilityStatus.UNSUPPORTED;
            }
        }
        capabilities.size();
    }

    /**
     * Finds startup initializers declared in a meta-data bundle and initializes each one. A key
     * qualifies when its value equals the androidx_startup string and the class it names
     * implements Initializer. Found classes add up in second across calls; a null bundle does
     * nothing.
     */
    public void initializeFromBundle(Bundle meta) {
        // library case: androidx.startup AppInitializer.discoverAndInitialize, through Initializer
        HashSet discovered = (HashSet) this.second;
        String needle = ((Context) this.third).getString(R.string.androidx_startup);
        if (meta != null) {
            try {
                HashSet initializing = new HashSet();
                for (String key : meta.keySet()) {
                    if (needle.equals(meta.getString(key, null))) {
                        Class<Initializer> initializerType = Initializer.class;
                        // A key naming a class that cannot be loaded ends discovery with a
                        // StartupException wrapping ClassNotFoundException.
                        Class klass = Class.forName(key);
                        if (initializerType.isAssignableFrom(klass)) {
                            discovered.add(klass);
                        }
                    }
                }
                for (Class component : (HashSet<Class>) discovered) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Depth-first initialization with memoization. A component's dependencies are created first,
     * and each result is cached in first so it is created only once per helper. The initializing
     * set tracks the components in progress to detect cycles.
     */
    public Object initializeComponent(Class component, HashSet initializing) {
        HashMap initialized = (HashMap) this.first;
        boolean tracing = androidx.tracing.Trace.isEnabled();
        Object result;
        try {
            if (tracing) {
                androidx.tracing.Trace.beginSection(component.getSimpleName());
            }
            // Cycle check: if A depends on B and B on A, then initializing A adds A, recursing
            // into B adds B, and B asks for A, which is still in the set, so IllegalStateException
            // is thrown. The enclosing calls' catch blocks wrap it as StartupException.
            if (initializing.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    Initializer initializer = (Initializer) component.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    // The component leaves the in-progress set and enters the cache only after
                    // create succeeds; a failure leaves it in neither map.
                    result = initializer.create((Context) this.third);
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                result = initialized.get(component);
            }
        } finally {
            // The finally block ends a trace section on every exit, including failures and cache
            // hits.
            Trace.endSection();
        }
        return result;
    }

    /**
     * Sets the parent to l by t and lays out the container in third with the given pass number.
     * The parent's minimum width and height are zeroed around setWidth and setHeight and then put
     * back, so the stored minimums are the same afterwards.
     */
    public void layoutChild(ConstraintWidgetContainer parent, int size, int l, int t) {
        // library case: BasicMeasure.solveLinearSystem; setMinWidth/setMinHeight raise negatives to 0
        parent.getClass();
        int b0 = parent.getMinWidth();
        int c0 = parent.getMinHeight();
        parent.setMinWidth(0);
        parent.setMinHeight(0);
        parent.setWidth(l);
        parent.setHeight(t);
        parent.setMinWidth(b0);
        parent.setMinHeight(c0);
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) this.third;
        container.setPass(size);
        container.layout();
    }

    public Object resolveJavaType(Object javaElement, Object memberTypeVariableContext, boolean isForAnnotationParameter) {
        // library case: kotlin-reflect JavaTypeResolver array-type resolution; no public API, does nothing.
        return null;
    }

    @Override
    public String toString() {
        // Only kind 25 has its own text; every other kind uses Object's class-and-hash form.
        switch (this.kind) {
            // Renders as name{}.
            case 25:
                StringBuilder s = new StringBuilder(32);
                s.append((String) this.first);
                s.append('{');
                // library case: ToStringHelper's value holder list is internal, so no values are kept
                return s.append('}').toString();
            default:
                return super.toString();
        }
    }

    /**
     * Headers go into the map in third, which fetchResponse sends with every request; setting a
     * key again replaces its value.
     */
    public void putHeader(String key, String value) {
        ((HashMap) this.third).put(key, value);
    }

    /**
     * Schedules the upload job of the given transport context through datatransport's JobInfoScheduler,
     * with the store in first, the scheduler config in second and the context in third.
     */
    public void scheduleJob(TransportContext jobInfo, int attemptNumber, boolean force) {
        // library case: datatransport JobInfoScheduler.schedule, through its public constructor
        new JobInfoScheduler((Context) this.third, (EventStore) this.first, (SchedulerConfig) this.second).schedule(jobInfo, attemptNumber, force);
    }

    /**
     * A null name throws, as the builder's setter does, and first is left unchanged.
     */
    public void setBackendName(String backendName) {
        // A non-null name replaces first; build reads it back with the priority in third.
        if (backendName != null) {
            this.first = backendName;
            return;
        }
        // library case: AutoValue's null check of TransportContext.Builder
        throw new NullPointerException("Null backendName");
    }

    public Object resolveClassType(Object javaType, Object memberTypeVariableContext, Object lowerResult) {
        // library case: kotlin-reflect JavaTypeResolver class-type resolution; no public API, does nothing.
        return null;
    }

    /**
     * Sends a GET to the base URL with the parameters and headers and returns the status code with
     * the body text, or a null body when the connection gives no stream. HttpURLConnection's
     * getInputStream throws for error statuses, so those reach the caller as IOException instead
     * of a code.
     */
    public Map.Entry<Integer, String> fetchResponse() throws IOException {
        assertNotBlockingThread();
        String body = null;
        InputStream stream = null;
        HttpsURLConnection httpConnection = null;
        int respCode;
        try {
            String requestUrl = buildQueryUrl((String) this.second, (HashMap) this.first);
            Log.isLoggable("FirebaseCrashlytics", 2);
            httpConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            // Connect and read each time out after 10000 ms.
            httpConnection.setReadTimeout(10000);
            httpConnection.setConnectTimeout(10000);
            httpConnection.setRequestMethod("GET");
            for (Map.Entry header : (Set<Map.Entry>) ((HashMap) this.third).entrySet()) {
                httpConnection.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            httpConnection.connect();
            respCode = httpConnection.getResponseCode();
            stream = httpConnection.getInputStream();
            if (stream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                char[] chars = new char[8192];
                StringBuilder responseBuilder = new StringBuilder();
                int read;
                // Reads in 8192-character chunks until end of stream and decodes as UTF-8 whatever
                // the response headers say.
                while ((read = reader.read(chars)) != -1) {
                    responseBuilder.append(chars, 0, read);
                }
                body = responseBuilder.toString();
            }
        } catch (Throwable th) {
            if (stream != null) {
                stream.close();
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            throw th;
        }
        if (stream != null) {
            stream.close();
        }
        httpConnection.disconnect();
        // library case: Crashlytics HttpResponse (internal); the code and body go back as a public pair
        return new java.util.AbstractMap.SimpleImmutableEntry<>(respCode, body);
    }

    /**
     * Refills the list in first with every child that is MATCH_CONSTRAINT in width or height,
     * clearing the previous results first, then invalidates the parent's dependency graph.
     */
    public void collectVisibleChildren(ConstraintWidgetContainer parent) {
        // library case: BasicMeasure.updateHierarchy through the container's public members
        ArrayList result = (ArrayList) this.first;
        result.clear();
        int count = parent.getChildren().size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget child = parent.getChildren().get(i);
            ConstraintWidget.DimensionBehaviour[] behaviors = child.mListDimensionBehaviors;
            if (behaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    || behaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                result.add(child);
            }
        }
        parent.invalidateGraph();
    }
}
