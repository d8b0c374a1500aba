package unnamed;

import android.content.Context;

/**
 * The assistant's clipboard access, shared by the plan coordinator and the session. It keeps the
 * context it was built with; no caller calls a member of it yet.
 */
public final class ClipboardHelper {
    public final Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }
}
