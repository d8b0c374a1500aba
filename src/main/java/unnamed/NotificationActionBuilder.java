/*
 * Holds the parts of a notification action: icon, title, intent, extras and optional remote
 * inputs. The short constructor feeds the full one with an empty Bundle and no remote inputs.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationActionBuilder {
    public boolean allowGeneratedIcon;
    public IconCompat icon;
    public int iconResId;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public final NotificationAction[] remoteInputs;
    public final CharSequence title;
    public final boolean showsUserInterface;

    public NotificationActionBuilder(int i, PendingIntent pendingIntent, String str) {
        // A zero resource id gives a null icon instead of calling IconCompat.b.
        this(i != 0 ? IconCompat.b(null, "", i) : null, str, pendingIntent, new Bundle(), null);
    }

    public NotificationActionBuilder(IconCompat iconCompat, CharSequence charSequence, PendingIntent pendingIntent, Bundle bundle, NotificationAction[] actionArr) {
        this.allowGeneratedIcon = true;
        this.icon = iconCompat;
        if (iconCompat != null) {
            int i = iconCompat.a;
            // When field a is -1, the type comes from ButtonStyler.iconTypeOf(b). Only a type of 2
            // sets iconResId from c(); otherwise it stays 0.
            if ((i == -1 ? ButtonStyler.iconTypeOf(iconCompat.b) : i) == 2) {
                this.iconResId = iconCompat.c();
            }
        }
        // The title is passed through truncate before it is stored.
        this.title = NotificationBuilder.truncate(charSequence);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.remoteInputs = actionArr;
        this.showsUserInterface = true;
        this.allowGeneratedIcon = true;
    }
}
