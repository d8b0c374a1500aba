/*
 * Implements an action mode on top of an ActionBarContextView: title, subtitle, custom view and
 * title-optional state are read from and written to contextView, while lifecycle and menu events
 * go to callback. Menu item clicks go to the ActionModeCallback held in callback.wrapped.
 * invalidate and menu-mode changes rerun callback.onPrepareActionMode with the shared menu.
 * Callers fill in the public fields, so callback, context, contextView and menu must be set before
 * any method that reads them runs.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends Visibility implements ActionMenuCallback {
    public AppContainer2 callback;
    public Context context;
    public ActionBarContextView contextView;
    /**
     * Held weakly so this mode does not keep the custom view alive; getCustomView returns null
     * once the view is collected or when none was set.
     */
    public WeakReference customViewRef;
    public boolean finished;
    public ActionMenu menu;

    @Override
    public final void finish() {
        // The finished flag makes finish idempotent, so onDestroyActionMode reaches the callback
        // at most once per wrapper.
        if(this.finished) {
            return;
        }

        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final boolean onMenuItemSelected(ActionMenu menu, MenuItem item) {
        return ((ActionModeCallback) this.callback.wrapped).onActionItemClicked(this, item);
    }

    @Override
    public final View getCustomView() {
        WeakReference customView = this.customViewRef;
        if(customView != null) {
            return (View) customView.get();
        }

        return null;
    }

    @Override
    public final ActionMenu getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new AppMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.x;
    }

    @Override
    public final void setCustomView(View view) {
        // A null view is still passed to contextView, and the stored reference is cleared in that
        // case.
        this.contextView.setCustomView(view);
        WeakReference reference = null;
        if(view != null) {
            reference = new WeakReference(view);
        }

        this.customViewRef = reference;
    }

    @Override
    public final void setSubtitle(int resId) {
        this.setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void onMenuModeChange(ActionMenu menu) {
        // Reruns the prepare callback first so the menu matches the new mode before the overflow
        // menu is shown; with no presenter on contextView only the prepare step happens.
        this.invalidate();
        ActionMenuPresenter presenter = this.contextView.i;
        if(presenter != null) {
            presenter.showOverflowMenu();
        }
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }
}
