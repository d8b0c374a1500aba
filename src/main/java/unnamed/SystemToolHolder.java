package unnamed;

/**
 * What SystemToolAction's system tools work with: first the launcher's preferences (SharedPreferences), second the
 * callback run after the stats widgets are switched (kotlin Function0), third the context.
 */
public final class SystemToolHolder {
    public final Object first;
    public final Object second;
    public final Object third;

    public SystemToolHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
