/*
 * Runs launcher background work as coroutine bodies. One opens an ADB connection to the local
 * device and keeps it in AdbManager's shared fields. Another builds the list of launchable apps
 * with search keywords, and the third returns an activity result unchanged. Callers go through
 * invoke, which makes a fresh instance with create and then runs invokeSuspend. None of the bodies
 * suspends. The app list merges regular and TV launcher activities, keeps one entry per package,
 * and builds keywords from a normalized label, category hints and the last segment of the package
 * name.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import androidx.activity.result.ActivityResult;

import com.solnezo.launcher.ai.model.DynamicAppInfo;
import com.tananaev.adblib.AdbConnection;

import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * A single suspend lambda with three bodies selected by variant. Variant 0 opens an ADB connection
 * from a Context, 1 lists launchable apps for a NexAiContextBuilder, and any other value returns its
 * ActivityResult argument.
 */
public final class LauncherAppLoader extends SuspendLambda implements SuspendFunction2 {
    /**
     * Chooses the body in create, invoke and invokeSuspend: 0, 1, or any other value.
     */
    public final byte variant;
    /**
     * Holds a Context for variant 0, a NexAiContextBuilder for 1 and an ActivityResult otherwise;
     * create and invokeSuspend cast it to that type.
     */
    public final Object argument;

    public LauncherAppLoader(Object argument, Continuation resumableContinuation, byte variant) {
        // Arity 2 matches invoke's receiver and continuation parameters.
        super(2, resumableContinuation);
        this.variant = variant;
        this.argument = argument;
    }

