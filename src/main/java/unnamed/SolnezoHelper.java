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

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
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

/**
 * One class serves many unrelated roles chosen by kind. What first, second and third hold depends
 * on which constructor set them, and each method assumes the layout of its own kind.
 */
public final class SolnezoHelper implements android.os.CancellationSignal.OnCancelListener, Callback, javax.inject.Provider {
    public static volatile SolnezoHelper instance;
    public static final Object instanceLock = new Object();
    public static final ha0 defaultHandle = new ha0((byte) 0);
    public static final sp secondaryHandle = new sp((byte) 2);
    public static final gc0 threadChecker = new gc0();
    public byte kind;
    public Object first;
    public Object second;
    public Object third;

    public SolnezoHelper(zl0 source, qp2 mapper) {
        this.kind = (byte) 26;
        this.first = source;
        this.second = mapper;
        this.third = new ConcurrentHashMap();
    }

    /**
     * Kind 22 gets a LinkedHashMap and an ArrayList. Every other kind shares a single xc1(0)
     * between second and third.
     */
    public SolnezoHelper(byte b) {
        this.kind = b;
        switch (b) {
            case 22:
                this.first = new LinkedHashMap();
                this.second = new ArrayList();
                return;
            default:
                this.first = new xc1(1);
                this.third = this.second = new xc1(0);
                return;
        }
    }

    public SolnezoHelper(byte b, boolean z) {
        this.kind = b;
    }

    public SolnezoHelper(pz1 callback, View view) {
        this.kind = (byte) 24;
        int sdk = Build.VERSION.SDK_INT;
        // second is sz1 on SDK 34+, qz1 on SDK 33 and null below.
        this.first = sdk >= 34 ? new sz1() : sdk >= 33 ? new qz1() : null;
        this.second = callback;
        this.third = view;
    }

    public SolnezoHelper(Context context, Object obj, Object obj2, byte b) {
        this.kind = b;
        this.third = context;
        this.first = obj;
        this.second = obj2;
    }

    public SolnezoHelper(Context context, SharedPreferences sharedPreferences, TelemetryClient telemetryClient) {
        this.kind = (byte) 3;
        this.third = context;
        this.first = sharedPreferences;
        this.second = new BackgroundLoader(context, telemetryClient);
    }

    /**
     * Kind 9 is the capability registry: first holds capabilities by id, second the learning
     * preferences, third the context. Other kinds keep the application context, a discovered-class
     * set and an initialized-component map.
     */
    public SolnezoHelper(Context context, byte b) {
        this.kind = b;
        switch (b) {
            case 9:
                this.third = context;
                this.first = new LinkedHashMap();
                this.second = context.getSharedPreferences("solnezo_capability_learning", 0);
                return;
            default:
                this.third = context.getApplicationContext();
                this.second = new HashSet();
                this.first = new HashMap();
                return;
        }
    }

