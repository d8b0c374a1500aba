package unnamed;

import com.solnezo.launcher.ai.model.ActiveScreen;
import com.solnezo.launcher.ai.model.ArgumentValue;
import com.solnezo.launcher.ai.model.IntentPriority;
import com.solnezo.launcher.ai.model.MediaApp;
import com.solnezo.launcher.ai.model.MediaType;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Recognises a play request ("Queen dinle", "play Friends on Netflix", "youtube da kedi videosu
 * izle") and turns it into one PLAY_MEDIA intent with mediaType, and title and targetApp when the
 * text names them. The target app is a MediaAppRegistry app named in the text.
 */
public final class PlaybackIntentParser implements ScreenSuggester {
    /** The capability registry the catalog hands in (SolnezoHelper kind 10); kept as given. */
    public final SolnezoHelper capabilityMatcher;
    public final List playWords = ListUtils.listOf("oynat", "dinle", "izle", "cal", "baslat", "play", "listen", "watch");
    public final List listenWords = ListUtils.listOf("dinle", "cal", "listen");
    // Creating media is GENERATE_IMAGE_BACKGROUND / GENERATE_VIDEO, never playback.
    public final List creationWords = ListUtils.listOf("olustur", "ciz", "uret", "generate", "create", "make");
    // Words that only carry the request, removed when the title is cut out of the text.
    public final List fillerWords = ListUtils.listOf("bana", "biraz", "bir", "lutfen", "some", "me", "the", "a", "to", "on", "in", "from", "please", "ile", "uzerinden", "da", "de", "ta", "te", "dan", "den", "tan", "ten", "i", "yi", "u", "yu", "nu", "ni", "un");

    public PlaybackIntentParser(SolnezoHelper capabilityMatcher) {
        this.capabilityMatcher = capabilityMatcher;
    }

    @Override
    public final List suggestForScreen(String str, ActiveScreen activeScreen) {
        str.getClass();
        String normalized = CollectionUtils.normalizeText(str);
        ArrayList<ToolIntent> arrayList = new ArrayList();
        if (normalized.length() > 80 || containsWord(normalized, this.creationWords) != null) {
            return arrayList;
        }
        String verb = containsWord(normalized, this.playWords);
        if (verb == null) {
            return arrayList;
        }
        // Longer app names are tried first, so "youtube music" is not taken for "youtube".
        ArrayList<MediaApp> apps = new ArrayList(MediaAppRegistry.APPS);
        Collections.sort(apps, (a, b) -> Integer.compare(b.getAppName().length(), a.getAppName().length()));
        MediaApp targetApp = null;
        String rest = normalized;
        for (MediaApp app : apps) {
            Pattern pattern = Pattern.compile("\\b" + Pattern.quote(CollectionUtils.normalizeText(app.getAppName())) + "(?=\\s|$)");
            if (pattern.matcher(normalized).find()) {
                targetApp = app;
                rest = pattern.matcher(normalized).replaceAll(" ");
                break;
            }
        }
        // The first word group that fits picks the type; a listen verb alone means music.
        MediaType mediaType;
        String typeWord;
        if ((typeWord = containsWord(rest, ListUtils.listOf("sarki", "sarkisi", "song"))) != null) {
            mediaType = MediaType.SONG;
        } else if ((typeWord = containsWord(rest, ListUtils.listOf("album", "albumu"))) != null) {
            mediaType = MediaType.ALBUM;
        } else if ((typeWord = containsWord(rest, ListUtils.listOf("sanatci", "artist"))) != null) {
            mediaType = MediaType.ARTIST;
        } else if ((typeWord = containsWord(rest, ListUtils.listOf("playlist", "listesi", "listemi"))) != null) {
            mediaType = MediaType.PLAYLIST;
        } else if ((typeWord = containsWord(rest, ListUtils.listOf("muzik", "muzigi", "music"))) != null) {
            mediaType = MediaType.MUSIC;
        } else if ((typeWord = containsWord(rest, ListUtils.listOf("film", "filmi", "movie", "sinema"))) != null) {
            mediaType = MediaType.MOVIE;
        } else if ((typeWord = containsWord(rest, ListUtils.listOf("dizi", "dizisi", "series", "bolum"))) != null) {
            mediaType = MediaType.SERIES;
        } else if ((typeWord = containsWord(rest, ListUtils.listOf("kanal", "kanali", "canli", "televizyon", "live", "channel"))) != null) {
            mediaType = MediaType.LIVE_CHANNEL;
        } else if ((typeWord = containsWord(rest, ListUtils.listOf("video", "videosu", "videolari"))) != null) {
            mediaType = MediaType.VIDEO;
        } else if (targetApp != null && targetApp.getAppName().equals("YouTube")) {
            mediaType = MediaType.YOUTUBE;
        } else if (this.listenWords.contains(verb)) {
            mediaType = MediaType.MUSIC;
        } else {
            mediaType = MediaType.UNKNOWN;
        }
        // The title is what is left once the verbs, the type word, the app and the filler words are
        // taken out.
        StringBuilder title = new StringBuilder();
        for (String word : rest.split(" ")) {
            if (word.isEmpty() || word.equals(typeWord) || this.playWords.contains(word) || this.fillerWords.contains(word)) {
                continue;
            }
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(word);
        }
        // A bare "play" names nothing to play.
        if (title.length() == 0 && targetApp == null && typeWord == null) {
            return arrayList;
        }
        ArrayList<AliasEntry> arguments = new ArrayList();
        arguments.add(new AliasEntry("mediaType", new ArgumentValue.StringValue(mediaType.name())));
        if (title.length() > 0) {
            arguments.add(new AliasEntry("title", new ArgumentValue.StringValue(title.toString())));
        }
        if (targetApp != null) {
            arguments.add(new AliasEntry("targetApp", new ArgumentValue.StringValue(targetApp.getAppName())));
        }
        arrayList.add(new ToolIntent(new ToolCommand(SolnezoToolId.PLAY_MEDIA, gz1.X(arguments.toArray(new AliasEntry[0])), Collections.emptyMap()), title.length() > 0 ? 0.9d : 0.85d, IntentPriority.APP_LAUNCH));
        return arrayList;
    }

    /** The first of words that stands as a whole word in text, or null. */
    public static String containsWord(String text, List words) {
        for (String word : (List<String>) words) {
            if (Pattern.compile("\\b" + Pattern.quote(word) + "\\b").matcher(text).find()) {
                return word;
            }
        }
        return null;
    }
}
