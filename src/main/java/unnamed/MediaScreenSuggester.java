/*
 * Turns a short free-text command into system-control ToolIntents for muting, unmuting, volume,
 * screen dimming, and app icon transparency, corner radius and size. suggestForScreen normalizes
 * the input and returns the shared empty list for long or wallpaper-like requests. Otherwise it
 * runs one labeled block that stops at the first command it recognizes and leaves outcome null if
 * none fits. A second whole-word check on ses can then append a lower-confidence mute or unmute
 * intent, so one request may yield zero, one or two intents. The mode byte chosen at construction
 * decides whether any of this runs.
 */
package unnamed;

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
    /**
     * Read by suggestForScreen: 0 always gives the empty list, and any other value runs the
     * matching.
     */
    public final byte mode;

    public MediaScreenSuggester(byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                break;
            }
            default: {
                CollectionUtils.listOf(new String[]{"oynat", "dinle", "izle", "", "baslat", "play", "listen", "watch"});
                CollectionUtils.listOf(new String[]{"", "sarki", "album", "sanatci", "music", "song"});
                CollectionUtils.listOf(new String[]{"film", "dizi", "video", "sinema", "movie", "series"});
                CollectionUtils.listOf(new String[]{"", "kanal", "canli", "televizyon", "live"});
                break;
            }
        }
    }

    @Override
    public final List suggestForScreen(String input, ActiveScreen screen) {
        // Returned unchanged for mode 0, for normalized input longer than 50 characters and when a
        // wallpaper keyword is found. Every other path replaces it with a fresh list.
        List emptyList = EmptyItemList.INSTANCE;
        switch (this.mode) {
            case 0: {
                break;
            }
            default: {
                input = CollectionUtils.normalizeText(input);
                List wallpaperKeywords = CollectionUtils.listOf(new String[]{"video", "resim", "", "", "olustur", "background make"});
                // A longer request gets no suggestions at all, not even from the ses check at the
                // end.
                if (input.length() <= 50) {
                    boolean wallpaperMatch = false;
                    // Any listed keyword found as a substring blocks every suggestion. A request
                    // containing video, for instance, ends with the empty list even if it also
                    // asks to mute.
                    if (!wallpaperKeywords.isEmpty()) {
                        Iterator iterator = wallpaperKeywords.iterator();
                        while (iterator.hasNext()) {
                            if (StringUtils.contains(input, (String) iterator.next(), false)) {
                                wallpaperMatch = true;
                                break;
                            }
                        }
                    }
                    if (!wallpaperMatch) {
                        List matchedScreens = new ArrayList();
                        // Computed on input rather than text and used only by the ses check after
                        // the block. It also covers corner, icon and card, which the mute veto
                        // inside the block does not exclude.
                        boolean hasIconContext = StringUtils.contains(input, "simge", false)
                                || StringUtils.contains(input, "kart", false)
                                || StringUtils.contains(input, "kose", false)
                                || StringUtils.contains(input, "corner", false)
                                || StringUtils.contains(input, "icon", false)
                                || StringUtils.contains(input, "card", false);
                        Map activityNameMap = NumberWords.WORD_NUMBERS;
                        ToolIntent outcome = null;
                        // The labeled block reads only this copy, while the ses check after it
                        // reads input.
                        String text = CollectionUtils.normalizeText(input);
                        List blockedKeywords = CollectionUtils.listOf(new String[]{"video", "resim", "", "", "olustur", "background make"});
                        // The first system-control command that fits; stays NoIntent when nothing fits.
                        matching:
                        if (text.length() <= 50) {
                            // Repeats the wallpaper test on text. Leaving the block here keeps
                            // outcome null.
                            for (Object keyword : blockedKeywords) {
                                if (StringUtils.contains(text, (String) keyword, false)) {
                                    break matching;
                                }
                            }
                            // Because && binds tighter than ||, this means sustur, or sessize al,
                            // or ses with kes, or ses with kapat, each as whole words. Example:
                            // ses kes matches, but sesi kes does not, because ses inside sesi has
                            // no word boundary after it.
                            boolean muteWord = Pattern.compile("\\bsustur\\b").matcher(text).find()
                                    || Pattern.compile("\\bsessize al\\b").matcher(text).find()
                                    || Pattern.compile("\\bses\\b").matcher(text).find()
                                    && Pattern.compile("\\bkes\\b").matcher(text).find()
                                    || Pattern.compile("\\bses\\b").matcher(text).find()
                                    && Pattern.compile("\\bkapat\\b").matcher(text).find();
                            // Icon words veto the mute, which leaves such requests to the icon
                            // branches further down.
                            if (muteWord && !StringUtils.contains(text, "simge", false)
                                    && !StringUtils.contains(text, "kart", false)
                                    && !StringUtils.contains(text, "kose", false)) {
                                // A recognized mute gets confidence 1.0 and SYSTEM_CONTROL
                                // priority, with empty argument maps.
                                outcome = new ToolIntent(
                                        new ToolCommand(SolnezoToolId.MUTE_AUDIO, java.util.Collections.emptyMap(), java.util.Collections.emptyMap()),
                                        1.0,
                                        IntentPriority.SYSTEM_CONTROL
                                );
                                break matching;
                            }
                            // Tried only after the mute test failed, so a text that matches both
                            // gives MUTE_AUDIO.
                            if (StringUtils.contains(text, "sesi ac", false)
                                    || StringUtils.contains(text, "", false)
                                    || StringUtils.contains(text, "unmute", false)) {
                                outcome = new ToolIntent(
                                        new ToolCommand(SolnezoToolId.UNMUTE_AUDIO, java.util.Collections.emptyMap(), java.util.Collections.emptyMap()),
                                        1.0,
                                        IntentPriority.SYSTEM_CONTROL
                                );
                                break matching;
                            }
                            // The volume step starts on one of these substrings. Because of its
                            // trailing space, sesi matches only when another word follows it.
                            List volumeKeywords = CollectionUtils.listOf(new String[]{"", "volume", "sesi "});
                            // 70 is the target for a plain raise, and it is also the fallback
                            // transparency further down.
                            double defaultLevel = 70.0;
                            boolean volumeWord = false;
                            for (Object keyword : volumeKeywords) {
                                if (StringUtils.contains(text, (String) keyword, false)) {
                                    volumeWord = true;
                                    break;
                                }
                            }
                            if (volumeWord || text.equals("") || text.equals("volume")) {
                                Matcher matcher = Pattern.compile("").matcher(text);
                                kotlin.text.MatchResult match = new kotlin.text.Regex(matcher.pattern()).find(text, 0);
                                if (match != null) {
                                    List groups = match.getGroupValues();
                                    // Groups 1, 2 and 3 are tried in order, and the first
                                    // non-empty one is taken as the level text.
                                    CharSequence level = (CharSequence) groups.get(1);
                                    if (level.length() == 0) {
                                        CharSequence second = (CharSequence) groups.get(2);
                                        level = second.length() == 0 ? (String) groups.get(3) : second;
                                    }
                                    // A level that does not parse does not end the volume step.
                                    // Control falls through to the raise and lower words below. A
                                    // parsed level is sent as given, with confidence 1.0.
                                    Double parsedLevel = DoubleParser.parseDoubleOrNull((String) level);
                                    if (parsedLevel != null) {
                                        Map arguments = Collections.singletonMap("level",
                                                new ArgumentValue.NumberValue(parsedLevel.doubleValue()));
                                        outcome = new ToolIntent(
                                                new ToolCommand(SolnezoToolId.SET_VOLUME, arguments, java.util.Collections.emptyMap()),
                                                1.0,
                                                IntentPriority.SYSTEM_CONTROL
                                        );
                                        break matching;
                                    }
                                }
                                boolean raise = StringUtils.contains(text, "arttir", false)
                                        || StringUtils.contains(text, "", false)
                                        || StringUtils.contains(text, "", false);
                                boolean lower = StringUtils.contains(text, "", false)
                                        || StringUtils.contains(text, "azalt", false)
                                        || StringUtils.contains(text, "dusur", false)
                                        || StringUtils.contains(text, "indir", false);
                                // With no usable level, a raise word sets 70 and a lower word sets
                                // 15, and raise wins when both appear. Confidence is 0.9, below
                                // the 1.0 of an explicit level. Example: when no level was parsed,
                                // sesi azalt ends here with level 15.0. Without either word,
                                // control continues to the dimming test.
                                if (raise || lower) {
                                    double targetLevel = !raise ? 15.0 : defaultLevel;
                                    Map arguments = Collections.singletonMap("level",
                                            new ArgumentValue.NumberValue(targetLevel));
                                    outcome = new ToolIntent(
                                            new ToolCommand(SolnezoToolId.SET_VOLUME, arguments, java.util.Collections.emptyMap()),
                                            0.9,
                                            IntentPriority.SYSTEM_CONTROL
                                    );
                                    break matching;
                                }
                            }
                            // These are whole-word tests, so karartma counts as brightening but
                            // not as darkening: \bkarart\b needs a boundary after the t.
                            boolean darken = Pattern.compile("\\bkarart\\b").matcher(text).find();
                            boolean brighten = Pattern.compile("\\baydinlat\\b").matcher(text).find()
                                    || Pattern.compile("\\bkarartma\\b").matcher(text).find()
                                    || Pattern.compile("").matcher(text).find()
                                    && Pattern.compile("\\bisik\\b").matcher(text).find();
                            // Shared defaults: maxRadius caps the corner radius, and
                            // targetProgress stays 0 until a branch sets it. The dimming branch
                            // always leaves the block, so the corner and size branches always see
                            // 0 here.
                            double maxRadius = 10.0;
                            double targetProgress = 0.0;
                            // A parsed number at or below 0 keeps 0, and one above 80 gives 80.
                            // Any other number is rounded up to a multiple of 10, so 35 becomes
                            // ceil(3.5) × 10 = 40 and 75 becomes 80. With no number, brightening
                            // gives 0 and darkening alone gives 80. If both appear, the result is
                            // 0.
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
                                // The value is cast to int and stored under screen_dimming_alpha.
                                // Confidence is 1.0 whichever path set the number.
                                outcome = new ToolIntent(
                                        new ToolCommand(
                                                SolnezoToolId.UPDATE_SETTING,
                                                gz1.X(new AliasEntry[]{
                                                        new AliasEntry("key", new ArgumentValue.StringValue("screen_dimming_alpha")),
                                                        new AliasEntry("value", new ArgumentValue.NumberValue((int) targetProgress))
                                                }),
                                                java.util.Collections.emptyMap()
                                        ),
                                        1.0,
                                        IntentPriority.SYSTEM_CONTROL
                                );
                                break matching;
                            }
                            boolean iconWord = StringUtils.contains(text, "simge", false)
                                    || StringUtils.contains(text, "kart", false)
                                    || StringUtils.contains(text, "icon", false)
                                    || StringUtils.contains(text, "card", false);
                            boolean cornerWord = StringUtils.contains(text, "kose", false)
                                    || StringUtils.contains(text, "corner", false)
                                    || StringUtils.contains(text, "", false)
                                    || StringUtils.contains(text, "round", false);
                            boolean transparencyWord = StringUtils.contains(text, "seffaf", false)
                                    || StringUtils.contains(text, "transparency", false)
                                    || StringUtils.contains(text, "hayalet", false)
                                    || StringUtils.contains(text, "net", false);
                            // If none of the three word groups appears, outcome stays null.
                            // Inside, transparency is tried first, then corners, then size, so a
                            // text with both seffaf and kose sets transparency.
                            if (iconWord || cornerWord || transparencyWord) {
                                if (transparencyWord || StringUtils.contains(text, "ghost", false)
                                        || StringUtils.contains(text, "", false)
                                        || StringUtils.contains(text, "see through", false)
                                        || StringUtils.contains(text, "belirgin", false)
                                        || StringUtils.contains(text, "gorunmez", false)
                                        || StringUtils.contains(text, "clear", false)
                                        || StringUtils.contains(text, "solid", false)
                                        || StringUtils.contains(text, "visible", false)
                                        || StringUtils.contains(text, "invisible", false)) {
                                    Double parsedNumber = NumberWords.parseNumber(text);
                                    // With a number, the value is re0.i applied to it with 0.0 and
                                    // 70.0. Without one, any of hayalet, ghost, see through,
                                    // gorunmez or invisible gives 70 (defaultLevel). A text with
                                    // none of those and without seffaf gives 0.
                                    double transparencyProgress = parsedNumber != null
                                            ? re0.i(parsedNumber.doubleValue(), 0.0, 70.0)
                                            : (!StringUtils.contains(text, "seffaf", false)
                                            || StringUtils.contains(text, "degil", false)
                                            || StringUtils.contains(text, "", false)
                                            || StringUtils.contains(text, "", false))
                                            && !StringUtils.contains(text, "hayalet", false)
                                            && !StringUtils.contains(text, "ghost", false)
                                            && !StringUtils.contains(text, "", false)
                                            && !StringUtils.contains(text, "see through", false)
                                            && !StringUtils.contains(text, "gorunmez", false)
                                            && !StringUtils.contains(text, "invisible", false) ? 0.0 : defaultLevel;
                                    // The value is truncated to int before it is stored under
                                    // app_icon_transparency_progress.
                                    outcome = new ToolIntent(
                                            new ToolCommand(
                                                    SolnezoToolId.UPDATE_SETTING,
                                                    gz1.X(new AliasEntry[]{
                                                            new AliasEntry("key", new ArgumentValue.StringValue("app_icon_transparency_progress")),
                                                            new AliasEntry("value", new ArgumentValue.NumberValue((int) transparencyProgress))
                                                    }),
                                                    java.util.Collections.emptyMap()
                                            ),
                                            1.0,
                                            IntentPriority.SYSTEM_CONTROL
                                    );
                                } else if (cornerWord || StringUtils.contains(text, "kare", false)
                                        || StringUtils.contains(text, "square", false)
                                        || StringUtils.contains(text, "keskin", false)
                                        || StringUtils.contains(text, "sharp", false)
                                        || StringUtils.contains(text, "dairesel", false)
                                        || StringUtils.contains(text, "yumusat", false)
                                        || StringUtils.contains(text, "circular", false)
                                        || StringUtils.contains(text, "", false)
                                        || StringUtils.contains(text, "koseli", false)) {
                                    // A positive number is divided by 10 and rounded up, capped at
                                    // maxRadius 10, so 35 gives 4 and 250 gives 10. Zero or less
                                    // keeps 0.
                                    Double parsedNumber = NumberWords.parseNumber(text);
                                    if (parsedNumber != null) {
                                        if (!(parsedNumber <= 0.0)) {
                                            double steps = Math.ceil(parsedNumber / 10.0);
                                            targetProgress = !(steps > 10.0) ? steps : maxRadius;
                                        }
                                    } else {
                                        // Without a number, the radius is maxRadius 10 or 0. Any
                                        // of degil, kare, keskin, square, sharp or koseli forces
                                        // 0.
                                        if ((!StringUtils.contains(text, "", false)
                                                && !StringUtils.contains(text, "", false)
                                                || StringUtils.contains(text, "normal", false))
                                                && !StringUtils.contains(text, "degil", false)
                                                && !StringUtils.contains(text, "kare", false)
                                                && !StringUtils.contains(text, "keskin", false)
                                                && !StringUtils.contains(text, "square", false)
                                                && !StringUtils.contains(text, "sharp", false)
                                                && !StringUtils.contains(text, "", false)
                                                && !StringUtils.contains(text, "koseli", false)) {
                                            if (!StringUtils.contains(text, "", false)
                                                    && !StringUtils.contains(text, "very", false)
                                                    && !StringUtils.contains(text, "", false)
                                                    && !StringUtils.contains(text, "full", false)
                                                    && !StringUtils.contains(text, "dairesel", false)
                                                    && !StringUtils.contains(text, "", false)) {
                                                StringUtils.contains(text, "circular", false);
                                            }
                                        } else {
                                            maxRadius = 0.0;
                                        }
                                        // targetProgress takes whichever of 10 or 0 maxRadius now
                                        // holds.
                                        targetProgress = maxRadius;
                                    }
                                    outcome = new ToolIntent(
                                            new ToolCommand(
                                                    SolnezoToolId.UPDATE_SETTING,
                                                    gz1.X(new AliasEntry[]{
                                                            new AliasEntry("key", new ArgumentValue.StringValue("app_icon_corner_radius")),
                                                            new AliasEntry("value", new ArgumentValue.NumberValue((int) targetProgress))
                                                    }),
                                                    java.util.Collections.emptyMap()
                                            ),
                                            1.0,
                                            IntentPriority.SYSTEM_CONTROL
                                    );
                                } else {
                                    // Reached for icon words when there is neither a transparency
                                    // nor a corner word. Here arttir and azalt count as size
                                    // words, whereas the volume step uses them only after a volume
                                    // keyword. Without a size word, the text must pass the
                                    // set-word test, which includes olsun and set, and must hold a
                                    // digit. Otherwise the block ends with no intent. Example:
                                    // simge 90 olsun passes.
                                    boolean sizeWord = StringUtils.contains(text, "boyut", false)
                                            || StringUtils.contains(text, "size", false)
                                            || StringUtils.contains(text, "kucult", false)
                                            || StringUtils.contains(text, "buyut", false)
                                            || StringUtils.contains(text, "arttir", false)
                                            || StringUtils.contains(text, "azalt", false)
                                            || StringUtils.contains(text, "", false);
                                    if (!sizeWord) {
                                        if (!StringUtils.contains(text, "", false)
                                                && !StringUtils.contains(text, "olsun", false)
                                                && !StringUtils.contains(text, "set", false)) {
                                            break matching;
                                        }
                                        boolean hasNumber = false;
                                        // Only the presence of a character that Character.isDigit
                                        // accepts is checked here. The value itself comes from
                                        // NumberWords.parseNumber below.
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
                                    // A number goes through re0.i with 70.0 and 100.0. Then 70 is
                                    // subtracted and the rest is multiplied by about 10/3, so a
                                    // result of 85 becomes 50 and 71 becomes 3 after the int cast.
                                    // Without a number, the shrink words kucult, azalt, smaller
                                    // and reduce give targetProgress, which is 0 here, and
                                    // anything else gives 100.
                                    double sizeProgress = parsedNumber != null
                                            ? (re0.i(parsedNumber.doubleValue(), 70.0, 100.0) - 70.0)
                                            * 3.3333333333333335
                                            : !StringUtils.contains(text, "kucult", false)
                                            && !StringUtils.contains(text, "azalt", false)
                                            && !StringUtils.contains(text, "smaller", false)
                                            && !StringUtils.contains(text, "reduce", false) ? 100.0 : targetProgress;
                                    outcome = new ToolIntent(
                                            new ToolCommand(
                                                    SolnezoToolId.UPDATE_SETTING,
                                                    gz1.X(new AliasEntry[]{
                                                            new AliasEntry("key", new ArgumentValue.StringValue("app_icon_size_progress")),
                                                            new AliasEntry("value", new ArgumentValue.NumberValue((int) sizeProgress))
                                                    }),
                                                    java.util.Collections.emptyMap()
                                            ),
                                            1.0,
                                            IntentPriority.SYSTEM_CONTROL
                                    );
                                }
                            }
                        }
                        // instanceof also rejects null, so only a recognized command adds an
                        // entry.
                        if (outcome instanceof ToolIntent) {
                            matchedScreens.add(outcome);
                        }
                        // A second, independent pass on input: a whole-word ses without icon
                        // context adds MUTE_AUDIO at 0.95 for kapat, sustur or kes. Otherwise it
                        // adds UNMUTE_AUDIO at 0.9 for the restore test that follows, which
                        // includes geri getir. Example: ses kapat already matched inside the
                        // block, so the list ends with two MUTE_AUDIO intents, at 1.0 and 0.95.
                        if (Pattern.compile("\\bses\\b").matcher(input).find() && !hasIconContext) {
                            if (Pattern.compile("\\bkapat\\b").matcher(input).find()
                                    || Pattern.compile("\\bsustur\\b").matcher(input).find()
                                    || Pattern.compile("\\bkes\\b").matcher(input).find()) {
                                matchedScreens.add(new ToolIntent(
                                        new ToolCommand(SolnezoToolId.MUTE_AUDIO, java.util.Collections.emptyMap(), java.util.Collections.emptyMap()),
                                        0.95,
                                        IntentPriority.SYSTEM_CONTROL
                                ));
                            } else if (Pattern.compile("").matcher(input).find()
                                    || StringUtils.contains(input, "geri getir", false)) {
                                matchedScreens.add(new ToolIntent(
                                        new ToolCommand(SolnezoToolId.UNMUTE_AUDIO, java.util.Collections.emptyMap(), java.util.Collections.emptyMap()),
                                        0.9,
                                        IntentPriority.SYSTEM_CONTROL
                                ));
                            }
                        }
                        // A new list replaces the shared empty one, even when nothing was added to
                        // it.
                        emptyList = matchedScreens;
                    }
                }
                break;
            }
        }
        return emptyList;
    }
}