    public SolnezoHelper(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public SolnezoHelper(n00 presenterSelector) {
        this.kind = (byte) 5;
        this.kind = (byte) 5;
        ma2 observable = new ma2();
        this.first = observable;
        if (presenterSelector == null) {
            u0.r("Presenter selector must not be null");
            throw null;
        }
        boolean hadSelector = this.second != null;
        this.second = presenterSelector;
        if (hadSelector) {
            observable.a();
        }
        this.third = new ArrayList();
        new ArrayList();
    }

    /**
     * Kind 18 holds the request: second the base URL, first the query params, third the headers
     * added by putHeader.
     */
    public SolnezoHelper(String str, HashMap hashMap) {
        this.kind = (byte) 18;
        this.second = str;
        this.first = hashMap;
        this.third = new HashMap();
    }

    public SolnezoHelper(hw0 fileStore) {
        this.kind = (byte) 1;
        this.second = null;
        this.third = null;
        this.first = fileStore;
    }

    public SolnezoHelper(String str) {
        this.kind = (byte) 25;
        this.third = this.second = new l31((byte) 15, false);
        this.first = str;
    }

    /**
     * getClass() here is a null check: a null owner or list throws NullPointerException.
     */
    public SolnezoHelper(a10 owner, List list, SolnezoHelper parent) {
        this.kind = (byte) 27;
        owner.getClass();
        list.getClass();
        this.first = owner;
        this.second = list;
        this.third = parent;
    }

    public SolnezoHelper(ExecutorService executorService, ExecutorService executorService2) {
        this.kind = (byte) 2;
        executorService.getClass();
        executorService2.getClass();
        this.first = new ec0(executorService);
        this.second = new ec0(executorService);
        db0.o(null);
        this.third = new ec0(executorService2);
    }

    public SolnezoHelper(v92 resolverContext, ji3 typeParameterResolver) {
        this.kind = (byte) 20;
        typeParameterResolver.getClass();
        this.first = resolverContext;
        this.second = typeParameterResolver;
        this.third = new zs2(new gi1((byte) 6));
    }

    // library case: constraintlayout-core BasicMeasure (variable-dimension widgets, measure, container)
    public SolnezoHelper(ConstraintWidgetContainer container) {
        this.kind = (byte) 7;
        this.first = new ArrayList();
        this.second = new BasicMeasure.Measure();
        this.third = container;
    }

    /**
     * When the check fails, this only reads the thread name and the log level. It never throws.
     */
    public static final void assertNotBackgroundThread() {
        if (!((Boolean) new fc0(0, threadChecker, gc0.class, "isBackgroundThread", "isBackgroundThread()Z", 0, (byte) 0).invoke()).booleanValue()) {
            Thread.currentThread().getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
        }
    }

    public static final void assertNotBlockingThread() {
        if (!((Boolean) new fc0(0, threadChecker, gc0.class, "isBlockingThread", "isBlockingThread()Z", 0, (byte) 1).invoke()).booleanValue()) {
            Thread.currentThread().getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
        }
    }

    public qq1 convertType(dq2 javaType, pe1 memberTypeVariableContext) {
        ie1 components = (ie1) ((v92) this.first).g;
        hh2 primitiveType = null;
        if (javaType instanceof bq2) {
            Class a = ((bq2) javaType).a;
            // void is excluded from the primitive lookup and falls through to w().
            if (!a.equals(void.class)) {
                primitiveType = mj1.b(a.getName()).c();
            }
            if (primitiveType != null) {
                return components.h.i.s(primitiveType);
            }
            return components.h.i.w();
        }
        if (javaType instanceof sp2) {
            sp2 classType = (sp2) javaType;
            Type reflectType = classType.a;
            // Types become flexible unless they appear in an annotation parameter or as a
            // supertype. Raw types are always flexible.
            boolean useFlexible = !memberTypeVariableContext.e && memberTypeVariableContext.b != ti3.SUPERTYPE;
            boolean isRaw = classType.d();
            qs0 unresolvedKind = qs0.UNRESOLVED_JAVA_CLASS;
            if (!isRaw && !useFlexible) {
                c43 classTypeResult = resolveClassType(classType, memberTypeVariableContext, null);
                if (classTypeResult != null) {
                    return classTypeResult;
                }
                return ss0.c(unresolvedKind, reflectType.toString());
            }
            // Flexible types resolve the lower bound first. The upper-bound pass needs it to share
            // annotations and may return it as a nullable copy.
            c43 lowerBound = resolveClassType(classType,
                    pe1.a(memberTypeVariableContext, se1.FLEXIBLE_LOWER_BOUND, false, null, null, 61), null);
            if (lowerBound == null) {
                return ss0.c(unresolvedKind, reflectType.toString());
            }
            c43 upperBound = resolveClassType(classType,
                    pe1.a(memberTypeVariableContext, se1.FLEXIBLE_UPPER_BOUND, false, null, null, 61), lowerBound);
            if (upperBound == null) {
                return ss0.c(unresolvedKind, reflectType.toString());
            }
            // Raw types use qm2 instead of re0.u, and both bounds are passed to sq1.a.b first.
            if (isRaw) {
                qm2 rawType = new qm2(lowerBound, upperBound, 0);
                sq1.a.b(lowerBound, upperBound);
                return rawType;
            }
            return re0.u(lowerBound, upperBound);
        }
        if (javaType instanceof jp2) {
            return resolveJavaType((jp2) javaType, memberTypeVariableContext, false);
        }
        // A wildcard converts as its bound. `?` with no bound, like a null type, becomes o().
        if (javaType instanceof gq2) {
            dq2 bound = ((gq2) javaType).c();
            if (bound != null) {
                return convertType(bound, memberTypeVariableContext);
            }
            return components.h.i.o();
        }
        if (javaType == null) {
            return components.h.i.o();
        }
        xa3.p(javaType, "Unsupported type: ");
        return null;
    }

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
     * Values are URL-encoded as UTF-8 and keys are not. A null value gives "key=". The first pair
     * is written before the loop so that "&" appears only between pairs. Pair order follows
     * HashMap iteration.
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
        if (str.isEmpty()) {
            return baseUrl;
        }
        // An existing query string is extended: "/v1/items?a=1" with {b: "c d"} gives
        // "/v1/items?a=1&b=c+d", and a base already ending in "&" gets no extra one.
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                str = "&".concat(str);
            }
            return baseUrl.concat(str);
        }
        return baseUrl + "?" + str;
    }

    /**
     * Scores each non-UNSUPPORTED capability and returns the best one above 0.4. Tiers are exact
     * id 1.0, alias 0.95, keyword up to 0.8, id containment up to 0.85 and fuzzy up to 0.7 times
     * the similarity. Each tier runs only while the score is still below its ceiling.
     */
    public CapabilityResult matchQuery(String query) {
        Locale locale = Locale.ROOT;
        query.getClass();
        if (p83.S0(query)) {
            return new CapabilityResult("Empty query");
        }
        boolean needsNormalization = false;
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
        String lower = text.toLowerCase(Locale.ROOT);
        String turkishNormalized = p83.w1(lower).toString();
        // Two forms of the query are compared: turkishNormalized comes from the normalized text,
        // normalized2 from the raw query. Exact id matching uses only the first form, and the
        // graph lookup uses only the second.
        String lower2 = query.toLowerCase(locale);
        String normalized2 = p83.w1(lower2).toString();
        ArrayList matches = new ArrayList();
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
                        // Keyword scores scale with how much of the query the keyword covers. For
                        // "wifi" (4 chars) in "turn on wifi" (12 chars), the score is 4/12 × 0.8 ≈
                        // 0.27. A keyword at least as long as the query gives the full 0.8.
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
            if (score < 0.85d && (x83.F0(normalized2, lowerId, false) || x83.F0(turkishNormalized, lowerId, false))) {
                // Same scaling as keywords, capped at 0.85. An id of 6 chars inside a 10-char
                // query scores 0.6 × 0.85 = 0.51.
                double densityFactor2 = ((double) capabilityId.length()) / turkishNormalized.length();
                double nameScore = (densityFactor2 > 1.0d ? 1.0d : densityFactor2) * 0.85d;
                if (nameScore > score) {
                    reason = "LONGEST_MATCH";
                    score = nameScore;
                }
            }
            if (score < 0.5d) {
                double fuzzyScore = DynamicAppMatcher.similarity(turkishNormalized, lowerId) * 0.7d;
                if (fuzzyScore > score) {
                    reason = "FUZZY";
                    score = fuzzyScore;
                }
            }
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
                // A knowledge-graph hit on the id, or on any supported action's tool name, lifts
                // the score to at least 0.75 and appends "+GRAPH" to the reason.
                if (graphMatch) {
                    score = Math.max(score, 0.75d);
                    reason = reason + "+GRAPH";
                }
            }
            // The learned boost is added after all tiers, and the sum goes through re0.i with the
            // bounds 0 and 1. A capability scoring 0.45 with a -0.1 boost (0.35) is dropped by the
            // 0.4 cut.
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
            CapabilityResult result = new CapabilityResult(true, capability, method, confidence, "Matched via ".concat(best.reason));
            Objects.toString(method);
            j20.C0(capability.fallbackMethods, null, null, null, null, 63);
            String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(confidence)}, 1));
            return result;
        }
        return new CapabilityResult("No matching capability found");
    }

    /**
     * Double-checked locking on the volatile field. The first caller's context is used, reduced to
     * its application context by the kind-0 constructor, and later contexts are ignored.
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
     * Fills the registry from the bundled capabilities.json. Any failure aborts the rest of the
     * file and is only logged: a missing asset, bad JSON, or an enum name not matching exactly,
     * since valueOf is case-sensitive. Entries already put remain, and validateCapabilities is
     * then skipped.
     */
    public static void loadCapabilities(SolnezoHelper helper) {
        Map capabilities = (LinkedHashMap) helper.first;
        try {
            InputStream input = ((Context) helper.third).getAssets().open("knowledge/capabilities.json");
            input.getClass();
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
                // Defaults for absent keys: the title is the id, type FEATURE, category SYSTEM,
                // method LOCAL_API, status SUPPORTED, priority 0. Absent alias, keyword and
                // fallback arrays share wq0.f.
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
                int priority = capObj.optInt("priority", 0);
                String statusStr = capObj.optString("status", "SUPPORTED");
                statusStr.getClass();
                CapabilityStatus status = CapabilityStatus.valueOf(statusStr);

                // A repeated id replaces the earlier entry's value but keeps its original position
                // in the LinkedHashMap.
                capabilities.put(id, new Capability(id, title, type, category, aliases, keywords, screen, navPath,
                        supportedActions, preferredMethod, fallbacks, requiresPremium,
                        requiresPermission, requiresAccessibility, requiresFocus,
                        requiresSelection, metadata, learnedBoost, priority, status));
            }
            capabilities.size();
            // Runs after every entry is loaded, so bundled SUPPORTED statuses can be downgraded by
            // device checks.
            helper.validateCapabilities();
        } catch (Exception e) {
            Log.e("CapabilityRegistry", "Error loading capabilities: " + e.getMessage(), e);
        }
    }

    /**
     * commit() writes synchronously, so the preferences hold the new background before either
     * broadcast is sent.
     */
    public void setLocalBackground(String uriPath, boolean isVideo) {
        Context context = (Context) this.third;
        String uriStr = Uri.fromFile(new File(uriPath)).toString();
        uriStr.getClass();
        SharedPreferences.Editor edit = ((SharedPreferences) this.first).edit();
        edit.putString("bg_type", "local");
        edit.putString("bg_uri", uriStr);
        edit.commit();
        Intent intent = new Intent("com.solnezo.launcher.UPDATE_BACKGROUND");
        intent.putExtra("uri", uriStr);
        // The is_video extra is added only for videos.
        if (isVideo) {
            intent.putExtra("is_video", true);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
    }

    /**
     * Records the previous session as an empty "aqs.<previous>" marker file under the current
     * session. Nothing happens if either id is null, and a failed create is only logged.
     */
    public static void persistSessionId(hw0 directoryProvider, String sessionId, String previousSessionId) {
        if (sessionId == null || previousSessionId == null) {
            return;
        }
        try {
            directoryProvider.t(sessionId, "aqs.".concat(previousSessionId)).createNewFile();
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
        }
    }

    /**
     * Collects every missing field into one message. With both missing it reads "Missing required
     * properties: backendName priority". Extras in second may be null.
     */
    public qn build() {
        String str = "";
        if (((String) this.first) == null) {
            str = " backendName";
        }
        if (((jh2) this.third) == null) {
            str = str.concat(" priority");
        }
        if (str.isEmpty()) {
            return new qn((String) this.first, (byte[]) this.second, (jh2) this.third);
        }
        u0.v("Missing required properties:".concat(str));
        return null;
    }

    /**
     * Loads the widget's two behaviors and sizes into the shared measure. A behavior of 3 becomes
     * 1 when W is positive and the matching t entry is 4. j is reset to 0 afterwards so the next
     * child starts clean.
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
        measure.measureStrategy = 0;
        return measure.measuredNeedsSolverPass;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 17: {
                Context context = (Context) ((g4) this.first).g;
                q90 otherThread = (q90) ((javax.inject.Provider) this.second).get();
                sz2 backgroundScope = (sz2) ((javax.inject.Provider) this.third).get();
                context.getClass();
                otherThread.getClass();
                backgroundScope.getClass();
                return np0.D0(backgroundScope, new nr2(
                        new p1(backgroundScope, (byte) 13), (byte) 1), gl1.a(otherThread),
                        new px0(context, (byte) 1));
            }
            // Builds a kind-21 helper with the context in third, the store in first and the
            // scheduler in second, which is the layout scheduleJob reads.
            default: {
                Context context = (Context) ((javax.inject.Provider) this.first).get();
                hv2 store = (hv2) ((javax.inject.Provider) this.second).get();
                in scheduler = (in) ((el1) this.third).get();
                return new SolnezoHelper(context, store, scheduler, (byte) 21);
            }
        }
    }

    @Override
    public void onCancel() {
        View view = (View) this.first;
        view.clearAnimation();
        ((ViewGroup) this.second).endViewTransition(view);
        ((sh0) this.third).a();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        byte b = this.kind;
        call.getClass();
        e.getClass();
        switch (b) {
            case 16: {
                Log.e("FanartTV", "API call failed for ID " + ((String) this.first) + ": " + e.getMessage());
                FanartTvRotationService service = (FanartTvRotationService) this.second;
                // Network failures retry after 3 s and never blacklist the id.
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
        byte b = this.kind;
        switch (b) {
            case 16: {
                FanartTvRotationService service = (FanartTvRotationService) this.second;
                Set blacklist = service.getBlacklistedIds();
                String currentId = (String) this.first;
                call.getClass();
                response.getClass();
                // A 404 blacklists the id, while other HTTP errors only skip it. Either way the
                // next item loads after 1 s.
                if (!response.isSuccessful()) {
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
                        String json = responseBody.string();
                        if (json != null) {
                            String mediaType = (String) this.third;
                            try {
                                JSONObject root = new JSONObject(json);
                                JSONArray array = null;
                                // Each media type reads its own JSON key. An unknown type finds no
                                // array, so the id is blacklisted like one with no backgrounds.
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
                                if (array != null && array.length() > 0) {
                                    IntRange until = re0.e0(0, array.length());
                                    Random random = Random.Default;
                                    // Picks a random entry from the array. An empty url skips to
                                    // the next item without blacklisting.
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
                // A 429 stores a sleep_until two minutes ahead (120000 ms).
                if (code == 429) {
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

    public void adjustBoost(String capabilityId, boolean positive) {
        Capability capability = (Capability) ((LinkedHashMap) this.first).get(capabilityId);
        if (capability == null) {
            return;
        }
        // Negative feedback weighs twice as much as positive, so one miss cancels two hits. The
        // value goes through re0.i with the bounds -0.5 and 0.5 and is stored as a float under
        // "boost_<id>", which loadCapabilities reads back in place of the bundled boost.
        double adjustment = positive ? 0.05d : -0.1d;
        capability.confidenceBoost = re0.i(capability.confidenceBoost + adjustment, -0.5d, 0.5d);
        ((SharedPreferences) this.second).edit().putFloat(
                "boost_".concat(capabilityId), (float) capability.confidenceBoost).apply();
    }

    /**
     * Only ever downgrades a capability to UNSUPPORTED and never restores it. A permission granted
     * or a service enabled later takes effect only after the capabilities are loaded again.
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
            // 0 is PackageManager.PERMISSION_GRANTED. Any other result counts as missing.
            if (permission != null && ctx.checkSelfPermission(permission) != 0) {
                Log.w("CapabilityRegistry", "Capability " + id + " unsupported: Missing permission " + permission);
                requirementsMet = false;
            }
            if (capability.requiresAccessibility && SolnezoAccessibilityService.instance == null) {
                Log.w("CapabilityRegistry", "Capability " + id + " unsupported: Accessibility service disabled");
                requirementsMet = false;
            }
            String requiredPkg = (String) capability.metadata.get("requiredPackage");
            // Any exception from getPackageInfo, not just NameNotFoundException, marks the
            // capability unsupported.
            if (requiredPkg != null) {
                try {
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
     * Metadata entries whose value equals the androidx_startup string name initializer classes.
     * Classes not assignable to ka1 are ignored. The discovered set persists across calls, but
     * components already initialized are served from the cache.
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
     * Depth-first initialization with memoization. Dependencies are built before the component,
     * and each result is cached in first so it is created at most once. The initializing set
     * detects cycles. Any failure, including a cycle found deeper down, is rethrown wrapped in
     * q30.
     */
    public Object initializeComponent(Class component, HashSet initializing) {
        HashMap initialized = (HashMap) this.first;
        boolean tracing = androidx.tracing.Trace.isEnabled();
        Object result;
        try {
            if (tracing) {
                androidx.tracing.Trace.beginSection(component.getSimpleName());
            }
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
            Trace.endSection();
        }
        return result;
    }

    /**
     * b0 and c0 are zeroed while O and L run, then restored with negative values raised to 0.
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

    /**
     * Arrays of primitives use the q(fqName) array type with Java annotations merged in.
     * Annotation contexts get a plain type; elsewhere the type is flexible from it to its nullable
     * copy.
     */
    public ll3 resolveJavaType(jp2 javaElement, pe1 memberTypeVariableContext, boolean isForAnnotationParameter) {
        v92 resolverContext = (v92) this.first;
        ie1 components = (ie1) resolverContext.g;
        boolean annotationContext = memberTypeVariableContext.e;
        dq2 componentType = javaElement.b;
        bq2 primitive = componentType instanceof bq2 ? (bq2) componentType : null;
        Class cls;
        hh2 fqName;
        if (primitive != null && !(cls = primitive.a).equals(void.class)) {
            fqName = mj1.b(cls.getName()).c();
        } else {
            fqName = null;
        }
        pr1 javaAnnotations = new pr1(resolverContext, javaElement, true);
        if (fqName != null) {
            qq1 primitiveArrayType = components.h.i.q(fqName);
            fa[] annotationSets = {primitiveArrayType.getAnnotations(), javaAnnotations};
            qq1 annotatedType = nd2.I(primitiveArrayType, new ha(annotationSets));
            annotatedType.getClass();
            c43 itemType = (c43) annotatedType;
            if (annotationContext) {
                return itemType;
            }
            return re0.u(itemType, itemType.k0_2(true));
        }
        qq1 convertedComponent = convertType(componentType, tu2.Q(ti3.COMMON, annotationContext, null, 6));
        bn3 invariant = bn3.INVARIANT;
        bn3 outVariance = bn3.OUT_VARIANCE;
        // In annotations, array parameters are OUT-projected and other arrays are invariant.
        // Outside annotations the type is flexible from an invariant array to a nullable OUT
        // array.
        if (annotationContext) {
            bn3 variance = isForAnnotationParameter ? outVariance : invariant;
            return components.h.i.i(variance, convertedComponent, javaAnnotations);
        }
        return re0.u(components.h.i.i(invariant, convertedComponent, javaAnnotations),
                components.h.i.i(outVariance, convertedComponent, javaAnnotations).k0_2(true));
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Renders as name{v1, v2}. Arrays are shown element-wise: for int[]{1, 2},
            // deepToString gives "[[1, 2]]", and trimming the outer pair leaves "[1, 2]".
            case 25:
                StringBuilder s = new StringBuilder(32);
                s.append((String) this.first);
                s.append('{');
                l31 entry = (l31) ((l31) this.second).h;
                String separator = "";
                while (entry != null) {
                    Object value = entry.g;
                    s.append(separator);
                    if (value != null && value.getClass().isArray()) {
                        // deepToString wraps the value in brackets; strip them
                        String displayString = Arrays.deepToString(new Object[]{value});
                        s.append(displayString, 1, displayString.length() - 1);
                    } else {
                        s.append(value);
                    }
                    entry = (l31) entry.h;
                    separator = ", ";
                }
                return s.append('}').toString();
            default:
                return super.toString();
        }
    }

    public void putHeader(String key, String value) {
        ((HashMap) this.third).put(key, value);
    }

    /**
     * Schedules an upload job whose id is an Adler32 checksum of the package name, backend name,
     * priority and optional extras. The same inputs always give the same id, so repeat calls
     * target one job.
     */
    public void scheduleJob(qn jobInfo, int attemptNumber, boolean force) {
        in scheduler = (in) this.second;
        Context context = (Context) this.third;
        ComponentName serviceComponent = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler js = (JobScheduler) context.getSystemService("jobscheduler");
        // The job id is a checksum of package, backend, priority and extras
        Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = jobInfo.a;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        jh2 priority = jobInfo.c;
        // The priority is hashed as 4 big-endian bytes, ByteBuffer's default order. Changing the
        // order would change every job id.
        adler32.update(buffer.putInt(lh2.a(priority)).array());
        byte[] extras = jobInfo.b;
        if (extras != null) {
            adler32.update(extras);
        }
        // The cast keeps the low 32 bits of the checksum, so checksums of 2^31 or more give
        // negative ids.
        int jobId = (int) adler32.getValue();
        // Without force, a pending job with this id and an equal or higher attempt number wins and
        // nothing is rescheduled. A lower pending attempt is replaced by the schedule call below.
        if (!force) {
            for (JobInfo pending : js.getAllPendingJobs()) {
                int pendingAttempt = pending.getExtras().getInt("attemptNumber");
                if (pending.getId() == jobId) {
                    if (pendingAttempt >= attemptNumber) {
                        rs.A("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", jobInfo);
                        return;
                    }
                    break;
                }
            }
        }
        Cursor cursor = ((hv2) this.first).e().rawQuery(
                "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{backendName, String.valueOf(lh2.a(priority))});
        Long nextRequest;
        try {
            if (cursor.moveToNext()) {
                nextRequest = cursor.getLong(0);
            } else {
                // A backend with no transport_contexts row counts as next_request_ms 0.
                nextRequest = 0L;
            }
        } finally {
            cursor.close();
        }
        long timestamp = nextRequest;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
        builder.setMinimumLatency(scheduler.a(priority, timestamp, attemptNumber));
        Set constraints = ((jn) scheduler.b.get(priority)).c;
        if (constraints.contains(ew2.NETWORK_UNMETERED)) {
            // NETWORK_TYPE_UNMETERED when the priority's constraints ask for it, otherwise
            // NETWORK_TYPE_ANY.
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (constraints.contains(ew2.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (constraints.contains(ew2.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The bundle carries the attempt number plus the backend, priority and extras that went
        // into the id. The extras are Base64 with default flags.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", attemptNumber);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", lh2.a(priority));
        if (extras != null) {
            persistableBundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(persistableBundle);
        Object[] messageArgs = {jobInfo, jobId, scheduler.a(priority, timestamp, attemptNumber), nextRequest, attemptNumber};
        if (Log.isLoggable("TRuntime.JobInfoScheduler", 3)) {
            String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    messageArgs);
        }
        js.schedule(builder.build());
    }

    /**
     * A null name goes to k71.e and first is left unchanged.
     */
    public void setBackendName(String backendName) {
        if (backendName != null) {
            this.first = backendName;
            return;
        }
        k71.e("Null backendName");
    }

    /**
     * Resolves a class-typed or type-variable Java type. When lowerResult is given, this is the
     * upper-bound pass of a flexible pair: its annotations are reused and, if the classifier
     * matches, the lower result is returned marked nullable. Returns null when the classifier
     * can't be found, so callers fall back to an unresolved-class error type.
     */
    public c43 resolveClassType(sp2 javaType, pe1 memberTypeVariableContext, c43 lowerResult) {
        ti3 howThisTypeIsUsed = memberTypeVariableContext.b;
        se1 flexibility = memberTypeVariableContext.c;
        boolean isForAnnotationParameter = memberTypeVariableContext.e;
        v92 resolverContext = (v92) this.first;
        ie1 components = (ie1) resolverContext.g;
        hh3 annotations;
        if (lowerResult == null || (annotations = lowerResult.c0()) == null) {
            annotations = z20.e0(new pr1(resolverContext, javaType, false));
        }
        ud1 classifierObj = javaType.b;
        bn3 outVariance = bn3.OUT_VARIANCE;
        ti3 supertype = ti3.SUPERTYPE;
        se1 lowerBound = se1.FLEXIBLE_LOWER_BOUND;
        mh3 classifier;
        if (classifierObj instanceof pp2) {
            pp2 javaClass = (pp2) classifierObj;
            v01 fqName = javaClass.c();
            if (fqName == null) {
                throw new AssertionError("Class type should have a FQ name: " + classifierObj);
            }
            d42 descriptor;
            if (isForAnnotationParameter && fqName.equals(xe1.a)) {
                ar2 reflectTypes = components.i;
                ok1 property = ar2.d[0];
                property.getClass();
                g62 className = g62.e(re0.f(property.getName()));
                z00 found = ((w12) reflectTypes.b.getValue()).d(className, h82.FROM_REFLECTION);
                descriptor = found instanceof d42 ? (d42) found : null;
                if (descriptor == null) {
                    v92 module = reflectTypes.a;
                    v01 packageName = d73.i;
                    descriptor = module.h(new h00(packageName, className), k20.K(1));
                }
            } else {
                xo1 kotlinClassFinder = components.h.i;
                kotlinClassFinder.getClass();
                h00 classId = ne1.g(fqName);
                if (classId != null) {
                    descriptor = kotlinClassFinder.j(classId.a());
                } else {
                    descriptor = null;
                }
                if (descriptor != null) {
                    w01 typeConstructor = el0.f(descriptor);
                    if (ne1.k.containsKey(typeConstructor)) {
                        // A read-only collection type that isn't a lower bound or a supertype is
                        // swapped only for a trailing `? super X` argument. Lower bounds and
                        // supertypes are always swapped through d61.D0.
                        if (flexibility != lowerBound && howThisTypeIsUsed != supertype) {
                            dq2 lastArgument = (dq2) j20.F0(javaType.c());
                            gq2 wildcard = lastArgument instanceof gq2 ? (gq2) lastArgument : null;
                            // java.lang.reflect reports upper bounds of exactly [Object] both for
                            // `?` and for `? super X`. Requiring a non-null bound as well narrows
                            // this to the `? super X` form.
                            if (wildcard != null && wildcard.c() != null) {
                                Type[] upperBounds = wildcard.a.getUpperBounds();
                                upperBounds.getClass();
                                if (k20.b(zg.i0(upperBounds), Object.class)) {
                                    w01 readOnlyName = el0.f(descriptor);
                                    v01 mutableName = ne1.i(readOnlyName);
                                    if (mutableName == null) {
                                        xa3.k("Given class ", descriptor, " is not a read-only collection");
                                        return null;
                                    }
                                    List parameters = gl0.e(descriptor).j(mutableName).e().getParameters();
                                    parameters.getClass();
                                    gi3 lastParameter = (gi3) j20.F0(parameters);
                                    if (lastParameter != null) {
                                        bn3 variance = lastParameter.v();
                                        // The swap is skipped when the mutable counterpart's last
                                        // parameter is declared `out`, or has no variance.
                                        if (variance != null && variance != outVariance) {
                                            descriptor = d61.D0(descriptor);
                                        }
                                    }
                                }
                            }
                        } else {
                            descriptor = d61.D0(descriptor);
                        }
                    }
                }
            }
            // When components.h.i finds no descriptor, the descriptor comes from
            // resolver.S(javaClass). A missing resolver makes k20.Z fail before that call.
            if (descriptor == null) {
                ph0 resolver = (ph0) components.f.g;
                if (resolver == null) {
                    k20.Z("resolver");
                    throw null;
                }
                descriptor = resolver.S(javaClass);
            }
            // A Java class that resolves to no classifier at all is fatal
            // (UnsupportedOperationException). An unresolved type variable instead returns null
            // below.
            if (descriptor == null || (classifier = descriptor.e()) == null) {
                throw new UnsupportedOperationException("Type not found: " + javaType.a);
            }
        } else {
            if (!(classifierObj instanceof eq2)) {
                qa2.z(classifierObj, "Unknown classifier kind: ");
                return null;
            }
            gi3 typeParameter = ((ji3) this.second).a((eq2) classifierObj);
            if (typeParameter != null) {
                classifier = typeParameter.e();
            } else {
                classifier = null;
            }
        }
        if (classifier == null) {
            return null;
        }
        // Nullability is off for the flexible lower bound, for annotation parameters and for
        // supertypes. Every other use produces a nullable type.
        boolean isNullable = !(flexibility == lowerBound || isForAnnotationParameter || howThisTypeIsUsed == supertype);
        // Upper-bound shortcut. The classifier is the same as the lower bound's, the type isn't
        // raw and the result is nullable, so the lower result is reused with k0_2(true) instead of
        // rebuilding the arguments.
        if (k20.b(lowerResult != null ? lowerResult.d0() : null, classifier) && !javaType.d() && isNullable) {
            return lowerResult.k0_2(true);
        }
        // Arguments are rawified when the Java type is raw, or when it has no arguments but the
        // classifier declares parameters. A type with explicit arguments is never rawified here.
        boolean shouldRawify = true;
        if (!javaType.d()) {
            if (javaType.c().isEmpty()) {
                Collection typeParameters = classifier.getParameters();
                typeParameters.getClass();
                if (typeParameters.isEmpty()) {
                    shouldRawify = false;
                }
            } else {
                shouldRawify = false;
            }
        }
        List parameters = classifier.getParameters();
        parameters.getClass();
        List arguments;
        if (shouldRawify) {
            ArrayList rawArguments = new ArrayList(l20.k0(10, parameters));
            arguments = rawArguments;
            for (gi3 parameter : (List<gi3>) parameters) {
                mi3 projection;
                if (nd2.x(parameter, null, memberTypeVariableContext.f)) {
                    projection = vi3.k(parameter, memberTypeVariableContext);
                } else {
                    sw1 storageManager = components.a;
                    we1 erasedBound = new we1(this, parameter, memberTypeVariableContext, classifier, javaType);
                    ct1 lazyBound = new ct1(storageManager, erasedBound);
                    projection = gi1.f(parameter, pe1.a(memberTypeVariableContext, null, javaType.d(), null, null, 59),
                            (zs2) this.third, lazyBound);
                }
                rawArguments.add(projection);
            }
        } else if (parameters.size() == javaType.c().size()) {
            bh indexedArguments = j20.c1(javaType.c());
            ArrayList projections = new ArrayList(l20.k0(10, indexedArguments));
            Iterator iterator = indexedArguments.iterator();
            while (true) {
                so0 indexingIterator = (so0) iterator;
                if (!indexingIterator.g.hasNext()) {
                    break;
                }
                ea1 entry = (ea1) indexingIterator.next();
                int index = entry.a;
                dq2 argument = (dq2) entry.b;
                parameters.size();
                gi3 parameter = (gi3) parameters.get(index);
                ti3 common = ti3.COMMON;
                pe1 childContext = tu2.Q(common, false, null, 7);
                parameter.getClass();
                bn3 invariant = bn3.INVARIANT;
                mi3 projection;
                if (argument instanceof gq2) {
                    gq2 wildcard = (gq2) argument;
                    dq2 bound = wildcard.c();
                    Type[] upperBounds = wildcard.a.getUpperBounds();
                    upperBounds.getClass();
                    bn3 projectionKind;
                    // An upper bound other than Object means `? extends X`, which maps to OUT.
                    // Otherwise the wildcard is `? super X`, which maps to IN.
                    if (!k20.b(zg.i0(upperBounds), Object.class)) {
                        projectionKind = outVariance;
                    } else {
                        projectionKind = bn3.IN_VARIANCE;
                    }
                    // The wildcard's bound is kept only when the parameter is invariant or already
                    // has the same variance as the projection. Conflicting variance falls back to
                    // vi3.k.
                    if (bound != null && (parameter.v() == invariant || projectionKind == parameter.v())) {
                        if (wildcard.c() == null) {
                            u0.r("Nullability annotations on unbounded wildcards aren't supported");
                            return null;
                        }
                        // First annotation on the wildcard whose name is a known nullability annotation
                        u9 nullabilityAnnotation = null;
                        // Only the first annotation whose name appears in fe1.b is taken, and it
                        // is prepended to the bound type's own annotations.
                        Iterator annotationIterator = new pr1(resolverContext, wildcard, false).iterator();
                        search:
                        while (annotationIterator.hasNext()) {
                            u9 candidate = (u9) annotationIterator.next();
                            for (v01 annotationName : fe1.b) {
                                if (k20.b(candidate.e(), annotationName)) {
                                    nullabilityAnnotation = candidate;
                                    break search;
                                }
                            }
                        }
                        qq1 boundType = convertType(bound, tu2.Q(common, false, null, 7));
                        if (nullabilityAnnotation != null) {
                            ArrayList combined = j20.I0(nullabilityAnnotation, boundType.getAnnotations());
                            boundType = nd2.I(boundType, combined.isEmpty() ? p71.f : new ha(combined, (byte) 0));
                        }
                        projection = nd2.i(boundType, projectionKind, parameter);
                    } else {
                        projection = vi3.k(parameter, childContext);
                    }
                } else {
                    qq1 converted = convertType(argument, childContext);
                    projection = new f73(converted, invariant);
                }
                projections.add(projection);
            }
            arguments = j20.Y0(projections);
        } else {
            ArrayList errorArguments = new ArrayList(l20.k0(10, parameters));
            Iterator it = parameters.iterator();
            while (it.hasNext()) {
                se0 parameter = (gi3) it.next();
                String[] names = new String[1];
                names[0] = parameter.getName().b();
                names[0].getClass();
                os0 unresolvedClass = ss0.c(qs0.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER, names);
                errorArguments.add(new f73(unresolvedClass));
            }
            arguments = j20.Y0(errorArguments);
        }
        return re0.U(annotations, classifier, arguments, isNullable);
    }

    /**
     * Builds the URL from the base in second, the params in first and the headers in third, then
     * reads the whole body as UTF-8. Timeouts are 10 s each. The stream and connection are
     * released on both the success and failure paths.
     */
    public uo fetchResponse() throws IOException {
        assertNotBlockingThread();
        String body = null;
        InputStream stream = null;
        HttpsURLConnection httpConnection = null;
        int respCode;
        try {
            String requestUrl = buildQueryUrl((String) this.second, (HashMap) this.first);
            Log.isLoggable("FirebaseCrashlytics", 2);
            httpConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            httpConnection.setReadTimeout(10000);
            httpConnection.setConnectTimeout(10000);
            httpConnection.setRequestMethod("GET");
            for (Map.Entry header : (Set<Map.Entry>) ((HashMap) this.third).entrySet()) {
                httpConnection.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            httpConnection.connect();
            respCode = httpConnection.getResponseCode();
            // getInputStream throws IOException for error status codes, so those reach the caller
            // as exceptions rather than as a uo.
            stream = httpConnection.getInputStream();
            if (stream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                char[] chars = new char[8192];
                StringBuilder responseBuilder = new StringBuilder();
                int read;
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
        return new uo(respCode, body);
    }

    /**
     * Refills the shared list with children that have a behavior of 3 in either dimension. The
     * list is cleared first, so only the last call's children remain.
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
