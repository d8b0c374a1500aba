package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.solnezo.launcher.AppInfo;

// Hands on to View.setBackground: the button shows the focused drawable while it has focus, the normal one otherwise.
public final class FocusListener2 implements View.OnFocusChangeListener {
    public final View button;
    public final Drawable focusedBackground;
    public final Drawable normalBackground;
    public final byte kind;
    // kind 3: an app tile of AppListAdapter
    public final AppListAdapter adapter;
    public final AppViewHolder2 holder;
    public final AppInfo item;

    public FocusListener2(View button, Drawable focusedBackground, Drawable normalBackground, byte kind) {
        this.button = button;
        this.focusedBackground = focusedBackground;
        this.normalBackground = normalBackground;
        this.kind = kind;
        this.adapter = null;
        this.holder = null;
        this.item = null;
    }

    public FocusListener2(AppListAdapter adapter, AppViewHolder2 holder, AppInfo item, byte kind) {
        this.button = null;
        this.focusedBackground = null;
        this.normalBackground = null;
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.kind == 3) {
            // The tile grows and takes its stroke (or drops them), then the adapter's focus callback runs.
            this.adapter.applyItemState(this.holder, hasFocus, this.item, this.holder.tintColor,
                    view.getContext().getSharedPreferences("solnezo_prefs", 0), false);
            this.adapter.badgeProvider.invoke(this.item);
            return;
        }
        this.button.setBackground(hasFocus ? this.focusedBackground : this.normalBackground);
    }
}
