package unnamed;

/**
 * One notification on the home screen's list, as the notification service reports it: its key,
 * the posting app, title, text and post time.
 */
public final class NotificationItem {
    /** The system notification key; CLEAR_NOTIFICATIONS and NOTIFICATION_REMOVED name it. */
    public final String key;
    public final String packageName;
    public final String title;
    public final String text;
    public final long time;

    public NotificationItem(String key, String packageName, String title, String text, long time) {
        this.key = key;
        this.packageName = packageName;
        this.title = title;
        this.text = text;
        this.time = time;
    }
}
