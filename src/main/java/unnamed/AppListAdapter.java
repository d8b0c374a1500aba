/*
 * Binds a list of AppInfo entries to grid cards in a RecyclerView, sizing, styling and tinting
 * each card from values in the solnezo_prefs SharedPreferences. A full bind resolves the icon
 * through a static LRU cache, lays out one of four card kinds (the add tile, folders, com.dummy
 * entries and ordinary apps), picks a tint colour from the item, the colour cache or a background
 * palette task, and ends with applyItemState for focus and highlight styling. Binds carrying a
 * payload refresh only selection, the highlight markers and that state. selectedPackages,
 * highlightedPackage and animatedPackage are the adapter state kept between binds.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter {
    /**
     * Both caches are static, so every adapter instance shares them; LruCache with the default
     * sizeOf counts entries, so this holds 50 drawables and colorCache 100 colours. Keys are the
     * custom icon URI when one is set, otherwise the package name.
     */
    public static final LruCache iconCache = new LruCache(50);
    public static final LruCache colorCache = new LruCache(100);
    /**
     * Elements are cast to AppInfo everywhere; positions passed by the RecyclerView index straight
     * into this list.
     */
    public ArrayList apps;
    public final CompletionHandler2 labelProvider;
    public final CompletionHandler2 iconProvider;
    public final CompletionHandler2 badgeProvider;
    public QuadFunction outlineProvider;
    /**
     * Vertical spacing between cards in dp; bindViewHolder multiplies it by display density and
     * splits it between top and bottom margins.
     */
    public final float cardGap;
    /**
     * Package names currently selected; toggleSelection keeps it in step with the visible
     * selection icons.
     */
    public final LinkedHashSet selectedPackages = new LinkedHashSet();
    /**
     * One-shot marker: the next full bind of this package plays a pop-in animation and then clears
     * it, unless a package is highlighted at that moment.
     */
    public String animatedPackage = null;
    /**
     * Package whose card gets the four red outline markers, a red stroke and an unfocused 2dp
     * elevation; null means none.
     */
    public String highlightedPackage = null;
    public String categoryKey;
    public String categoryLabel;

    public AppListAdapter(ArrayList list, CompletionHandler2 transformer, CompletionHandler2 transformer2, CompletionHandler2 transformer3, QuadFunction quadFunction, float f, boolean z) {
        this.apps = list;
        this.labelProvider = transformer;
        this.iconProvider = transformer2;
        this.badgeProvider = transformer3;
        this.outlineProvider = quadFunction;
        this.cardGap = f;
        // Required for getItemId to be used; item ids come from package names, so a card keeps its
        // identity when the list is reordered.
        setHasStableIds(true);
    }

    // Default-arguments constructor: the bits of defaultsMask select which arguments take their defaults
    public AppListAdapter(ArrayList list, CompletionHandler2 transformer, CompletionHandler2 actionHandler, QuadFunction overlayProvider, float f, int defaultsMask) {
        // The third argument passed on (badgeProvider) is always a new DefaultTransformer((byte)
        // 19), whatever the mask. For example, a mask of 0x34 gives a default action handler, a
        // null outline provider and a card gap of 4.0.
        this(list, transformer, (defaultsMask & 4) != 0 ? new DefaultTransformer((byte) 18) : actionHandler, new DefaultTransformer((byte) 19),
                (defaultsMask & 0x10) != 0 ? null : overlayProvider, (defaultsMask & 0x20) != 0 ? 4.0f : f, false);
    }

    /**
     * Flips membership in selectedPackages, then notifies only the first list position holding
     * that package, with a payload so bindViewHolder touches nothing but the selection icon.
     */
    public final void toggleSelection(String pkg) {
        if (this.selectedPackages.contains(pkg)) {
            this.selectedPackages.remove(pkg);
        } else {
            this.selectedPackages.add(pkg);
        }
        // Linear scan; index stays -1 when the package is not in apps, and then no notification is
        // sent even though the set has already changed.
        int index = -1;
        Iterator<AppInfo> it = this.apps.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (CollectionUtils.areEqual(it.next().getPackageName().toString(), pkg)) {
                index = i;
                break;
            }
            i++;
        }
        if (index != -1) {
            notifyItemChanged(index, "SELECTION_CHANGED");
        }
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the String hashCode of the package name, matching the stable ids enabled in the
        // constructor.
        return ((AppInfo) this.apps.get(position)).getPackageName().toString().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; every row inflates the same item_app layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app, viewGroup, false);
        return new AppViewHolder2(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty payload list selects the full bind path in bindViewHolder.
        bindViewHolder((AppViewHolder2) holder, position, EmptyLists.EMPTY);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int itemPosition, List payloads) {
        bindViewHolder((AppViewHolder2) holder, itemPosition, payloads);
    }

    /**
     * Full binds run the whole method; payload binds stop early. Any payload list containing
     * SELECTION_CHANGED only updates the selection icon, even if it holds other payloads too. Any
     * other non-empty payload refreshes the highlight markers and animates the focus state
     * (immediate = false).
     */
    public final void bindViewHolder(AppViewHolder2 viewHolder, int itemPosition, List payloads) {
        AppInfo item = (AppInfo) this.apps.get(itemPosition);
        String packageName = item.getPackageName().toString();
        final Context context = viewHolder.itemView.getContext();
        SharedPreferences prefs = context.getSharedPreferences("solnezo_prefs", 0);
        if (!payloads.isEmpty()) {
            if (payloads.contains("SELECTION_CHANGED")) {
                viewHolder.selectionIcon.setVisibility(this.selectedPackages.contains(packageName) ? View.VISIBLE : View.GONE);
                return;
            }
            updateLockBadge(viewHolder, item);
            applyItemState(viewHolder, viewHolder.itemView.hasFocus(), item, viewHolder.tintColor, prefs, false);
            return;
        }
        // A stored custom icon URI replaces the app's own drawable and also becomes the cache key,
        // so changing the URI misses the cache instead of reusing the old icon.
        String customIconUri = prefs.getString("custom_icon_" + packageName, null);
        String cacheKey = customIconUri != null ? customIconUri : packageName;
        Drawable drawable = (Drawable) iconCache.get(cacheKey);
        // On a cache miss the icon is decoded once here; later binds of the same key reuse the
        // cached drawable.
        if (drawable == null) {
            try {
                // The stream is closed on both the success and failure paths; when the resolver
                // returns null or decoding yields null, the banner/icon fallback below takes over.
                if (customIconUri != null) {
                    Uri uri = Uri.parse(customIconUri);
                    InputStream stream = context.getContentResolver().openInputStream(uri);
                    if (stream != null) {
                        try {
                            drawable = Drawable.createFromStream(stream, uri.toString());
                        } catch (Throwable t) {
                            Closeables.closeFinally(stream, t);
                            throw t;
                        }
                        stream.close();
                    }
                }
                if (drawable == null) {
                    drawable = item.getBanner();
                    if (drawable == null) {
                        drawable = item.getIcon(); // Fallback to icon if banner is null
                    }
                }
            } catch (Exception e) {
                // Any failure opening or decoding the custom URI falls back to the banner, then
                // the icon, the same order as the normal path.
                drawable = item.getBanner();
                if (drawable == null) {
                    drawable = item.getIcon(); // Fallback to icon if banner is null
                }
            }
            // Only non-null drawables are cached, so an item with no usable image is retried on
            // every bind.
            if (drawable != null) {
                String keyToPut = customIconUri != null ? customIconUri : packageName;
                Drawable finalDrawable = drawable;
                iconCache.put(keyToPut, finalDrawable);
            }
        }
        // Cards whose package starts with com.dummy get a fixed gradient image and fixed colours
        // instead of an icon.
        boolean dummy = StringPrefixUtils.startsWithPrefix(packageName, "com.dummy", false);
        boolean folder = item.isFolder();
        final boolean isAddApp = packageName.equals("com.solnezo.add_app");
        float density = context.getResources().getDisplayMetrics().density;
        int iconSizeProgress = 100;
        // SharedPreferences.getInt throws ClassCastException when the key holds a float; the
        // fallback reads the float, truncates it and writes it back as an int, so later plain
        // getInt calls succeed.
        try {
            iconSizeProgress = prefs.getInt("app_icon_size_progress", 100);
        } catch (Exception e) {
            // Corregir migración: leer desde un float previo corrompido
            iconSizeProgress = (int) prefs.getFloat("app_icon_size_progress", 100f);
            prefs.edit().putInt("app_icon_size_progress", iconSizeProgress).apply();
        }
        // Maps progress 0..100 to a scale of 0.7..1.0; for example 50 gives 0.85 and 100 gives
        // 1.0.
        float iconSizeFactor = 0.7f + ((iconSizeProgress / 100f) * 0.3f);
        int baseSizeDp = 74;
        // All card sizes are dp values scaled by iconSizeFactor and density. At density 2 and
        // factor 1.0: baseSize 148 px, cardSize 232 px, cellWidth 236 px.
        final int baseSize = (int) ((baseSizeDp * iconSizeFactor) * density);
        int cardSizeDp = 116;
        int cardSize = (int) ((cardSizeDp * iconSizeFactor) * density);
        int cellWidthDp = 118;
        int cellWidth = (int) ((cellWidthDp * iconSizeFactor) * density);
        // Reset to MATCH_PARENT on each bind because the add-tile branch may narrow it on a
        // recycled holder.
        viewHolder.iconContainer.getLayoutParams().width = -1;
        final float cardGap = this.cardGap;
        // The add tile is a small centred square: white-filtered icon (-1 is opaque white),
        // translucent white background and padding, with its own size and margins and no label,
        // lock or selection icon.
        if (isAddApp) {
            viewHolder.iconView.setImageDrawable(item.getIcon());
            viewHolder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int addPadding = (int) (18f * density * iconSizeFactor);
            viewHolder.iconView.setPadding(addPadding, addPadding, addPadding, addPadding);
            viewHolder.iconView.setColorFilter(-1);
            int addColor = Color.argb(51, 255, 255, 255);
            GradientDrawable addShape = new GradientDrawable();
            addShape.setColor(addColor);
            // Corner radius is a fraction of half the card height: progress 2 gives ratio 0.2, so
            // 148 px yields 14.8 px; progress 10 gives fully rounded ends.
            int cornerRadiusProgress = readCornerRadius(prefs);
            float cornerRadiusRatio = (float) cornerRadiusProgress / 10.0f;
            addShape.setCornerRadius((baseSize / 2f) * cornerRadiusRatio);
            viewHolder.iconView.setBackground(addShape);
            int smallerSize = (int) (60f * iconSizeFactor * density);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
            GridLayoutManager.LayoutParams glParams = params instanceof GridLayoutManager.LayoutParams ? (GridLayoutManager.LayoutParams) params : null;
            // When the tile spans all 4 columns it fills the row and only the icon container is
            // narrowed; otherwise the item itself is narrowed and centred in one cell.
            if (glParams != null && glParams.getSpanSize() == 4) {
                params.width = -1;
                ViewGroup.MarginLayoutParams cleanParams = (GridLayoutManager.LayoutParams) params;
                cleanParams.setMarginStart(0);
                cleanParams.setMarginEnd(0);
                viewHolder.iconContainer.getLayoutParams().width = smallerSize;
            } else {
                // Example at density 2, factor 1.0: smallerSize 120, so 236 - 120 = 116 px of
                // space and margins of 58 and 58; an odd leftover goes to the end margin.
                params.width = smallerSize;
                int spaceHorizontal = cellWidth - smallerSize;
                int halfSpace = spaceHorizontal / 2;
                params.setMarginStart(halfSpace);
                params.setMarginEnd(spaceHorizontal - halfSpace);
                viewHolder.iconContainer.getLayoutParams().width = -1;
            }
            params.height = smallerSize;
            // Centres the smaller tile vertically within a normal card height plus the card gap.
            // With baseSize 148, smallerSize 120, gap 4 and density 2: vSpace 14, halfGap 4, top
            // margin 18 and bottom margin 14 + (8 - 4) = 18.
            int vSpace = (baseSize - smallerSize) / 2;
            int halfGap = (int) ((cardGap / 2f) * density);
            params.topMargin = vSpace + halfGap;
            params.bottomMargin = vSpace + ((int) (cardGap * density) - halfGap);
            viewHolder.itemView.setLayoutParams(params);
            // -1 is opaque white, the tint later passed to applyItemState for this tile's focus
            // stroke.
            viewHolder.tintColor = -1;
            viewHolder.labelView.setVisibility(View.GONE);
            viewHolder.lockIcon.setVisibility(View.GONE);
            viewHolder.selectionIcon.setVisibility(View.GONE);
        } else if (folder) {
            // Folders get a dark semi-opaque rounded background with the folder icon inset
            // slightly; their tint is fixed to gray.
            int folderInternalColor = Color.argb(204, 20, 20, 20);
            GradientDrawable folderShape = new GradientDrawable();
            folderShape.setColor(folderInternalColor);
            int cornerRadiusProgress = readCornerRadius(prefs);
            float cornerRadiusRatio = (float) cornerRadiusProgress / 10.0f;
            folderShape.setCornerRadius((baseSize / 2f) * cornerRadiusRatio);
            viewHolder.iconView.setBackground(folderShape);
            viewHolder.iconView.setImageDrawable(item.getIcon());
            int folderPadding = (int) (4f * density * iconSizeFactor);
            viewHolder.iconView.setPadding(folderPadding, folderPadding, folderPadding, folderPadding);
            viewHolder.tintColor = Color.GRAY;
        } else if (dummy) {
            int startC = Color.parseColor("#6200EE");
            int endC = Color.parseColor("#03DAC6");
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{startC, endC});
            viewHolder.iconView.setImageDrawable(gradient);
            viewHolder.tintColor = Color.parseColor("#6200EE");
            viewHolder.iconView.setBackground(null);
            int dummyPadding = (int) (2f * density * iconSizeFactor);
            viewHolder.iconView.setPadding(dummyPadding, dummyPadding, dummyPadding, dummyPadding);
        } else {
            // mutate() gives this view its own drawable state so the colour filters set below do
            // not leak into the shared cached instance.
            viewHolder.iconView.setImageDrawable(drawable != null ? drawable.mutate() : null);
            boolean isCustomIcon = customIconUri != null;
            if (isCustomIcon) {
                // Custom icons sit on a rounded card whose colour comes from three settings: the
                // base colour's hue and saturation, value replaced by brightness / 100, and the
                // given alpha. With the defaults (-1, 100, 255) the result is opaque white;
                // brightness 50 gives mid gray.
                int baseColor = prefs.getInt("card_base_color", -1);
                int brightness = prefs.getInt("card_brightness", 100);
                int alpha = prefs.getInt("card_alpha", 255);
                float[] hsv = new float[3];
                Color.colorToHSV(baseColor, hsv);
                hsv[2] = brightness / 100f;
                int finalColor = Color.HSVToColor(alpha, hsv);
                GradientDrawable customBg = new GradientDrawable();
                customBg.setColor(finalColor);
                int cornerRadiusProgress = readCornerRadius(prefs);
                float cornerRadiusRatio = (float) cornerRadiusProgress / 10.0f;
                customBg.setCornerRadius((baseSize / 2f) * cornerRadiusRatio);
                viewHolder.iconView.setBackground(customBg);
                int customPadding = (int) (2f * density * iconSizeFactor);
                viewHolder.iconView.setPadding(customPadding, customPadding, customPadding, customPadding);
            } else {
                viewHolder.iconView.setBackground(null);
                int itemPadding = (int) (2f * density * iconSizeFactor);
                viewHolder.iconView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            }
        }
        // Every card except the add tile gets the same cell geometry: full card width centred in
        // the cell and the card gap split between top and bottom. At density 2, factor 1.0: 236 -
        // 232 = 4 px, so 2 px each side.
        if (!isAddApp) {
            int spaceHorizontal = cellWidth - cardSize;
            int halfSpace = spaceHorizontal / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
            int vMargin = (int) ((cardGap / 2f) * density);
            params.width = cardSize;
            params.height = baseSize;
            params.setMarginStart(halfSpace);
            params.setMarginEnd(spaceHorizontal - halfSpace);
            params.topMargin = vMargin;
            // Computing the bottom margin as the total minus the top margin keeps their sum equal
            // to the rounded gap; gap 3 at density 1.5 gives top 2 and bottom (int) 2.5 = 2.
            params.bottomMargin = (int) (cardGap * density - vMargin);
            viewHolder.itemView.setLayoutParams(params);
        }
        updateLockBadge(viewHolder, item);
        // The lock icon shows only while parental control is on and the package appears in the
        // comma-separated locked_packages list.
        boolean isParentalActive = prefs.getBoolean("parental_control_active", false);
        String lockedRaw = prefs.getString("locked_packages", "");
        List<String> lockedList = lockedRaw != null ? StringUtils.split(lockedRaw, new String[]{","}, 0, 6) : EmptyLists.EMPTY;
        viewHolder.lockIcon.setVisibility(isParentalActive && lockedList.contains(packageName) ? View.VISIBLE : View.GONE);
        viewHolder.selectionIcon.setVisibility(this.selectedPackages.contains(packageName) ? View.VISIBLE : View.GONE);
        // Same float-to-int rewrite as for the icon size, through readCornerRadius as in the
        // branches above.
        int cornerRadiusProgress = readCornerRadius(prefs);
        float cornerRadiusRatio = (float) cornerRadiusProgress / 10.0f;
        float iconCornerRadius = (baseSize / 2f) * cornerRadiusRatio;
        // Stroke width and corner radius feed the icon container's outline so the icon is clipped
        // to the same rounded shape as the card background.
        int strokeWidth = (int) (2f * density * iconSizeFactor);
        boolean shouldShowName = prefs.getBoolean("show_app_names", false);
        // Labels appear only when the show_app_names setting is on, and never on the add tile.
        final boolean isIconified = shouldShowName && !isAddApp;
        if (isIconified) {
            viewHolder.labelView.setVisibility(View.VISIBLE);
            viewHolder.labelView.setText(item.getLabel());
        } else {
            viewHolder.labelView.setVisibility(View.GONE);
        }
        viewHolder.iconContainer.setClipToOutline(true);
        viewHolder.iconContainer.setOutlineProvider(new RoundRectOutlineProvider(strokeWidth, iconCornerRadius));
        // Folders keep their aspect ratio. Every other icon except the add tile is stretched to
        // fill the card.
        if (!isAddApp) {
            // Filters are cleared on every non-add card because a recycled holder may still carry
            // the add tile's white filter or a monochrome filter from an earlier bind.
            viewHolder.iconView.setScaleType(folder ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);
            viewHolder.iconView.setColorFilter(null);
            viewHolder.iconView.clearColorFilter();
        }
        // Saturation 0 turns the icon grayscale; this also replaces the add tile's white filter
        // set earlier in this bind.
        boolean isMonochrome = prefs.getBoolean("monochrome_icons", false);
        if (isMonochrome) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            viewHolder.iconView.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        // Lógica de color dominante
        IconColorCallback callback = new IconColorCallback(viewHolder, isIconified, isMonochrome, this, item, prefs);
        // The add tile and dummy cards use fixed colours; other cards try, in order, the item's
        // precomputed colour, colorCache, then an asynchronous palette extraction. If no bitmap
        // can be made, the callback is not invoked during this bind.
        if (isAddApp) {
            callback.invoke(-1); // Blanco por defecto para el botón +
        } else if (dummy) {
            callback.invoke(Color.parseColor("#6200EE")); // Color por defecto para apps dummy
        } else {
            Integer preCalculated = item.getDominantColor();
            String colorKey = customIconUri != null ? customIconUri : packageName;
            Integer cachedColor = (Integer) colorCache.get(colorKey);

            if (preCalculated != null) {
                callback.invoke(preCalculated);
            } else if (cachedColor != null) {
                callback.invoke(cachedColor);
            } else if (drawable != null) {
                Bitmap bitmap;
                try {
                    // Bitmap drawables are copied (falling back to ARGB_8888 when the source
                    // config is unknown) so the background task works on its own bitmap; a
                    // recycled or missing source bitmap skips extraction.
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap src = ((BitmapDrawable) drawable).getBitmap();
                        if (src != null && !src.isRecycled()) {
                            Bitmap.Config config = src.getConfig();
                            if (config == null) config = Bitmap.Config.ARGB_8888;
                            bitmap = src.copy(config, false);
                        } else {
                            bitmap = null;
                        }
                    } else {
                        // Other drawables are rendered at their intrinsic size, using 1 px for any
                        // dimension that reports zero or less, so createBitmap never receives a
                        // non-positive size.
                        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
                        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
                        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }
                } catch (Exception e) {
                    bitmap = null;
                }

                if (bitmap != null) {
                    BitmapHolder holder = new BitmapHolder(bitmap);
                    // Limits the palette extraction to 4 colours; the result reaches the callback
                    // through ColorResultListener, which receives both the custom URI and the
                    // package name.
                    holder.maxColors = 4;
                    new BitmapLoadTask(holder, new ColorResultListener(customIconUri, packageName, callback, (byte) 0))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder.bitmap);
                }
            }
        }
        final AppInfo finalItem = item;
        // The item is stored as the view tag, and each listener below gets this adapter and the
        // same item, so input events act on the item bound here.
        viewHolder.itemView.setTag(finalItem);
        viewHolder.itemView.setOnClickListener(new AppClickListener(this, finalItem, (byte) 0));
        viewHolder.itemView.setOnLongClickListener(new AppLongClickListener(isAddApp, this, finalItem));
        viewHolder.itemView.setOnKeyListener(new AppKeyListener(isAddApp, this, finalItem, viewHolder));
        viewHolder.itemView.setOnFocusChangeListener(new FocusListener2(this, viewHolder, finalItem, (byte) 3));
        // Plays at most once per request: the package is cleared after starting. While another
        // package is highlighted the animation is deferred to a later bind.
        if (CollectionUtils.areEqual(this.animatedPackage, packageName) && this.highlightedPackage == null) {
            viewHolder.itemView.setScaleX(0f);
            viewHolder.itemView.setScaleY(0f);
            viewHolder.itemView.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(500L)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
            this.animatedPackage = null;
        }
        // immediate = true snaps scale, elevation and alpha to their final values instead of
        // animating, since a freshly bound view has no earlier state to animate from.
        applyItemState(viewHolder, viewHolder.itemView.hasFocus(), finalItem, viewHolder.tintColor, prefs, true);
    }

    /**
     * Despite its name this toggles the four outline markers: visible and tinted opaque red
     * (-65536 is 0xFFFF0000) for the highlighted package, hidden with their filters cleared for
     * every other card.
     */
    public final void updateLockBadge(AppViewHolder2 appViewHolder2, AppInfo appInfo) {
        if (CollectionUtils.areEqual(appInfo.getPackageName().toString(), this.highlightedPackage)) {
            appViewHolder2.outlineMarker1.setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
            appViewHolder2.outlineMarker2.setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
            appViewHolder2.outlineMarker3.setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
            appViewHolder2.outlineMarker4.setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
            appViewHolder2.outlineMarker1.setVisibility(View.VISIBLE);
            appViewHolder2.outlineMarker2.setVisibility(View.VISIBLE);
            appViewHolder2.outlineMarker3.setVisibility(View.VISIBLE);
            appViewHolder2.outlineMarker4.setVisibility(View.VISIBLE);
            return;
        }
        appViewHolder2.outlineMarker1.setVisibility(View.GONE);
        appViewHolder2.outlineMarker2.setVisibility(View.GONE);
        appViewHolder2.outlineMarker3.setVisibility(View.GONE);
        appViewHolder2.outlineMarker4.setVisibility(View.GONE);
        appViewHolder2.outlineMarker1.clearColorFilter();
        appViewHolder2.outlineMarker2.clearColorFilter();
        appViewHolder2.outlineMarker3.clearColorFilter();
        appViewHolder2.outlineMarker4.clearColorFilter();
    }

    /**
     * Applies the visual state: z is whether the card has focus, i the tint colour, z2 whether to
     * set values immediately (true) or animate them over 200 ms (false).
     */
    public final void applyItemState(AppViewHolder2 appViewHolder2, boolean z, AppInfo appInfo, int i, SharedPreferences sharedPreferences, boolean z2) {
        View view = appViewHolder2.itemView;
        // Reads both size settings with plain getInt; on a full bind the fallbacks in
        // bindViewHolder have already rewritten them as ints.
        int iconSizeProgress = sharedPreferences.getInt("app_icon_size_progress", 100);
        float iconSizeFactor = 0.7f + ((iconSizeProgress / 100f) * 0.3f);
        int cornerRadiusProgress = sharedPreferences.getInt("app_icon_corner_radius", 2);
        float density = view.getResources().getDisplayMetrics().density;
        int baseSizeDp = 74;
        int baseSize = (int) ((baseSizeDp * iconSizeFactor) * density);
        float iconCornerRadius = (baseSize / 2f) * (cornerRadiusProgress / 10.0f);
        boolean isHighlighted = CollectionUtils.areEqual(appInfo.getPackageName().toString(), this.highlightedPackage);
        // Focused or highlighted cards are raised: a focused card scales to 1.1 with 10dp
        // elevation, a highlighted but unfocused one stays at 1.0 with 2dp.
        if (z || isHighlighted) {
            float scaleFactor = z ? 1.1f : 1f;
            if (z2) {
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setTranslationZ(z ? 10f * density : 2f * density);
                view.setAlpha(1f);
                appViewHolder2.iconView.setAlpha(1f);
                appViewHolder2.labelView.setAlpha(1f);
            } else {
                view.animate().scaleX(scaleFactor).scaleY(scaleFactor).translationZ(z ? 10f * density : 2f * density).alpha(1f).setDuration(200L).start();
                appViewHolder2.iconView.animate().alpha(1f).setDuration(200L).start();
                appViewHolder2.labelView.animate().alpha(1f).setDuration(200L).start();
            }
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(iconCornerRadius);
            view.setClipToOutline(true);
            gd.setColor(0); // Sin relleno
            int strokeWidth = (int) (3f * density * iconSizeFactor);
            // Highlight takes priority over focus for the stroke colour: a highlighted card always
            // gets a thin red stroke.
            if (isHighlighted) {
                gd.setStroke((int) (2f * density * iconSizeFactor), -65536);
            } else {
                float[] hsv = new float[3];
                Color.colorToHSV(i, hsv);
                // Derives a stronger, darker stroke from the tint: saturation x1.3 capped at 1,
                // value halved but not below 0.15. For example s 0.5, v 0.8 becomes s 0.65, v 0.4;
                // white becomes mid gray.
                hsv[1] = Math.min(1f, hsv[1] * 1.3f);
                hsv[2] = Math.max(0.15f, hsv[2] * 0.5f);
                gd.setStroke(strokeWidth, Color.HSVToColor(hsv));
            }
            view.setBackground(gd);
        } else {
            String packageName = appInfo.getPackageName().toString();
            boolean isAddApp = CollectionUtils.areEqual(packageName, "com.solnezo.add_app");
            boolean isDummy = StringPrefixUtils.startsWithPrefix(packageName, "com.dummy", false);
            int transparencyProgress = 0;
            try {
                // Same float-to-int rewrite as for the icon size in bindViewHolder.
                transparencyProgress = sharedPreferences.getInt("app_icon_transparency_progress", 0);
            } catch (Exception e) {
                // Corregir migración: leer desde un float previo corrompido
                transparencyProgress = (int) sharedPreferences.getFloat("app_icon_transparency_progress", 0f);
                sharedPreferences.edit().putInt("app_icon_transparency_progress", transparencyProgress).apply();
            }
            // Transparency progress is a percentage; 30 gives alpha 0.7. Only the icon and label
            // fade, while the card view itself stays fully opaque.
            float targetAlpha = (100 - transparencyProgress) / 100f;
            // The add tile and dummy cards never fade.
            if (isAddApp || isDummy) targetAlpha = 1.0f;
            
            if (z2) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                view.setTranslationZ(0f);
                view.setAlpha(1f);
                appViewHolder2.iconView.setAlpha(targetAlpha);
                appViewHolder2.labelView.setAlpha(targetAlpha);
            } else {
                view.animate().scaleX(1.0f).scaleY(1.0f).translationZ(0f).alpha(1f).setDuration(200L).start();
                appViewHolder2.iconView.animate().alpha(targetAlpha).setDuration(200L).start();
                appViewHolder2.labelView.animate().alpha(targetAlpha).setDuration(200L).start();
            }
            // The unfocused background is a transparent rounded shape, replacing any focus stroke
            // left on a recycled view.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(iconCornerRadius);
            bg.setColor(0);
            view.setBackground(bg);
        }
    }

    /** The corner radius setting; a float left by an older build is rewritten as an int. */
    private static int readCornerRadius(SharedPreferences prefs) {
        // Callers such as bindViewHolder use this helper for every corner-radius read, so a float
        // value is rewritten on first access and later plain getInt calls, as in applyItemState,
        // find an int.
        try {
            return prefs.getInt("app_icon_corner_radius", 2);
        } catch (Exception e) {
            int value = (int) prefs.getFloat("app_icon_corner_radius", 2f);
            prefs.edit().putInt("app_icon_corner_radius", value).apply();
            return value;
        }
    }
}
