package unnamed;

// Hands on to androidx.core.content.ContextCompat.

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat helpers under their shrunk names. */
public abstract class di3 {

    /** checkSelfPermission: 0 (PERMISSION_GRANTED) when the app holds the permission, -1 otherwise. */
    public static int l(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
