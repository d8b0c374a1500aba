/*
 * Static alias table that maps lowercase phrases without diacritics to a category phrase, with
 * several keys sharing one target. It also keeps a static, settable TaggedHolder.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

public abstract class PhraseCategories {
    public static TaggedHolder logger;
    /**
     * Keys are the accepted phrases and values the category they resolve to. Some category names
     * also map to themselves, for example "ram izleyici", so both forms resolve. MapsKt.mapOf
     * keeps insertion order, and a repeated key keeps its later value.
     */
    public static final Map CATEGORIES = MapsKt.mapOf(
            new AliasEntry("ag trafigi", "ag trafigi"),
            new AliasEntry("ag trafik", "ag trafigi"),
            new AliasEntry("network trafigi", "ag trafigi"),
            new AliasEntry("network trafik", "ag trafigi"),
            new AliasEntry("internet trafigi", "ag trafigi"),
            new AliasEntry("internet hizi", "ag trafigi"),
            new AliasEntry("trafik kutusu", "ag trafigi"),
            new AliasEntry("ag kutusu", "ag trafigi"),
            new AliasEntry("network kutusu", "ag trafigi"),
            new AliasEntry("hiz arac kutusu", "ag trafigi"),
            new AliasEntry("hafizayi temizle", "bellek temizle"),
            new AliasEntry("bellegi temizle", "bellek temizle"),
            new AliasEntry("sistemi hizlandir", "bellek temizle"),
            new AliasEntry("ram temizle", "bellek temizle"),
            new AliasEntry("ram izleyici", "ram izleyici"),
            new AliasEntry("ram istatistikleri", "ram izleyici"),
            new AliasEntry("ping goster", "ping izleyici"),
            new AliasEntry("gecikme goster", "ping izleyici"),
            new AliasEntry("ping kutusu", "ping izleyici"),
            new AliasEntry("kurulum", "ayarlar"),
            new AliasEntry("yapilandirma", "ayarlar"),
            new AliasEntry("setings", "ayarlar"),
            new AliasEntry("sicaklik kac", "hava durumu"),
            new AliasEntry("bugun hava", "hava durumu"),
            new AliasEntry("sesi kes", "sustur"),
            new AliasEntry("sesi kapat", "sustur"),
            new AliasEntry("sesi geri getir", "ses ac"),
            new AliasEntry("sesi yukselt", "sesi artir")
    );

    /**
     * Replaces the shared static holder, and the last caller wins for every user of this class.
     */
    public static void setLogger(TaggedHolder taggedHolder) {
        PhraseCategories.logger = taggedHolder;
    }
}
