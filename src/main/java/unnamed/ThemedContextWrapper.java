/*
 * Context wrapper with its own theme, an optional override configuration and a LayoutInflater
 * bound to itself. Resources, theme and inflater are each created on first request and cached. The
 * theme starts as a copy of the base context's theme with themeResId applied on top, and
 * Theme_AppCompat_Light is used when no id was given. overrideConfiguration has to be set before
 * the first getResources call, because the chosen Resources are cached.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.solnezo.launcher.R;

public final class ThemedContextWrapper extends ContextWrapper {
    public LayoutInflater inflater;
    /**
     * A shared empty Configuration with fontScale 0, built once. An override equal to it changes
     * nothing, so the base resources are reused instead of creating a configuration context.
     */
    public static Configuration sNoFontScaleConfig = null;
    public Configuration overrideConfiguration;
    public Resources.Theme theme;
    public int themeResId;
    public Resources resources;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    public final void applyTheme() {
        if (this.theme == null) {
            // The theme is created from this wrapper's resources and copied from the base theme,
            // so attributes that themeResId leaves unset are inherited.
            this.theme = getResources().newTheme();
            Resources.Theme theme = getBaseContext().getTheme();
            if (theme != null) {
                this.theme.setTo(theme);
            }
        }
        // With force set to true, the style overrides matching attributes; styles applied earlier
        // through setTheme keep any attributes it does not set.
        this.theme.applyStyle(this.themeResId, true);
    }

    @Override
    public final AssetManager getAssets() {
        return getResources().getAssets();
    }

    public final Resources getResources() {
        Resources resources;
        if (this.resources == null) {
            if (this.overrideConfiguration == null) {
                resources = super.getResources();
            } else {
                Configuration configuration = sNoFontScaleConfig;
                if (configuration == null) {
                    configuration = new Configuration();
                    configuration.fontScale = 0.0f;
                    sNoFontScaleConfig = configuration;
                }
                if (this.overrideConfiguration.equals(configuration)) {
                    resources = super.getResources();
                } else {
                    // A configuration context is created only when the override differs from the
                    // empty configuration.
                    resources = ContextUtils.createConfigurationContext(this, this.overrideConfiguration).getResources();
                }
            }
            // After this, changing overrideConfiguration has no effect on the resources returned.
            this.resources = resources;
        }
        return this.resources;
    }

    @Override
    public final Object getSystemService(String str) {
        if ("layout_inflater".equals(str)) {
            if (this.inflater == null) {
                // Cloning the inflater into this context makes views inflated through it use this
                // wrapper's theme; every other service comes from the base context.
                this.inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return this.inflater;
        }
        return getBaseContext().getSystemService(str);
    }

    public final Resources.Theme getTheme() {
        Resources.Theme theme = this.theme;
        if (theme != null) {
            return theme;
        }
        // A themeResId of 0 means none was given.
        if (this.themeResId == 0) {
            this.themeResId = R.style.Theme_AppCompat_Light;
        }
        applyTheme();
        return this.theme;
    }

    public final void setTheme(int i) {
        // Passing the current id again does nothing; a new id is applied on top of the existing
        // theme rather than replacing it.
        if (this.themeResId != i) {
            this.themeResId = i;
            applyTheme();
        }
    }

    public ThemedContextWrapper(Context context) {
        super(context);
    }

    public ThemedContextWrapper(Context context, int i) {
        super(context);
        // The given id is applied lazily, the first time getTheme is called.
        this.themeResId = i;
    }
}
