package unnamed;

import kotlin.collections.MapsKt;
import com.solnezo.launcher.ai.model.ActiveScreen;
import com.solnezo.launcher.ai.model.ArgumentValue;
import com.solnezo.launcher.ai.model.IntentPriority;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaScreenSuggester implements ScreenSuggester {
    public final byte mode;

    public MediaScreenSuggester(byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                break;
            }
            default: {
                TextCollections.listOf(new String[]{"oynat", "dinle", "izle", "", "baslat", "play", "listen", "watch"});
                TextCollections.listOf(new String[]{"", "sarki", "album", "sanatci", "music", "song"});
                TextCollections.listOf(new String[]{"film", "dizi", "video", "sinema", "movie", "series"});
                TextCollections.listOf(new String[]{"", "kanal", "canli", "televizyon", "live"});
                break;
            }
        }
    }

    @Override
    public final List suggestForScreen(String input, ActiveScreen screen) {
        List emptyList = EmptyListHolder.INSTANCE;
        switch (this.mode) {
            case 0: {
                break;
            }
            default: {
                input = TextCollections.normalize(input);
                List wallpaperKeywords = TextCollections.listOf(new String[]{"video", "resim", "", "", "olustur", "background make"});
                if (input.length() <= 50) {
                    boolean wallpaperMatch = false;
                    if (!wallpaperKeywords.isEmpty()) {
                        Iterator iterator = wallpaperKeywords.iterator();
                        while (iterator.hasNext()) {
                            if (TextSearch.contains(input, (String) iterator.next(), false)) {
                                wallpaperMatch = true;
                                break;
                            }
                        }
                    }
                    if (!wallpaperMatch) {
                        List matchedScreens = new ArrayList();
                        boolean hasIconContext = TextSearch.contains(input, "simge", false)
                                || TextSearch.contains(input, "kart", false)
                                || TextSearch.contains(input, "kose", false)
                                || TextSearch.contains(input, "corner", false)
                                || TextSearch.contains(input, "icon", false)
                                || TextSearch.contains(input, "card", false);
                        Map activityNameMap = NumberWords.WORD_NUMBERS;
                        IntentOutcome outcome = NoIntent.INSTANCE;
                        String text = TextCollections.normalize(input);
                        List blockedKeywords = TextCollections.listOf(new String[]{"video", "resim", "", "", "olustur", "background make"});
                        // The first system-control command that fits; stays NoIntent when nothing fits.
                        matching:
                        if (text.length() <= 50) {
                            for (Object keyword : blockedKeywords) {
                                if (TextSearch.contains(text, (String) keyword, false)) {
                                    break matching;
                                }
                            }
                            boolean muteWord = Pattern.compile("\\bsustur\\b").matcher(text).find()
                                    || Pattern.compile("\\bsessize al\\b").matcher(text).find()
                                    || Pattern.compile("\\bses\\b").matcher(text).find()
                                    && Pattern.compile("\\bkes\\b").matcher(text).find()
                                    || Pattern.compile("\\bses\\b").matcher(text).find()
                                    && Pattern.compile("\\bkapat\\b").matcher(text).find();
                            if (muteWord && !TextSearch.contains(text, "simge", false)
                                    && !TextSearch.contains(text, "kart", false)
                                    && !TextSearch.contains(text, "kose", false)) {
                                outcome = new ToolIntent(
                                        new ToolCommand(SolnezoToolId.MUTE_AUDIO, MapsKt.emptyMap(), MapsKt.emptyMap()),
                                        1.0,
                                        IntentPriority.SYSTEM_CONTROL
                                );
                                break matching;
                            }
                            if (TextSearch.contains(text, "sesi ac", false)
                                    || TextSearch.contains(text, "", false)
                                    || TextSearch.contains(text, "unmute", false)) {
                                outcome = new ToolIntent(
                                        new ToolCommand(SolnezoToolId.UNMUTE_AUDIO, MapsKt.emptyMap(), MapsKt.emptyMap()),
                                        1.0,
                                        IntentPriority.SYSTEM_CONTROL
                                );
                                break matching;
                            }
                            List volumeKeywords = TextCollections.listOf(new String[]{"", "volume", "sesi "});
                            double defaultLevel = 70.0;
                            boolean volumeWord = false;
                            for (Object keyword : volumeKeywords) {
                                if (TextSearch.contains(text, (String) keyword, false)) {
                                    volumeWord = true;
                                    break;
                                }
                            }
                            if (volumeWord || text.equals("") || text.equals("volume")) {
                                Matcher matcher = Pattern.compile("").matcher(text);
                                RegexMatch match = RegexSearch.find(matcher, 0, text);
                                if (match != null) {
                                    GroupValueList groups = (GroupValueList) match.groupValues();
                                    CharSequence level = (CharSequence) groups.get(1);
                                    if (level.length() == 0) {
                                        CharSequence second = (CharSequence) groups.get(2);
                                        level = second.length() == 0 ? (String) groups.get(3) : second;
                                    }
                                    Double parsedLevel = NumberParsing.toDoubleOrNull((String) level);
                                    if (parsedLevel != null) {
                                        Map arguments = Collections.singletonMap("level",
                                                new ArgumentValue.NumberValue(parsedLevel.doubleValue()));
                                        outcome = new ToolIntent(
                                                new ToolCommand(SolnezoToolId.SET_VOLUME, arguments, MapsKt.emptyMap()),
                                                1.0,
                                                IntentPriority.SYSTEM_CONTROL
                                        );
                                        break matching;
                                    }
                                }
                                boolean raise = TextSearch.contains(text, "arttir", false)
                                        || TextSearch.contains(text, "", false)
                                        || TextSearch.contains(text, "", false);
                                boolean lower = TextSearch.contains(text, "", false)
                                        || TextSearch.contains(text, "azalt", false)
                                        || TextSearch.contains(text, "dusur", false)
                                        || TextSearch.contains(text, "indir", false);
                                if (raise || lower) {
                                    double targetLevel = !raise ? 15.0 : defaultLevel;
                                    Map arguments = Collections.singletonMap("level",
                                            new ArgumentValue.NumberValue(targetLevel));
                                    outcome = new ToolIntent(
                                            new ToolCommand(SolnezoToolId.SET_VOLUME, arguments, MapsKt.emptyMap()),
                                            0.9,
                                            IntentPriority.SYSTEM_CONTROL
                                    );
                                    break matching;
                                }
                            }
                            boolean darken = Pattern.compile("\\bkarart\\b").matcher(text).find();
                            boolean brighten = Pattern.compile("\\baydinlat\\b").matcher(text).find()
                                    || Pattern.compile("\\bkarartma\\b").matcher(text).find()
                                    || Pattern.compile("").matcher(text).find()
                                    && Pattern.compile("\\bisik\\b").matcher(text).find();
                            double maxRadius = 10.0;
                            double targetProgress = 0.0;
                            if (darken || brighten) {
                                Double parsedNumber = NumberWords.parseNumber(text);
                                if (parsedNumber != null) {
                                    if (!(parsedNumber <= 0.0)) {
                                        if (!(parsedNumber > 80.0)) {
                                            targetProgress = Math.ceil(parsedNumber / 10.0) * 10.0;
                                            if (targetProgress > 80.0) {
                                                targetProgress = 80.0;
                                            }
                                        } else {
                                            targetProgress = 80.0;
                                        }
                                    }
                                } else if (!brighten) {
                                    targetProgress = 80.0;
                                }
                                outcome = new ToolIntent(
                                        new ToolCommand(
                                                SolnezoToolId.UPDATE_SETTING,
                                                MapUtils.mapOf(new KeyValuePair[]{
                                                        new KeyValuePair("key", new ArgumentValue.StringValue("screen_dimming_alpha")),
                                                        new KeyValuePair("value", new ArgumentValue.NumberValue((int) targetProgress))
                                                }),
                                                MapsKt.emptyMap()
                                        ),
                                        1.0,
                                        IntentPriority.SYSTEM_CONTROL
                                );
                                break matching;
                            }
                            boolean iconWord = TextSearch.contains(text, "simge", false)
                                    || TextSearch.contains(text, "kart", false)
                                    || TextSearch.contains(text, "icon", false)
                                    || TextSearch.contains(text, "card", false);
                            boolean cornerWord = TextSearch.contains(text, "kose", false)
                                    || TextSearch.contains(text, "corner", false)
                                    || TextSearch.contains(text, "", false)
                                    || TextSearch.contains(text, "round", false);
                            boolean transparencyWord = TextSearch.contains(text, "seffaf", false)
                                    || TextSearch.contains(text, "transparency", false)
                                    || TextSearch.contains(text, "hayalet", false)
                                    || TextSearch.contains(text, "net", false);
                            if (iconWord || cornerWord || transparencyWord) {
                                if (transparencyWord || TextSearch.contains(text, "ghost", false)
                                        || TextSearch.contains(text, "", false)
                                        || TextSearch.contains(text, "see through", false)
                                        || TextSearch.contains(text, "belirgin", false)
                                        || TextSearch.contains(text, "gorunmez", false)
                                        || TextSearch.contains(text, "clear", false)
                                        || TextSearch.contains(text, "solid", false)
                                        || TextSearch.contains(text, "visible", false)
                                        || TextSearch.contains(text, "invisible", false)) {
                                    Double parsedNumber = NumberWords.parseNumber(text);
                                    double transparencyProgress = parsedNumber != null
                                            ? RangeUtils.coerceIn(parsedNumber.doubleValue(), 0.0, 70.0)
                                            : (!TextSearch.contains(text, "seffaf", false)
                                            || TextSearch.contains(text, "degil", false)
                                            || TextSearch.contains(text, "", false)
                                            || TextSearch.contains(text, "", false))
                                            && !TextSearch.contains(text, "hayalet", false)
                                            && !TextSearch.contains(text, "ghost", false)
                                            && !TextSearch.contains(text, "", false)
                                            && !TextSearch.contains(text, "see through", false)
                                            && !TextSearch.contains(text, "gorunmez", false)
                                            && !TextSearch.contains(text, "invisible", false) ? 0.0 : defaultLevel;
                                    outcome = new ToolIntent(
                                            new ToolCommand(
                                                    SolnezoToolId.UPDATE_SETTING,
                                                    MapUtils.mapOf(new KeyValuePair[]{
                                                            new KeyValuePair("key", new ArgumentValue.StringValue("app_icon_transparency_progress")),
                                                            new KeyValuePair("value", new ArgumentValue.NumberValue((int) transparencyProgress))
                                                    }),
                                                    MapsKt.emptyMap()
                                            ),
                                            1.0,
                                            IntentPriority.SYSTEM_CONTROL
                                    );
                                } else if (cornerWord || TextSearch.contains(text, "kare", false)
                                        || TextSearch.contains(text, "square", false)
                                        || TextSearch.contains(text, "keskin", false)
                                        || TextSearch.contains(text, "sharp", false)
                                        || TextSearch.contains(text, "dairesel", false)
                                        || TextSearch.contains(text, "yumusat", false)
                                        || TextSearch.contains(text, "circular", false)
                                        || TextSearch.contains(text, "", false)
                                        || TextSearch.contains(text, "koseli", false)) {
                                    Double parsedNumber = NumberWords.parseNumber(text);
                                    if (parsedNumber != null) {
                                        if (!(parsedNumber <= 0.0)) {
                                            double steps = Math.ceil(parsedNumber / 10.0);
                                            targetProgress = !(steps > 10.0) ? steps : maxRadius;
                                        }
                                    } else {
                                        if ((!TextSearch.contains(text, "", false)
                                                && !TextSearch.contains(text, "", false)
                                                || TextSearch.contains(text, "normal", false))
                                                && !TextSearch.contains(text, "degil", false)
                                                && !TextSearch.contains(text, "kare", false)
                                                && !TextSearch.contains(text, "keskin", false)
                                                && !TextSearch.contains(text, "square", false)
                                                && !TextSearch.contains(text, "sharp", false)
                                                && !TextSearch.contains(text, "", false)
                                                && !TextSearch.contains(text, "koseli", false)) {
                                            if (!TextSearch.contains(text, "", false)
                                                    && !TextSearch.contains(text, "very", false)
                                                    && !TextSearch.contains(text, "", false)
                                                    && !TextSearch.contains(text, "full", false)
                                                    && !TextSearch.contains(text, "dairesel", false)
                                                    && !TextSearch.contains(text, "", false)) {
                                                TextSearch.contains(text, "circular", false);
                                            }
                                        } else {
                                            maxRadius = 0.0;
                                        }
                                        targetProgress = maxRadius;
                                    }
                                    outcome = new ToolIntent(
                                            new ToolCommand(
                                                    SolnezoToolId.UPDATE_SETTING,
                                                    MapUtils.mapOf(new KeyValuePair[]{
                                                            new KeyValuePair("key", new ArgumentValue.StringValue("app_icon_corner_radius")),
                                                            new KeyValuePair("value", new ArgumentValue.NumberValue((int) targetProgress))
                                                    }),
                                                    MapsKt.emptyMap()
                                            ),
                                            1.0,
                                            IntentPriority.SYSTEM_CONTROL
                                    );
                                } else {
                                    boolean sizeWord = TextSearch.contains(text, "boyut", false)
                                            || TextSearch.contains(text, "size", false)
                                            || TextSearch.contains(text, "kucult", false)
                                            || TextSearch.contains(text, "buyut", false)
                                            || TextSearch.contains(text, "arttir", false)
                                            || TextSearch.contains(text, "azalt", false)
                                            || TextSearch.contains(text, "", false);
                                    if (!sizeWord) {
                                        if (!TextSearch.contains(text, "", false)
                                                && !TextSearch.contains(text, "olsun", false)
                                                && !TextSearch.contains(text, "set", false)) {
                                            break matching;
                                        }
                                        boolean hasNumber = false;
                                        for (int charIdx = 0; charIdx < text.length(); charIdx++) {
                                            if (Character.isDigit(text.charAt(charIdx))) {
                                                hasNumber = true;
                                                break;
                                            }
                                        }
                                        if (!hasNumber) {
                                            break matching;
                                        }
                                    }
                                    Double parsedNumber = NumberWords.parseNumber(text);
                                    double sizeProgress = parsedNumber != null
                                            ? (RangeUtils.coerceIn(parsedNumber.doubleValue(), 70.0, 100.0) - 70.0)
                                            * 3.3333333333333335
                                            : !TextSearch.contains(text, "kucult", false)
                                            && !TextSearch.contains(text, "azalt", false)
                                            && !TextSearch.contains(text, "smaller", false)
                                            && !TextSearch.contains(text, "reduce", false) ? 100.0 : targetProgress;
                                    outcome = new ToolIntent(
                                            new ToolCommand(
                                                    SolnezoToolId.UPDATE_SETTING,
                                                    MapUtils.mapOf(new KeyValuePair[]{
                                                            new KeyValuePair("key", new ArgumentValue.StringValue("app_icon_size_progress")),
                                                            new KeyValuePair("value", new ArgumentValue.NumberValue((int) sizeProgress))
                                                    }),
                                                    MapsKt.emptyMap()
                                            ),
                                            1.0,
                                            IntentPriority.SYSTEM_CONTROL
                                    );
                                }
                            }
                        }
                        if (outcome instanceof ToolIntent) {
                            matchedScreens.add(outcome);
                        }
                        if (Pattern.compile("\\bses\\b").matcher(input).find() && !hasIconContext) {
                            if (Pattern.compile("\\bkapat\\b").matcher(input).find()
                                    || Pattern.compile("\\bsustur\\b").matcher(input).find()
                                    || Pattern.compile("\\bkes\\b").matcher(input).find()) {
                                matchedScreens.add(new ToolIntent(
                                        new ToolCommand(SolnezoToolId.MUTE_AUDIO, MapsKt.emptyMap(), MapsKt.emptyMap()),
                                        0.95,
                                        IntentPriority.SYSTEM_CONTROL
                                ));
                            } else if (Pattern.compile("").matcher(input).find()
                                    || TextSearch.contains(input, "geri getir", false)) {
                                matchedScreens.add(new ToolIntent(
                                        new ToolCommand(SolnezoToolId.UNMUTE_AUDIO, MapsKt.emptyMap(), MapsKt.emptyMap()),
                                        0.9,
                                        IntentPriority.SYSTEM_CONTROL
                                ));
                            }
                        }
                        emptyList = matchedScreens;
                    }
                }
                break;
            }
        }
        return emptyList;
    }
}