    @Override
    public final Continuation create(Object value, Continuation resumableContinuation) {
        byte variant = this.variant;
        Object argument = this.argument;
        switch (variant) {
            case 0:
                return new LauncherAppLoader((Context) argument, resumableContinuation, (byte) 0);
            case 1:
                return new LauncherAppLoader((NexAiContextBuilder) argument, resumableContinuation, (byte) 1);
            default:
                return new LauncherAppLoader((ActivityResult) argument, resumableContinuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        // Variants 0 and 1 require a CoroutineScope receiver, the others an ActivityResult. create
        // ignores the receiver itself.
        switch (variant) {
            case 0:
                return ((LauncherAppLoader) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(unit);
            case 1:
                return ((LauncherAppLoader) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(unit);
            default:
                return ((LauncherAppLoader) create((ActivityResult) receiver, (Continuation) continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object argument = this.argument;
        switch (this.variant) {
            case 0:
                ResultUtils.throwOnFailure(result);
                Socket socket = null;
                try {
                    // Opens a plain socket to the loopback address on port 5555, the usual ADB TCP
                    // port. This blocks the running thread until the socket connects or fails.
                    socket = new Socket("127.0.0.1", 5555);
                    AdbConnection previousConnection = AdbManager.connection;
                    AdbConnection adbConnectionCreate = AdbConnection.create(socket, AdbManager.loadOrCreateKeys((Context) argument));
                    // The new connection is stored before connect runs; if connect or any earlier
                    // step throws, the catch resets the field to null.
                    AdbManager.connection = adbConnectionCreate;
                    if (adbConnectionCreate != null) {
                        adbConnectionCreate.connect();
                    }
                } catch (Exception e) {
                    Log.e("LauncherAdb", "ADB Connection failed: " + e.getMessage());
                    AdbManager.connection = null;
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (Exception closeException) {
                        }
                    }
                } finally {
                    // Runs on both success and failure, so the connecting flag never stays set
                    // after this body.
                    AdbManager.connecting = false;
                }
                return Unit.INSTANCE;
            case 1:
                ResultUtils.throwOnFailure(result);
                PackageManager packageManager = ((NexAiContextBuilder) argument).context.getPackageManager();
                // Regular launcher activities and TV launcher activities are queried separately
                // and concatenated, with the regular ones first.
                Intent launcherIntent = new Intent("android.intent.action.MAIN", null).addCategory("android.intent.category.LAUNCHER");
                launcherIntent.getClass();
                Intent leanbackIntent = new Intent("android.intent.action.MAIN", null).addCategory("android.intent.category.LEANBACK_LAUNCHER");
                leanbackIntent.getClass();
                List<ResolveInfo> launcherActivities = packageManager.queryIntentActivities(launcherIntent, 0);
                launcherActivities.getClass();
                List<ResolveInfo> leanbackActivities = packageManager.queryIntentActivities(leanbackIntent, 0);
                leanbackActivities.getClass();
                List allActivities = CollectionUtilsKt.plus(launcherActivities, leanbackActivities);
                // Keeps only the first activity seen for each package. An app listed in both
                // categories, or with several launcher activities, gives a single entry, and the
                // regular list wins.
                HashSet seenPackages = new HashSet();
                ArrayList uniqueActivities = new ArrayList();
                for (Object item : allActivities) {
                    if (seenPackages.add(((ResolveInfo) item).activityInfo.packageName)) {
                        uniqueActivities.add(item);
                    }
                }
                ArrayList apps = new ArrayList(CollectionUtils2.sizeOrDefault(10, uniqueActivities));
                for (ResolveInfo resolveInfo : (ArrayList<ResolveInfo>) uniqueActivities) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    // The label shown to the user stays as loaded; only the keywords use the
                    // normalized form built below.
                    String label = resolveInfo.loadLabel(packageManager).toString();
                    packageName.getClass();
                    // Keeps insertion order and drops duplicates, so the full normalized label
                    // comes first and repeats, such as "kanallar" listed twice or a hint equal to
                    // the label, appear once.
                    Set keywords = new LinkedHashSet();
                    Locale locale = Locale.ROOT;
                    locale.getClass();
                    String lowerCase = label.toLowerCase(locale);
                    lowerCase.getClass();
                    // Fold Turkish letters to their ASCII counterparts
                    String asciiLabel = StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(lowerCase, "\u00e7", "c"), "\u011f", "g"), "\u0131", "i"), "\u00f6", "o"), "\u015f", "s"), "\u00fc", "u");
                    // Each listed punctuation mark becomes a space, then runs of whitespace
                    // collapse to one space and the ends are trimmed. For example, "Smart Tube!"
                    // lowers to "smart tube!", turns into "smart tube " and trims to "smart tube".
                    Pattern punctuation = Pattern.compile("[.,'!?]");
                    punctuation.getClass();
                    String withoutPunctuation = punctuation.matcher(asciiLabel).replaceAll(" ");
                    withoutPunctuation.getClass();
                    Pattern whitespace = Pattern.compile("\\s+");
                    whitespace.getClass();
                    String collapsed = whitespace.matcher(withoutPunctuation).replaceAll(" ");
                    collapsed.getClass();
                    String normalized = StringUtils.trim(collapsed).toString();
                    keywords.add(normalized);
                    List words = StringUtils.split(normalized, new String[]{" "}, 0, 6);
                    // A one-word label is already present as the full label. For longer labels,
                    // each word over two characters is added, so "smart tube" adds "smart" and
                    // "tube".
                    if (words.size() > 1) {
                        Iterator it = words.iterator();
                        while (it.hasNext()) {
                            String word = (String) it.next();
                            if (word.length() > 2) {
                                keywords.add(word);
                            }
                        }
                    }
                    Locale rootLocale = Locale.ROOT;
                    rootLocale.getClass();
                    String lowerLabel = normalized.toLowerCase(rootLocale);
                    lowerLabel.getClass();
                    // Category hints are found by plain substring tests on the normalized label.
                    // Only the first branch that matches adds its words, so branch order decides
                    // between categories. Short needles such as "bro", "mac" or "tod" also match
                    // inside longer words.
                    if (StringUtils.contains(lowerLabel, "smarttube", false) || StringUtils.contains(lowerLabel, "smart tube", false)) {
                        keywords.addAll(CollectionUtils.listOf((Object[]) new String[]{"youtube", "yt", "t\u00fcp", "reklams\u0131z youtube"}));
                    } else if (StringUtils.contains(lowerLabel, "mx player", false) || StringUtils.contains(lowerLabel, "vlc", false) || StringUtils.contains(lowerLabel, "kodi", false)) {
                        keywords.addAll(CollectionUtils.listOf((Object[]) new String[]{"player", "video oynat\u0131c\u0131", "video", "oynat\u0131c\u0131"}));
                    } else if (StringUtils.contains(lowerLabel, "tivimate", false) || StringUtils.contains(lowerLabel, "smarters", false) || StringUtils.contains(lowerLabel, "iptv", false)) {
                        keywords.addAll(CollectionUtils.listOf((Object[]) new String[]{"iptv", "tv", "canl\u0131 yay\u0131n", "kanallar", "televizyon", "kanallar"}));
                    } else if (StringUtils.contains(lowerLabel, "netflix", false) || StringUtils.contains(lowerLabel, "prime", false) || StringUtils.contains(lowerLabel, "disney", false) || StringUtils.contains(lowerLabel, "exxen", false) || StringUtils.contains(lowerLabel, "blutv", false) || StringUtils.contains(lowerLabel, "gain", false) || StringUtils.contains(lowerLabel, "puhu", false)) {
                        keywords.addAll(CollectionUtils.listOf((Object[]) new String[]{"film", "dizi", "sinema", "izle"}));
                    } else if (StringUtils.contains(lowerLabel, "spotify", false) || StringUtils.contains(lowerLabel, "music", false) || StringUtils.contains(lowerLabel, "fizy", false)) {
                        keywords.addAll(CollectionUtils.listOf((Object[]) new String[]{"m\u00fczik", "\u015fark\u0131", "radyo"}));
                    } else if (StringUtils.contains(lowerLabel, "browser", false) || StringUtils.contains(lowerLabel, "chrome", false) || StringUtils.contains(lowerLabel, "internet", false) || StringUtils.contains(lowerLabel, "bro", false)) {
                        keywords.addAll(CollectionUtils.listOf((Object[]) new String[]{"internet", "taray\u0131c\u0131", "web"}));
                    } else if (StringUtils.contains(lowerLabel, "downloader", false) || StringUtils.contains(lowerLabel, "indir", false)) {
                        keywords.addAll(CollectionUtils.listOf((Object[]) new String[]{"indir", "yukle", "dosya"}));
                    } else if (StringUtils.contains(lowerLabel, "explorer", false) || StringUtils.contains(lowerLabel, "manager", false) || StringUtils.contains(lowerLabel, "dosya", false) || StringUtils.contains(lowerLabel, "gezgini", false)) {
                        keywords.addAll(CollectionUtils.listOf((Object[]) new String[]{"dosya", "dosyalar", "dosya gezgini", "dosya yoneticisi", "explorer", "manager"}));
                    } else if (StringUtils.contains(lowerLabel, "play store", false) || StringUtils.contains(lowerLabel, "market", false)) {
                        keywords.addAll(CollectionUtils.listOf((Object[]) new String[]{"market", "magaza", "uygulama"}));
                    } else if (StringUtils.contains(lowerLabel, "tod", false) || StringUtils.contains(lowerLabel, "bein", false) || StringUtils.contains(lowerLabel, "mac", false)) {
                        keywords.addAll(CollectionUtils.listOf((Object[]) new String[]{"mac", "spor", "futbol"}));
                    }
                    // Takes the text after the last dot, or the whole name if it has no dot, and
                    // adds it when longer than three characters. For example, "com.example.player"
                    // adds "player", while "com.example.tv" adds nothing.
                    String lowerSegment = StringUtils.substringAfterLast(packageName, ".", packageName).toLowerCase(rootLocale);
                    lowerSegment.getClass();
                    if (lowerSegment.length() > 3) {
                        keywords.add(lowerSegment);
                    }
                    // Blank keywords are removed. A label made only of punctuation normalizes to
                    // an empty string, which was added as the full label and is dropped here.
                    Iterable iterable = CollectionUtilsKt.toList(keywords);
                    ArrayList filteredKeywords = new ArrayList();
                    for (Object keyword : iterable) {
                        if (!StringUtils.isBlank((String) keyword)) {
                            filteredKeywords.add(keyword);
                        }
                    }
                    // Stores the package name, the label as loaded and the filtered keywords.
                    apps.add(new DynamicAppInfo(packageName, label, filteredKeywords, true, null));
                }
                return apps;
            default:
                ResultUtils.throwOnFailure(result);
                // Returns the ActivityResult given at construction unchanged.
                return (ActivityResult) argument;
        }
    }
}
