/*
 * Fixed word lists for matching spoken commands: opening an app, adding or removing a favorite,
 * and reaching settings. They mix Turkish written without diacritics with English.
 */
package unnamed;

import java.util.List;

public abstract class VoiceCommandWords {
    /**
     * All entries are lower case ASCII; some later lists hold multi-word phrases, not just single
     * words.
     */
    public static final List openWords = CollectionUtils.listOf((Object[]) new String[]{"ac", "baslat", "gir", "calistir", "open", "launch", "start", "yukle"});
    public static final List favoriteAddWords;
    public static final List favoriteRemoveWords;
    public static final List settingsWords;

    static {
        CollectionUtils.listOf((Object[]) new String[]{"sec", "tikla", "tamam", "okey", "select", "enter"});
        favoriteAddWords = CollectionUtils.listOf((Object[]) new String[]{"favorilere ekle", "sabitle", "pin", "favoriye ekle", "favorilere koy", "favori yap", "favori ekle", "favorime ekle"});
        favoriteRemoveWords = CollectionUtils.listOf((Object[]) new String[]{"favorilerden cikar", "kaldir", "unpin", "favoriden cikar", "favorilerden sil", "favoriyi kaldir"});
        CollectionUtils.listOf((Object[]) new String[]{"bunu", "sunu", "onu", "bu", "su", "o", "burayi", "surayi"});
        settingsWords = CollectionUtils.listOf((Object[]) new String[]{"ses", "volume", "parlaklik", "ekran", "wifi", "bluetooth", "ayar", "uygulama sesi"});
    }
}
