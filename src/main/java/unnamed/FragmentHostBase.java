/*
 * Base for a host that keeps one FragmentActivity as both activity and context, together with a
 * HostFragmentManager and a Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class FragmentHostBase extends ViewHost {
    public final HostFragmentManager helper = new HostFragmentManager();
    public final FragmentActivity activity;
    public final Context context;
    public final Handler handler;

    public FragmentHostBase(FragmentActivity fragmentActivity) {
        // A Handler made without a Looper binds to the Looper of the constructing thread, so this
        // constructor must run on a thread that has one.
        Handler handler = new Handler();
        this.activity = fragmentActivity;
        this.context = fragmentActivity;
        this.handler = handler;
    }
}
