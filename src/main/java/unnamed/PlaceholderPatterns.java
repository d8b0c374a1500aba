/*
 * Holds a flag constant of 0; its static initializer compiles a non-greedy pattern for ${...}
 * placeholders.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class PlaceholderPatterns {
    public static final int DEFAULT_FLAG = 0;

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
