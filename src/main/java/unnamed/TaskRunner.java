package unnamed;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ListFragment;
import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SearchEditText;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.DatePicker;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solnezo.launcher.AdvancedRotationService;
import com.solnezo.launcher.AerialRotationService;
import com.solnezo.launcher.BackgroundController;
import com.solnezo.launcher.FanartTvRotationService;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.PexelsRotationService;
import com.solnezo.launcher.PixabayRotationService;
import com.solnezo.launcher.RedditRotationService;
import com.solnezo.launcher.UnsplashRotationService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code kind}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Must match the type cast in the branch that kind selects; a mismatched pair throws
     * ClassCastException only when run() executes, not at construction.
     */
    public final Object target;
    /**
     * Values 0 to 28 select a branch in run(); any other value falls to the default branch and is
     * treated as an UnsplashRotationService.
     */
    public final byte kind;

    public TaskRunner(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Holds the fragment weakly so the 200 ms post does not keep it alive. getView() must be
     * non-null when this constructor runs.
     */
    public TaskRunner(DetailsSupportFragment fragment) {
        this.kind = (byte) 11;
        this.target = new WeakReference(fragment);
        fragment.getView().postDelayed(this, 200L);
    }

    @Override
    public final void run() {
        byte b_kind = this.kind;
        Object obj = this.target;
        switch (b_kind) {
            case 0: {
                AdvancedRotationService service = (AdvancedRotationService) obj;
                SharedPreferences sp = service.getSharedPreferences("solnezo_prefs", 0);
                // The background type is read again on every tick. If the user has switched to
                // another type, the service stops and does not repost, which ends the loop.
                if (CollectionUtils.areEqual(sp.getString("bg_type", "default"), "advanced")) {
                    // When cycling is disabled the task still reposts itself, so turning cycling
                    // back on takes effect at the next tick without a restart.
                    if (sp.getBoolean("bg_adv_cycle_enabled", true)) {
                        service.fetchNextBackground();
                    }
                    int selection = sp.getInt("bg_adv_cycle_duration_index", 0);
                    // The index maps to whole minutes, so index 0 gives 60,000 ms and index 4
                    // gives 300,000 ms.
                    long intervalMillis = (selection + 1) * 60 * 1000L;
                    service.handler.postDelayed(this, intervalMillis);
                    return;
                }
                service.stopSelf();
                return;
            }

            case 1: {
                AerialRotationService service1 = (AerialRotationService) obj;
                SharedPreferences sp2 = service1.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(sp2.getString("bg_type", "default"), "aerial")) {
                    if (sp2.getBoolean("bg_aerial_cycle_enabled", true)) {
                        service1.fetchNextBackground();
                    }
                    // The default index here is 2, which gives a three-minute interval (180,000
                    // ms), unlike the other services, which default to one minute.
                    service1.handler.postDelayed(this, (sp2.getInt("bg_aerial_cycle_duration_index", 2) + 1) * 60 * 1000L);
                    return;
                }
                service1.stopSelf();
                return;
            }

            case 2: {
                AutoScroller autoScroller = (AutoScroller) obj;
                ListViewWidget absListView = autoScroller.listView;
                FlingScroller flingRunnable = autoScroller.scrollState;
                if (autoScroller.scrolling) {
                    // On the first tick after a start, the fling timing is reset to the current
                    // animation time. stopTime is set to -1 so the ramp-down check below cannot
                    // end the scroll yet.
                    if (autoScroller.animating) {
                        autoScroller.animating = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        flingRunnable.startTime = currentAnimationTimeMillis;
                        flingRunnable.stopTime = -1;
                        flingRunnable.deltaTime = currentAnimationTimeMillis;
                        flingRunnable.stopValue = 0.5f;
                    }
                    // Scrolling continues while no stop has been recorded, or while still inside
                    // the ramp-down window after the stop, and only as long as shouldAnimate()
                    // allows it.
                    if ((flingRunnable.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= flingRunnable.stopTime + ((long) flingRunnable.rampDownDuration)) && autoScroller.shouldAnimate()) {
                        if (autoScroller.pointerDown) {
                            autoScroller.pointerDown = false;
                            long downTime = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL. It cancels the touch in
                            // progress so the list does not treat the automatic scroll as a drag
                            // or a tap. It is sent only once per pointer-down.
                            MotionEvent obtainNoHistory = MotionEvent.obtain(downTime, downTime, 3, 0.0f, 0.0f, 0);
                            absListView.onTouchEvent(obtainNoHistory);
                            obtainNoHistory.recycle();
                        }
                        if (flingRunnable.deltaTime != 0) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float scrollProgress = flingRunnable.getValueAt(now);
                            long elapsedTime = now - flingRunnable.deltaTime;
                            flingRunnable.deltaTime = now;
                            // 4p - 4p² is 0 at p = 0 and p = 1 and peaks at 1.0 when p = 0.5. At p
                            // = 0.25 it gives 0.75.
                            float parabolic = scrollProgress * 4.0f + -4.0f * scrollProgress * scrollProgress;
                            // The pixel delta scales with the time since the last frame. For
                            // example, 16 ms × 0.75 × a velocity of 2.0 gives 24 px, truncated to
                            // an int.
                            int delta = (int) (elapsedTime * parabolic * flingRunnable.targetVelocity);
                            autoScroller.listViewRef.scrollListBy(delta);
                            WeakHashMap viewMap = ViewHelpers.viewMap;
                            // The task reposts itself on every animation frame until the condition
                            // above fails and clears scrolling.
                            absListView.postOnAnimation(this);
                        } else {
                            Errors2.fail("Cannot compute scroll delta before calling start()");
                        }
                    } else {
                        autoScroller.scrolling = false;
                    }
                }
                return;
            }

            case 3: {
                BackgroundController backgroundController = (BackgroundController) obj;
                backgroundController.updateSunMoonState();
                String type = backgroundController.activity.getLauncherPreferences().getString("bg_type", "default");
                if (CollectionUtils.areEqual(type, "atmosphere")) {
                    int nightTop = SearchHelper.nightTopColor;
                    int nightLower = SearchHelper.nightLowerColor;
                    int nightBottom = SearchHelper.nightBottomColor;
                    Calendar cal = Calendar.getInstance();
                    // Minute of day from HOUR_OF_DAY (11) and MINUTE (12). For example, 18:45
                    // gives 1125, in the range 0 to 1439.
                    long nowMinutes = ((long) (cal.get(11) * 60)) + ((long) cal.get(12));
                    // Colour anchors over the day, keyed by minute of day
                    List<AnchorPosition> anchors = CollectionUtils.listOf(new AnchorPosition[]{new AnchorPosition(nightTop, nightTop, nightLower, 270, nightBottom), new AnchorPosition(Color.parseColor("#311B92"), Color.parseColor("#D58EAD"), Color.parseColor("#EBC08D"), 330, Color.parseColor("#6A0572")), new AnchorPosition(Color.parseColor("#4527A0"), Color.parseColor("#FF8E53"), Color.parseColor("#FFD194"), 420, Color.parseColor("#D8828F")), new AnchorPosition(Color.parseColor("#01579B"), Color.parseColor("#00B0FF"), Color.parseColor("#B2EBF2"), 510, Color.parseColor("#00838F")), new AnchorPosition(Color.parseColor("#01579B"), Color.parseColor("#00B0FF"), Color.parseColor("#B2EBF2"), 900, Color.parseColor("#00838F")), new AnchorPosition(Color.parseColor("#2D1B36"), Color.parseColor("#5E245E"), Color.parseColor("#AD1457"), 1080, Color.parseColor("#FF8F00")), new AnchorPosition(Color.parseColor("#311B92"), Color.parseColor("#6A1B9A"), Color.parseColor("#BF360C"), 1170, Color.parseColor("#FFA000")), new AnchorPosition(Color.BLACK, Color.parseColor("#000428"), Color.parseColor("#001A8E"), 1230, Color.parseColor("#4A148C")), new AnchorPosition(nightTop, nightTop, nightLower, 1290, nightBottom), new AnchorPosition(nightTop, nightTop, nightLower, 1440, nightBottom)});

                    AnchorPosition from = (AnchorPosition) anchors.get(0);
                    AnchorPosition to = (AnchorPosition) from;
                    float fraction = 1.0f;
                    GradientColors colors;

                    // Before the first anchor (minute 270, 04:30), the first anchor's colours are
                    // used directly, without interpolation.
                    if (nowMinutes >= from.time) {
                        int lastIndex = anchors.size() - 1;
                        int index = 0;
                        // The final anchor at 1440 lies above the largest possible minute (1439),
                        // so the search always finds a bracketing pair once nowMinutes is at least
                        // 270.
                        while (index < lastIndex) {
                            if (nowMinutes < ((AnchorPosition) anchors.get(index)).time || nowMinutes >= ((AnchorPosition) anchors.get(index + 1)).time) {
                                index += 1;
                            } else {
                                from = (AnchorPosition) anchors.get(index);
                                to = (AnchorPosition) anchors.get(index + 1);
                                break;
                            }
                        }
                        long span = to.time - from.time;
                        // Guards against a zero span if two anchors share a time. In that case
                        // fraction keeps its initial 1.0.
                        if (span > 0) {
                            // For example, 1125 lies between 1080 and 1170, so the fraction is 45
                            // / 90 = 0.5.
                            fraction = ((float) (nowMinutes - from.time)) / ((float) span);
                        }

                        colors = SearchHelper.adjustColors(new GradientColors(ColorMath.interpolate(from.skyTop, to.skyTop, fraction), ColorMath.interpolate(from.top, to.top, fraction), ColorMath.interpolate(from.center, to.center, fraction), ColorMath.interpolate(from.bottom, to.bottom, fraction)));
                    } else {
                        // The top colour is passed for both the top and upper slots, which mirrors
                        // the night anchors, where top and upper are equal.
                        colors = SearchHelper.adjustColors(new GradientColors(from.skyTop, from.skyTop, from.center, from.bottom));
                    }

                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colors.topColor, colors.upperColor, colors.lowerColor, colors.bottomColor});
                    View view = backgroundController.mainLayout;
                    if (view != null) {
                        view.setBackground(gd);
                    } else {
                        // Throws here, so the repost below does not run and the 10-second loop
                        // ends if mainLayout was never set.
                        CollectionUtils.throwUninitialized("mainLayout");
                        throw null;
                    }
                }
                // Reposts even when the type is not "atmosphere". A later switch to atmosphere
                // then shows within 10 seconds.
                backgroundController.handler.postDelayed(this, 10000L);
                return;
            }

            case 4: {
                SheetPeekTask sheetPeekTask = (SheetPeekTask) this.target;
                // Cleared first so that settleToState can post this task again while the drag
                // helper is still settling.
                sheetPeekTask.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetPeekTask.behavior;
                SheetDragHelper dragHelper = bottomSheetBehavior.M;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sheetPeekTask.settleToState(sheetPeekTask.targetState);
                    return;
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.I(sheetPeekTask.targetState);
                    return;
                } else {
                    return;
                }
            }

            case 5:
                try {
                    ComponentActivity.access$001((ComponentActivity) this.target);
                    return;
                } catch (IllegalStateException e) {
                    // Only these two failures are swallowed, and they are matched by exact message
                    // text. Any other exception, or a change in the wording, is rethrown.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e) {
                    if (TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e;
                }

            case 6: {
                // Column indices for fields z, y and A. A negative index means that field has no
                // column and is skipped.
                int[] iArr = new int[]{((DatePicker) this.target).z, ((DatePicker) this.target).y, ((DatePicker) this.target).A};
                boolean atMinimum = true;
                boolean searchingSelected = true;
                // Walks from index 2 down to 0. While every field already visited equals its value
                // in D, the column's lower bound comes from D; otherwise it comes from F's actual
                // minimum. The same applies to E for the upper bound.
                for (int index = 2; index >= 0; index--) {
                    int columnIndex = iArr[index];
                    if (columnIndex >= 0) {
                        int field = DatePicker.H[index];
                        ChoiceDialogData dateCol = ((DatePicker) this.target).h == null ? null : (ChoiceDialogData) ((DatePicker) this.target).h.get(columnIndex);
                        boolean rangeChanged;
                        if (atMinimum) {
                            int valueMin = ((DatePicker) this.target).D.get(field);
                            if (valueMin != dateCol.itemCount) {
                                dateCol.itemCount = valueMin;
                                rangeChanged = true;
                            } else {
                                rangeChanged = false;
                            }
                        } else {
                            int valueMin = ((DatePicker) this.target).F.getActualMinimum(field);
                            if (valueMin != dateCol.itemCount) {
                                dateCol.itemCount = valueMin;
                                rangeChanged = true;
                            } else {
                                rangeChanged = false;
                            }
                        }
                        boolean changed;
                        if (searchingSelected) {
                            int valueMax = ((DatePicker) this.target).E.get(field);
                            if (valueMax != dateCol.selectedIndex) {
                                dateCol.selectedIndex = valueMax;
                                changed = true;
                            } else {
                                changed = false;
                            }
                        } else {
                            int valueMax = ((DatePicker) this.target).F.getActualMaximum(field);
                            if (valueMax != dateCol.selectedIndex) {
                                dateCol.selectedIndex = valueMax;
                                changed = true;
                            } else {
                                changed = false;
                            }
                        }
                        rangeChanged |= changed;
                        // Once F differs from D in a field, every later column in this walk uses
                        // F's actual minimum.
                        atMinimum &= ((DatePicker) this.target).F.get(field) == ((DatePicker) this.target).D.get(field);
                        searchingSelected &= ((DatePicker) this.target).F.get(field) == ((DatePicker) this.target).E.get(field);
                        // a() is called only when either bound of the column actually changed.
                        if (rangeChanged) {
                            ((DatePicker) this.target).a(iArr[index], dateCol);
                        }
                        int column = iArr[index];
                        int currentValue = ((DatePicker) this.target).F.get(field);
                        ChoiceDialogData columnData = (ChoiceDialogData) ((DatePicker) this.target).h.get(column);
                        if (columnData.anchor != currentValue) {
                            columnData.anchor = currentValue;
                            GridRow gridLayout = (VerticalGridView) ((DatePicker) this.target).g.get(column);
                            if (gridLayout != null) {
                                // The grid position is an offset from the column's first value.
                                // For example, a value of 15 with itemCount 1 gives position 14.
                                gridLayout.setSelectedPosition(currentValue - ((ChoiceDialogData) ((DatePicker) this.target).h.get(column)).itemCount);
                            }
                        }
                    }
                }
                return;
            }

            case 7: {
                ViewTransitionTask defaultTransitionHandler = (ViewTransitionTask) this.target;
                // The view transition ends before the callback is notified, so the callback runs
                // with the view already detached from the transition.
                defaultTransitionHandler.container.endViewTransition(defaultTransitionHandler.view);
                defaultTransitionHandler.callback.onComplete();
                return;
            }

            case 8:
                // 4 is View.INVISIBLE, so the views keep their layout space.
                FragmentTransitionHelper.setViewsVisibility((ArrayList) this.target, 4);
                return;

            case 9:
                ((Refreshable) this.target).refresh();
                return;

            case 10:
                ((DetailsSupportFragment) this.target).R.s(true);
                return;

            case 11: {
                DetailsSupportFragment leanbackDetailsSupportFragment = (DetailsSupportFragment) ((WeakReference) this.target).get();
                if (leanbackDetailsSupportFragment != null) {
                    leanbackDetailsSupportFragment.x.g(leanbackDetailsSupportFragment.L);
                    return;
                }
                return;
            }

            case 12: {
                DialogFragment dialogFragment = (DialogFragment) this.target;
                dialogFragment.onDismiss(dialogFragment.getDialog());
                return;
            }

            case 13: {
                ListViewWidget absListViewWidget = (ListViewWidget) this.target;
                // Cleared before the state refresh so that a later request can post a new task.
                absListViewWidget.pendingTask = null;
                absListViewWidget.drawableStateChanged();
                return;
            }

            case 14: {
                FanartTvRotationService fanartService = (FanartTvRotationService) this.target;
                SharedPreferences prefs = fanartService.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(prefs.getString("bg_type", "default"), "fanart")) {
                    if (prefs.getBoolean("bg_fanart_cycle_enabled", true)) {
                        fanartService.fetchNextBackground();
                    }
                    int fanartIndex = prefs.getInt("bg_fanart_cycle_duration_index", 0);
                    fanartService.handler.postDelayed(this, (fanartIndex + 1) * 60 * 1000L);
                    return;
                }
                fanartService.stopSelf();
                return;
            }

            case 15: {
                FadeAnimator fadeAnimator = (FadeAnimator) this.target;
                ValueAnimator valueAnimator = fadeAnimator.animator;
                switch (fadeAnimator.animationState) {
                    // Only states 1 and 2 start the fade-out. State 1 first cancels the running
                    // animation; any other state leaves the animator untouched.
                    case 2:
                        break;
                    case 1:
                        valueAnimator.cancel();
                        break;
                    default:
                        return;
                }
                fadeAnimator.animationState = (byte) 3;
                // Starts from the current animated value so the fade does not jump, then runs to 0
                // over 500 ms.
                valueAnimator.setFloatValues(new float[]{((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f});
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            }

            case 16:
                ((androidx.fragment.app.e) this.target).d();
                return;

            case 17:
                ((androidx.fragment.app.FragmentManager) this.target).executePendingTransactions();
                return;

            case 18:
                ((RecyclerView.LayoutManager) this.target).requestLayout();
                return;

            case 19: {
                ViewGroup listContainer = ((ListFragment) this.target).getListView();
                listContainer.focusableViewAvailable(listContainer);
                return;
            }

            case 20: {
                MainActivity mainActivity = (MainActivity) this.target;
                int flags = MainActivity.INIT_MARKER;
                mainActivity.refreshData(true);
                // Refreshes every 300,000 ms (5 minutes) for as long as the task keeps being
                // reposted.
                mainActivity.refreshHandler.postDelayed(this, 300000L);
                return;
            }

            case 21: {
                PexelsRotationService pexelsService = (PexelsRotationService) this.target;
                SharedPreferences prefs2 = pexelsService.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(prefs2.getString("bg_type", "default"), "pexels")) {
                    if (prefs2.getBoolean("bg_pexels_cycle_enabled", true)) {
                        // The fetch is caught so that an error is logged and the next rotation is
                        // still scheduled.
                        try {
                            pexelsService.fetchNextBackground();
                        } catch (Exception e) {
                            CommonUtils.logError("Fetch error: ", e.getMessage(), "Pexels");
                        }
                    }
                    int pexelsIndex = prefs2.getInt("bg_pexels_cycle_duration_index", 0);
                    pexelsService.handler.postDelayed(this, (pexelsIndex + 1) * 60 * 1000L);
                    return;
                }
                pexelsService.stopSelf();
                return;
            }

            case 22: {
                PixabayRotationService pixabayService = (PixabayRotationService) this.target;
                SharedPreferences prefs3 = pixabayService.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(prefs3.getString("bg_type", "default"), "pixabay")) {
                    if (prefs3.getBoolean("bg_pixabay_cycle_enabled", true)) {
                        pixabayService.fetchRandomImage();
                    }
                    int pixabayIndex = prefs3.getInt("bg_pixabay_cycle_duration_index", 0);
                    pixabayService.handler.postDelayed(this, (pixabayIndex + 1) * 60 * 1000L);
                    return;
                }
                pixabayService.stopSelf();
                return;
            }

            case 23: {
                LoadingOverlay loadingOverlay = (LoadingOverlay) this.target;
                // The check runs at execution time, so an overlay that was hidden or detached
                // before this ran gets no spinner. It also adds the spinner at most once.
                if (loadingOverlay.container != null && loadingOverlay.visible && loadingOverlay.progressBar == null) {
                    loadingOverlay.progressBar = new ProgressBar(loadingOverlay.container.getContext(), null, android.R.attr.progressBarStyleLarge);
                    // -2 is WRAP_CONTENT. The spinner keeps its natural size and is centred in the
                    // container.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                    params.gravity = Gravity.CENTER;
                    loadingOverlay.container.addView(loadingOverlay.progressBar, params);
                    return;
                }
                return;
            }

            case 24: {
                RedditRotationService redditService = (RedditRotationService) this.target;
                SharedPreferences prefs4 = redditService.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(prefs4.getString("bg_type", "default"), "reddit")) {
                    redditService.rotateToNext();
                    // This service schedules its own next tick, unlike the other rotation
                    // services, which repost this task directly.
                    redditService.scheduleNextRotation();
                    return;
                }
                redditService.stopSelf();
                return;
            }

            case 25: {
                SearchResults safeDeleteMediaPlayerVideoRunnable = ((SearchEditText) obj).m;
                if (safeDeleteMediaPlayerVideoRunnable != null) {
                    SearchAdapter searchListener = ((SearchBar) ((MediaSearcher) safeDeleteMediaPlayerVideoRunnable).searchBar).f;
                    if (searchListener != null) {
                        SearchSupportFragment searchFragment = ((SearchFocusHandler) searchListener).fragment;
                        searchFragment.l |= 2;
                        HeadersPanel headersPanel = searchFragment.h;
                        if (headersPanel != null && headersPanel.gridView != null) {
                            throw null;
                        }
                    }
                }
                return;
            }

            case 26:
                ((StaggeredGridLayoutManager) this.target).S0();
                return;

            case 27: {
                // Shows the overflow through the menu view and its presenter, when both exist.
                ((Toolbar) this.target).showOverflowMenu();
                return;
            }

            case 28: {
                ToolboxManager toolboxManager = (ToolboxManager) this.target;
                toolboxManager.updateSystemStats();
                // System stats are refreshed every 3 seconds.
                toolboxManager.mainHandler.postDelayed(this, 3000L);
                return;
            }

            default: {
                UnsplashRotationService unsplashService = (UnsplashRotationService) this.target;
                SharedPreferences prefs5 = unsplashService.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(prefs5.getString("bg_type", "default"), "unsplash")) {
                    if (prefs5.getBoolean("bg_unsplash_cycle_enabled", true)) {
                        unsplashService.fetchNextBackground();
                    }
                    int unsplashIndex = prefs5.getInt("bg_unsplash_cycle_duration_index", 0);
                    unsplashService.handler.postDelayed(this, (unsplashIndex + 1) * 60 * 1000L);
                    return;
                }
                unsplashService.stopSelf();
                return;
            }
        }
    }
}
