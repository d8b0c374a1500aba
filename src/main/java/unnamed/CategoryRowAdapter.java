/*
 * Binds a vertical list of launcher category rows, each with a title, an empty-state message and
 * an inner RecyclerView of apps. The apps are laid out either as a six-column grid or as a
 * snapping horizontal strip. Sizes are derived from the display density and an icon-size
 * preference. Sizes, margins and paddings are reapplied only when the computed value differs, so
 * rebinding an unchanged row requests no new layout. The inner AppListAdapter is created once per
 * row view with this adapter's click handlers, and later binds update it through DiffUtil using
 * this adapter's categoryKey and categoryLabel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.R;

import java.util.ArrayList;

public final class CategoryRowAdapter extends RecyclerView.Adapter {
    public boolean animated;
    public String categoryKey;
    public String categoryLabel;
    public final AppActionFunction clickHandler;
    public boolean isCompact;
    public ArrayList items;
    public final AppActionFunction longClickHandler;
    public boolean showEmptyHint;

    public CategoryRowAdapter(
            ArrayList items, 
            AppActionFunction clickHandler, 
            AppActionFunction longClickHandler, 
            boolean showEmptyHint, 
            boolean animated) {
        this.items = items;
        this.clickHandler = clickHandler;
        this.longClickHandler = longClickHandler;
        this.showEmptyHint = showEmptyHint;
        this.animated = animated;
        // Stable ids come from getItemId, which widens the hash of the category key, so rows with
        // equal keys get equal ids.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return ((CategoryItem2) items.get(position)).key.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        float fPdensity;
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.getClass();
        View category_container = categoryViewHolder.container;
        TextView category_empty_view = categoryViewHolder.emptyView;
        RecyclerView category_recycler_view = categoryViewHolder.recyclerView;
        // The item is looked up by the holder's binding adapter position rather than by the
        // position argument.
        CategoryItem2 categoryItem2 = (CategoryItem2) this.items.get(categoryViewHolder.getBindingAdapterPosition());
        TextView category_title = categoryViewHolder.title;
        String label = categoryItem2.key;
        boolean isGrid = categoryItem2.grid;
        ArrayList apps = categoryItem2.apps;
        category_title.setText(label);
        Context context = categoryViewHolder.itemView.getContext();
        String favoritesTitle = context.getString(R.string.favorites_title);
        favoritesTitle.getClass();
        String key = categoryItem2.key;
        // Favorites that only hold the add-app placeholder entry
        boolean onlyAddEntry = false;
        // The flag needs the key to match the localized favorites title and exactly one app. It
        // then hides the title and is handed to the inner adapter and to the empty view's focus
        // listener.
        if (key.equals(favoritesTitle)) {
            if (apps.size() == 1) {
                AppInfo firstApp = (AppInfo) apps.get(0);
                if (CollectionUtils.areEqual(firstApp.getPackageName(), "com.solnezo.add_app")) {
                    onlyAddEntry = true;
                }
            }
        }
        boolean showTitle = this.showEmptyHint;
        // 4 is View.INVISIBLE, so a hidden title still keeps its space; 0 is View.VISIBLE.
        int titleVisibility = (!showTitle || onlyAddEntry) ? 4 : 0;
        if (category_title.getVisibility() != titleVisibility) {
            category_title.setVisibility(titleVisibility);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("solnezo_prefs", 0);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float displayDensity = displayMetrics.density;
        // Progress p gives an icon scale of 0.7 + 0.3·p/100, so the default of 100 gives 1.0 and
        // 50 gives 0.85.
        float iconScale = ((sharedPreferences.getInt("app_icon_size_progress", 100) / 100.0f) * 0.3f) + 0.7f;
        ReflectiveInvoker functionBindings = new ReflectiveInvoker(categoryViewHolder, (byte) 7);
        // Six 118-unit columns scaled by icon scale and density; at scale 1 and density 2, each
        // column is 236 px and the total is 1416 px.
        int totalWidth = ((int) ((iconScale * 118.0f) * displayDensity)) * 6;
        category_recycler_view.setFocusable(false);
        // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS, so the inner list itself takes focus only
        // when none of its children does.
        category_recycler_view.setDescendantFocusability(262144);
        // The spacing around icons is 1 in compact mode and 4 otherwise, in dp before density
        // scaling.
        if (this.isCompact) {
            fPdensity = 1.0f;
        } else {
            fPdensity = 4.0f;
        }
        float iconSize = iconScale * 74.0f;
        // Height in pixels of one icon plus its spacing; for example, (74 + 4) × 2 = 156 at scale
        // 1 and density 2.
        float density = (iconSize + fPdensity) * displayDensity;
        // Centers the title over the six-column width; on screens narrower than totalWidth, the
        // start margin is clamped to zero.
        int titleMarginStart = (displayMetrics.widthPixels - totalWidth) / 2;
        if (titleMarginStart < 0) {
            titleMarginStart = 0;
        }
        ViewGroup.LayoutParams layoutParams = category_title.getLayoutParams();
        layoutParams.getClass();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        int titleMarginBottom = (int) (12.0f * displayDensity);
        if (marginLayoutParams.getMarginStart() != titleMarginStart || marginLayoutParams.bottomMargin != titleMarginBottom) {
            marginLayoutParams.setMarginStart(titleMarginStart);
            marginLayoutParams.bottomMargin = titleMarginBottom;
            category_title.setLayoutParams(marginLayoutParams);
        }
        // The inner list runs without an item animator, so DiffUtil updates apply without
        // animation.
        if (category_recycler_view.getItemAnimator() != null) {
            category_recycler_view.setItemAnimator(null);
        }
        if (isGrid) {
            // 32 dp of padding on each side is added to the grid width, and clipToPadding false
            // lets items draw into that padding.
            int gridPadding = (int) (32.0f * displayDensity);
            if (category_recycler_view.getPaddingLeft() != gridPadding || category_recycler_view.getPaddingRight() != gridPadding) {
                category_recycler_view.setPadding(gridPadding, 0, gridPadding, 0);
            }
            category_recycler_view.setClipToPadding(false);
            RecyclerView.LayoutManager layoutManager = category_recycler_view.getLayoutManager();
            // A new six-span GridLayoutManager is installed only when the current manager is
            // missing, of another kind or not six spans, so rebinding keeps a matching manager.
            if (!(layoutManager instanceof GridLayoutManager) || ((GridLayoutManager) layoutManager).getSpanCount() != 6) {
                categoryViewHolder.itemView.getContext();
                category_recycler_view.setLayoutManager(new GridLayoutManager(categoryViewHolder.itemView.getContext(), 6));
            }
            int halfSpacing = (int) ((fPdensity / 2.0f) * displayDensity);
            // Height for four grid rows; at scale 1, density 2 and spacing 4, each row is 148 + 4
            // + 4 = 156 px, giving 624 px in all.
            int gridHeight = ((int) (iconSize * displayDensity) + halfSpacing + (int) (fPdensity * displayDensity - halfSpacing)) * 4;
            ViewGroup.LayoutParams gridParams = category_recycler_view.getLayoutParams();
            int gridWidth = totalWidth + (gridPadding * 2);
            if (gridParams.width != gridWidth || gridParams.height != gridHeight) {
                gridParams.width = gridWidth;
                gridParams.height = gridHeight;
                category_recycler_view.setLayoutParams(gridParams);
            }
            category_recycler_view.setNestedScrollingEnabled(true);
            category_container.getClass();
            ((ViewGroup) category_container).setClipChildren(false);
            categoryViewHolder.itemView.getClass();
            ((ViewGroup) categoryViewHolder.itemView).setClipChildren(false);
            int titleHeight = (int) (displayDensity * 44.0f);
            int bottomGap = (int) (displayDensity * 4.0f);
            // The row view is sized to hold the grid plus 44 dp of title and 4 dp of gap, which is
            // 624 + 88 + 8 = 720 px in the example above.
            if (categoryViewHolder.itemView.getLayoutParams().height != gridHeight + titleHeight + bottomGap) {
                ViewGroup.LayoutParams itemParams = categoryViewHolder.itemView.getLayoutParams();
                itemParams.height = gridHeight + titleHeight + bottomGap;
                categoryViewHolder.itemView.setLayoutParams(itemParams);
            }
        } else {
            RecyclerView.LayoutManager layoutManager = category_recycler_view.getLayoutManager();
            // Orientation 0 is horizontal; the manager is replaced only when it is not a
            // horizontal LinearLayoutManager.
            if (!(layoutManager instanceof LinearLayoutManager) || ((LinearLayoutManager) layoutManager).getOrientation() != 0) {
                categoryViewHolder.itemView.getContext();
                category_recycler_view.setLayoutManager(new LinearLayoutManager(categoryViewHolder.itemView.getContext(), 0, false));
            }
            // attachToRecyclerView sets the fling listener and throws if one is already set, so
            // the snap helper is attached only while none exists.
            if (category_recycler_view.getOnFlingListener() == null) {
                new LinearSnapHelper().attachToRecyclerView(category_recycler_view);
            }
            ViewGroup.LayoutParams rowParams = category_recycler_view.getLayoutParams();
            int edgeSpace = (int) (4.0f * displayDensity);
            // The strip height adds 4 dp to the icon-plus-spacing height, for example 156 + 8 =
            // 164 px at density 2.
            int rowHeight = (int) density + edgeSpace;
            if (rowParams.width != totalWidth || rowParams.height != rowHeight) {
                rowParams.width = totalWidth;
                rowParams.height = rowHeight;
                category_recycler_view.setLayoutParams(rowParams);
            }
            if (category_recycler_view.getPaddingLeft() != 0 || category_recycler_view.getPaddingRight() != 0) {
                category_recycler_view.setPadding(0, 0, 0, 0);
            }
            category_recycler_view.setClipToPadding(false);
            category_recycler_view.setClipChildren(false);
            category_container.getClass();
            ((ViewGroup) category_container).setClipChildren(false);
            categoryViewHolder.itemView.getClass();
            ((ViewGroup) categoryViewHolder.itemView).setClipChildren(false);
            // Clearing first stops repeated binds from stacking one scroll listener per bind; the
            // posted runnable runs later from the view's message queue.
            category_recycler_view.clearOnScrollListeners();
            category_recycler_view.addOnScrollListener(new RowScrollListener(functionBindings, (byte) 1));
            category_recycler_view.post(new DispatchRunnable(functionBindings, (byte) 10));
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which undoes the fixed height a grid
            // binding may have left on a recycled view.
            if (categoryViewHolder.itemView.getLayoutParams().height != -2) {
                ViewGroup.LayoutParams itemParams = categoryViewHolder.itemView.getLayoutParams();
                itemParams.height = -2;
                categoryViewHolder.itemView.setLayoutParams(itemParams);
            }
        }
        // An empty app list shows the focusable message view (visibility 0); otherwise the view is
        // GONE (8) and not focusable.
        if (apps.isEmpty()) {
            category_empty_view.setVisibility(0);
            category_empty_view.setFocusable(true);
            category_empty_view.setFocusableInTouchMode(true);
            String allAppsLabel = context.getString(R.string.all_apps_title);
            allAppsLabel.getClass();
            String favoritesLabel = context.getString(R.string.favorites_title);
            favoritesLabel.getClass();
            boolean isAllApps = key.equals(allAppsLabel);
            int messageRes = R.string.no_apps_remaining;
            // Favorites gets its own empty message; every other key, all-apps included, shows the
            // no-apps-remaining text.
            if (!isAllApps && key.equals(favoritesLabel)) {
                messageRes = R.string.empty_favorites_msg;
            }
            category_empty_view.setText(context.getString(messageRes));
            // Starts dimmed at half alpha unless the view already has focus.
            category_empty_view.setAlpha(category_empty_view.hasFocus() ? 1.0f : 0.5f);
            category_empty_view.setOnKeyListener(new EmptyKeyListener(categoryViewHolder, this, categoryItem2, (byte) 2));
            category_empty_view.setOnFocusChangeListener(new FocusScaleListener2(onlyAddEntry));
        } else {
            category_empty_view.setVisibility(8);
            category_empty_view.setFocusable(false);
        }
        RowItemCallback rowItemCallback = new RowItemCallback(categoryViewHolder, this, categoryItem2, position);
        RecyclerView.Adapter adapter = category_recycler_view.getAdapter();
        AppListAdapter appListAdapter = null;
        if (adapter instanceof AppListAdapter) {
            appListAdapter = (AppListAdapter) adapter;
        }
        // The inner adapter is built once per row view; on later binds only its outlineProvider
        // callback is swapped for one tied to the current item and position.
        if (appListAdapter == null) {
            ActionHandler actionHandler = new ActionHandler(functionBindings, (byte) 8);
            AppActionFunction onClick = this.clickHandler;
            AppActionFunction onLongClick = this.longClickHandler;
            appListAdapter = new AppListAdapter(apps, onClick, onLongClick, actionHandler, rowItemCallback, fPdensity, onlyAddEntry);
            category_recycler_view.setAdapter(appListAdapter);
        } else {
            appListAdapter.outlineProvider = rowItemCallback;
        }
        String currentKey = this.categoryKey;
        String currentLabel = this.categoryLabel;
        ArrayList previousApps = appListAdapter.apps;
        String previousLabel = appListAdapter.categoryLabel;
        // The diff must read the inner adapter's previous apps and label before they are
        // overwritten below; dispatching afterwards notifies the adapter of just the changed
        // positions.
        DiffUtil.DiffResult disposable = DiffUtil.calculateDiff(new CategoryLoadTask(previousApps, apps, currentLabel, previousLabel, appListAdapter, currentKey));
        appListAdapter.apps = apps;
        appListAdapter.categoryKey = currentKey;
        appListAdapter.categoryLabel = currentLabel;
        disposable.dispatchUpdatesTo(appListAdapter);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();
        // With attachToRoot false, adding the view is left to the RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_row, viewGroup, false);
        inflate.getClass();
        return new CategoryViewHolder(inflate);
    }
}
