/*
 * Holds two string helpers that strip leading margins. trimIndent finds the smallest run of
 * leading whitespace among non-blank lines and removes that many characters from every kept line.
 * trimMargin removes leading whitespace plus a "|" from each line that has it and leaves other
 * lines unchanged. Both drop the first and last lines when they are blank and join the rest with
 * "\n".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringIndentsKt extends ClassKeyUtils {
    public static String trimIndent(String receiver) {
        List<String> lines = StringUtils.lines(receiver);
        ArrayList arrayList = new ArrayList();
        Iterator<String> it = lines.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Blank lines are left out of the minimum, so an empty line between indented ones does
            // not force the indent to 0.
            if (!StringUtils.isBlank((String) next)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, arrayList));
        Iterator it2 = arrayList.iterator();
        while (true) {
            int i = 0;
            if (!it2.hasNext()) {
                break;
            }
            String str = (String) it2.next();
            int length = str.length();
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (!AssistantHelpers.isWhitespaceOrSpaceChar(str.charAt(i))) {
                    break;
                } else {
                    i++;
                }
            }
            if (i == -1) {
                i = str.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        Integer num = (Integer) CollectionUtilsKt.minOrNull(arrayList2);
        // Example: the lines "", "    a", "      b" and "  " give indents 4 and 6, so the minimum
        // is 4. The blank first and last lines are dropped, and the result is "a\n  b". With no
        // non-blank lines at all, the minimum is 0.
        int intValue = num != null ? num.intValue() : 0;
        int length2 = receiver.length();
        int size = lines.size();
        int size2 = lines.size() - 1;
        ArrayList arrayList3 = new ArrayList();
        int i2 = 0;
        for (Object obj : lines) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            String str2 = (String) obj;
            // Only the first and last lines can be dropped; blank interior lines are kept and
            // shortened by the same count.
            String dropped = (((i2 == 0 || i2 == size2) && StringUtils.isBlank(str2)) ? null : StringUtils.drop(intValue, str2));
            if (dropped != null) {
                arrayList3.add(dropped);
            }
            i2 = i3;
        }
        // The original length is used as capacity because the result only loses characters.
        StringBuilder sb = new StringBuilder(length2);
        CollectionUtilsKt.joinTo(arrayList3, sb, "\n", null, null, null, 124);
        return sb.toString();
    }

    public static String trimMargin(String receiver) {
        // The margin prefix is fixed to "|", so the non-blank check that follows always passes.
        String str = "|";
        if (StringUtils.isBlank(str)) {
            Errors2.throwIllegalArgument("marginPrefix must be non-blank string.");
            return null;
        }
        List<String> lines = StringUtils.lines(receiver);
        int length = receiver.length();
        int size = lines.size();
        int size2 = lines.size() - 1;
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (Object obj : lines) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            String str2 = (String) obj;
            String str3 = null;
            if (((i == 0 || i == size2) && StringUtils.isBlank(str2)) ? true : false) {
                str2 = null;
            } else {
                String str4 = str2;
                int length2 = str4.length();
                int i3 = 0;
                while (true) {
                    if (i3 >= length2) {
                        i3 = -1;
                        break;
                    } else if (!AssistantHelpers.isWhitespaceOrSpaceChar(str4.charAt(i3))) {
                        break;
                    } else {
                        i3++;
                    }
                }
                // Example: "   |hello" has its first non-whitespace character at 3 and starts "|"
                // there, so substring(4) gives "hello". A line without the margin, or one made
                // only of whitespace, stays unchanged.
                String substring = i3 != -1 && StringUtilsKt.startsWithAt(str4, i3, str, false) ? str2.substring(str.length() + i3) : null;
                if (substring != null) {
                    str3 = substring;
                }
                if (str3 != null) {
                    str2 = str3;
                }
            }
            if (str2 != null) {
                arrayList.add(str2);
            }
            i = i2;
        }
        StringBuilder sb = new StringBuilder(length);
        CollectionUtilsKt.joinTo(arrayList, sb, "\n", null, null, null, 124);
        return sb.toString();
    }
}
