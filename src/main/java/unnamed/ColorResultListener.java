package unnamed;

import androidx.palette.graphics.Palette;

/**
 * Receives a generated palette; kind 0 (an app tile's icon): the vibrant colour, else the dominant one, is cached
 * in AppListAdapter.colorCache under the custom icon's uri or the package name and handed to the tile's callback.
 */
public final class ColorResultListener implements Palette.PaletteAsyncListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ColorResultListener(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onGenerated(Palette palette) {
        String customIconUri = (String) this.first;
        String packageName = (String) this.second;
        IconColorCallback callback = (IconColorCallback) this.third;
        if (palette == null) {
            return;
        }
        int color = palette.getVibrantColor(palette.getDominantColor(-1));
        AppListAdapter.colorCache.put(customIconUri != null ? customIconUri : packageName, color);
        callback.invoke(color);
    }
}
