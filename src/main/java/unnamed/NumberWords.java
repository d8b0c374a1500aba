/*
 * Extracts a number from free text. The first run of digits wins. If there are no digits, the
 * value of a WORD_NUMBERS key that appears as a whole word is used. The result is null when
 * neither is found.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class NumberWords {

    static {
        // Maps Turkish and English words to the values 0 through 10. Several words map to 0,
        // including zero, none, off, yok and iptal.
        WORD_NUMBERS = gz1.X(new AliasEntry[]{new AliasEntry("sifir", Double.valueOf(0.0d)), new AliasEntry("zero", Double.valueOf(0.0d)), new AliasEntry("yok", Double.valueOf(0.0d)), new AliasEntry("none", Double.valueOf(0.0d)), new AliasEntry("iptal", Double.valueOf(0.0d)), new AliasEntry("off", Double.valueOf(0.0d)), new AliasEntry("bir", Double.valueOf(1.0d)), new AliasEntry("iki", Double.valueOf(2.0d)), new AliasEntry("uc", Double.valueOf(3.0d)), new AliasEntry("dort", Double.valueOf(4.0d)), new AliasEntry("bes", Double.valueOf(5.0d)), new AliasEntry("alti", Double.valueOf(6.0d)), new AliasEntry("yedi", Double.valueOf(7.0d)), new AliasEntry("sekiz", Double.valueOf(8.0d)), new AliasEntry("dokuz", Double.valueOf(9.0d)), new AliasEntry("on", Double.valueOf(10.0d))});
    }

    public static final Map WORD_NUMBERS;

    public static Double parseNumber(String input) {
        // Only plain digits match, so "3.5" yields 3 and "-4" yields 4. The matched group goes to
        // NumberParser.parseDoubleOrNull.
        Pattern compile = Pattern.compile("(\\d+)");
        compile.getClass();
        Matcher matcher = compile.matcher(input);
        matcher.getClass();
        kotlin.text.MatchResult findMatch = ButtonStyler.findMatch(matcher, 0, input);
        if (findMatch != null) {
            return NumberParser.parseDoubleOrNull((String) findMatch.getGroupValues().get(1));
        }
        // No digits: look for a number word
        for (Map.Entry entry : (Set<Map.Entry>) WORD_NUMBERS.entrySet()) {
            String str = (String) entry.getKey();
            double doubleValue = ((Number) entry.getValue()).doubleValue();
            // Word boundaries mean "on" matches in "turn on" and gives 10, but does not match
            // inside "one". Matching is case-sensitive, so "Bir" finds nothing. If several words
            // are present, the map's iteration order decides which one wins.
            Pattern wordPattern = Pattern.compile("\\b" + str + "\\b");
            wordPattern.getClass();
            if (wordPattern.matcher(input).find()) {
                return Double.valueOf(doubleValue);
            }
        }
        return null;
    }
}
