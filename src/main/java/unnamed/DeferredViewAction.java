/*
 * Runnable that performs one deferred step chosen by the type byte. It either applies a typeface
 * to a TextView, calls into a BottomSheetBehavior for a view, delivers an activity result to its
 * registered callback, or reports an IntentSender failure as a result. Each constructor fixes the
 * type and fills target, extra and index, whose meaning depends on that type, so the fields must
 * match the case that run takes.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredViewAction implements Runnable {

    public final Object extra;
    public final Object target;
    public final byte type;
    public final int index;

    /**
     * Used for the result-registry cases. For type 2, target must be a ResultWrapper. For any type
     * other than 0, 1 or 2, target must be an IntentSender.SendIntentException.
     */
    public DeferredViewAction(ComponentResultRegistry registry, int index, Object target, byte type) {
        this.type = type;
        this.extra = registry;
        this.index = index;
        this.target = target;
    }

    public DeferredViewAction(TextView textView, Typeface typeface, int i) {
        this.type = (byte) 0;
        this.target = textView;
        this.extra = typeface;
        this.index = i;
    }

    public DeferredViewAction(BottomSheetBehavior bottomSheetBehavior, View view, int i) {
        this.type = (byte) 1;
        this.extra = bottomSheetBehavior;
        this.target = view;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                ((TextView) target).setTypeface((Typeface) extra, index);
                return;
            case 1:
                ((BottomSheetBehavior) extra).K((View) target, index, false);
                return;
            // Maps the request index to its key, then hands the value to a live callback or parks
            // it as pending; an index with no key does nothing.
            case 2:
                ResultRegistry registry = (ComponentResultRegistry) extra;
                Object obj = ((ResultWrapper) target).value;
                String str = (String) registry.requestKeys.get(index);
                if (str != null) {
                    CallbackEntry entry = (CallbackEntry) registry.entries.get(str);
                    if (entry != null) {
                        ResultCallback callback = entry.callback;
                        if (callback != null) {
                            // Removing the key from callbackKeys means the callback fires at most
                            // once per key. If the key was already gone, the result is dropped and
                            // nothing is stored as pending.
                            if (registry.callbackKeys.remove(str)) {
                                callback.onActivityResult(obj);
                            }
                            return;
                        }
                    }
                    // No callback is registered for this key, so the key leaves pendingKeys and
                    // the value is stored in pendingResults under it.
                    registry.pendingKeys.remove(str);
                    registry.pendingResults.put(str, obj);
                }
                return;
            default:
                ((ComponentResultRegistry) extra).dispatchResult(index, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) target));
                return;
        }
    }
}
