/*
 * Runs one of many deferred jobs chosen by a byte code, so one Runnable class can be posted to a
 * Handler or View for all of them. Most branches cast the stored target to the type that branch
 * expects, do one step, and some post the same instance again, forming a repeating loop. The
 * wallpaper-rotation branches all read the shared "solnezo_prefs" store, keep looping only while
 * "bg_type" names their own source, and stop their service otherwise. One branch builds a
 * time-of-day sky gradient for the launcher layout every ten seconds.
 */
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
     * The object the chosen branch works on. Its real type depends on kind, and a mismatch fails
     * with ClassCastException at the cast in run().
     */
    public final Object target;
    /**
     * Selects the branch in run(). Values 0 to 28 have their own case; any other value, including
     * negative bytes, falls into the default Unsplash branch.
     */
    public final byte kind;

    /**
     * Plain pairing of target and branch code. Nothing is posted here, so the caller must schedule
     * the instance itself.
     */
    public TaskRunner(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Stores the fragment behind a WeakReference under code 11 and posts itself on the fragment's
     * view after 200 ms. The fragment must already have a view, or getView() returns null and the
     * post throws. Branch 11 does nothing with the reference.
     */
    public TaskRunner(DetailsSupportFragment fragment) {
        this.kind = (byte) 11;
        this.target = new WeakReference(fragment);
        fragment.getView().postDelayed(this, 200L);
    }

    /**
     * Dispatches on kind. Repeating branches pass this same instance back to postDelayed, so one
     * object keeps its kind and target for the whole loop.
     */
    @Override
    public final void run() {
        byte b_kind = this.kind;
        Object obj = this.target;
        switch (b_kind) {
            case 0: {
                AdvancedRotationService service = (AdvancedRotationService) obj;
                SharedPreferences sp = service.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(sp.getString("bg_type", "default"), "advanced")) {
                    // With cycling turned off, no image is fetched, but the task is still
                    // re-posted, so a later change to the setting or to bg_type is picked up on
                    // the next tick.
                    if (sp.getBoolean("bg_adv_cycle_enabled", true)) {
                        service.fetchNextBackground();
                    }
                    int selection = sp.getInt("bg_adv_cycle_duration_index", 0);
                    // Index i gives (i + 1) minutes. For example, index 0 gives 1 * 60 * 1000 =
                    // 60000 ms and index 4 gives 300000 ms. The 1000L promotes the product to
                    // long.
                    long intervalMillis = (selection + 1) * 60 * 1000L;
                    service.getHandler().postDelayed(this, intervalMillis);
                    return;
                }
                // When the user has switched away from this background type, the service stops and
                // the task is not re-posted, which ends the loop.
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
                    // Same loop as the advanced branch, but the default index here is 2, so an
                    // unset preference gives (2 + 1) minutes = 180000 ms.
                    service1.getHandler().postDelayed(this, (sp2.getInt("bg_aerial_cycle_duration_index", 2) + 1) * 60 * 1000L);
                    return;
                }
                service1.stopSelf();
                return;
            }

            case 2:
                // library case: androidx.core AutoScrollHelper's private scroll-animation runnable; no public call runs it, so nothing is done
                return;

            case 3: {
                BackgroundController backgroundController = (BackgroundController) obj;
                // Sun/moon state is refreshed on every tick, whatever the background type. Only
                // the gradient below depends on "atmosphere".
                backgroundController.updateSunMoonState();
                String type = backgroundController.activity.getLauncherPreferences().getString("bg_type", "default");
                if (CollectionUtils.areEqual(type, "atmosphere")) {
                    int nightTop = SearchHelper.nightTopColor;
                    int nightLower = SearchHelper.nightLowerColor;
                    int nightBottom = SearchHelper.nightBottomColor;
                    Calendar cal = Calendar.getInstance();
                    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so this is minutes
                    // since midnight, from 0 to 1439. For example, 19:00 gives 1140.
                    long nowMinutes = ((long) (cal.get(11) * 60)) + ((long) cal.get(12));
                    // Colour anchors over the day, keyed by minute of day
                    List<AnchorPosition> anchors = CollectionUtils.listOf(new AnchorPosition[]{new AnchorPosition(nightTop, nightTop, nightLower, 270, nightBottom), new AnchorPosition(Color.parseColor("#311B92"), Color.parseColor("#D58EAD"), Color.parseColor("#EBC08D"), 330, Color.parseColor("#6A0572")), new AnchorPosition(Color.parseColor("#4527A0"), Color.parseColor("#FF8E53"), Color.parseColor("#FFD194"), 420, Color.parseColor("#D8828F")), new AnchorPosition(Color.parseColor("#01579B"), Color.parseColor("#00B0FF"), Color.parseColor("#B2EBF2"), 510, Color.parseColor("#00838F")), new AnchorPosition(Color.parseColor("#01579B"), Color.parseColor("#00B0FF"), Color.parseColor("#B2EBF2"), 900, Color.parseColor("#00838F")), new AnchorPosition(Color.parseColor("#2D1B36"), Color.parseColor("#5E245E"), Color.parseColor("#AD1457"), 1080, Color.parseColor("#FF8F00")), new AnchorPosition(Color.parseColor("#311B92"), Color.parseColor("#6A1B9A"), Color.parseColor("#BF360C"), 1170, Color.parseColor("#FFA000")), new AnchorPosition(Color.BLACK, Color.parseColor("#000428"), Color.parseColor("#001A8E"), 1230, Color.parseColor("#4A148C")), new AnchorPosition(nightTop, nightTop, nightLower, 1290, nightBottom), new AnchorPosition(nightTop, nightTop, nightLower, 1440, nightBottom)});

                    // Defaults cover times before the first anchor: from and to both point at the
                    // first entry and the fraction stays 1.
                    AnchorPosition from = (AnchorPosition) anchors.get(0);
                    AnchorPosition to = (AnchorPosition) from;
                    float fraction = 1.0f;
                    GradientColors colors;

                    // Before 270 minutes (04:30), the else branch uses the first anchor's colours
                    // directly, with no blending.
                    if (nowMinutes >= from.time) {
                        int lastIndex = anchors.size() - 1;
                        int index = 0;
                        // Finds the pair whose start is at or before now and whose next start is
                        // later. The last anchor sits at 1440, above any minute value, so every
                        // time from 270 onward finds a pair.
                        while (index < lastIndex) {
                            if (nowMinutes < ((AnchorPosition) anchors.get(index)).time || nowMinutes >= ((AnchorPosition) anchors.get(index + 1)).time) {
                                index += 1;
                            } else {
                                from = (AnchorPosition) anchors.get(index);
                                to = (AnchorPosition) anchors.get(index + 1);
                                break;
                            }
                        }
                        // Anchor times strictly increase, so span is positive for any found pair.
                        // The check only guards the division. For example, at 1140 the pair is
                        // 1080 to 1170, giving fraction 60 / 90 ≈ 0.667.
                        long span = to.time - from.time;
                        if (span > 0) {
                            fraction = ((float) (nowMinutes - from.time)) / ((float) span);
                        }

                        // Each of the four colours is blended separately between the two anchors
                        // by the same fraction, then passed through SearchHelper.adjustColors. The
                        // pairs 510 to 900 share identical colours, so midday stays constant.
                        colors = SearchHelper.adjustColors(new GradientColors(ColorMath.interpolate(from.skyTop, to.skyTop, fraction), ColorMath.interpolate(from.top, to.top, fraction), ColorMath.interpolate(from.center, to.center, fraction), ColorMath.interpolate(from.bottom, to.bottom, fraction)));
                    } else {
                        colors = SearchHelper.adjustColors(new GradientColors(from.skyTop, from.skyTop, from.center, from.bottom));
                    }

                    // Colours run top to bottom in the order topColor, upperColor, lowerColor,
                    // bottomColor.
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colors.topColor, colors.upperColor, colors.lowerColor, colors.bottomColor});
                    View view = backgroundController.mainLayout;
                    if (view != null) {
                        view.setBackground(gd);
                    } else {
                        // The atmosphere tick needs mainLayout to be set first. If it is null, the
                        // helper reports it, and throw null stops the branch in case the helper
                        // returns.
                        CollectionUtils.throwUninitialized("mainLayout");
                        throw null;
                    }
                }
                // Re-posts every 10 s on the controller's handler, whatever the background type,
                // so an atmosphere gradient follows the clock while it is selected.
                backgroundController.handler.postDelayed(this, 10000L);
                return;
            }

            case 4:
                // library case: material BottomSheetBehavior's private settling runnable; no public call runs it, so nothing is done
                return;

            case 5:
                try {
                    // library case: ComponentActivity's back fallback (super.onBackPressed()), ending in the public finishAfterTransition()
                    ((ComponentActivity) this.target).finishAfterTransition();
                    return;
                } catch (IllegalStateException e) {
                    // Only these two exact messages are swallowed, as happens when the activity is
                    // finishing after its state is saved or without a host. Any other exception of
                    // these types is rethrown.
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

            case 6:
                // library case: leanback DatePicker's private spinner-range update; no public call runs it, so nothing is done
                return;

            case 7:
                // library case: androidx.fragment's private end-of-animation runnable; no public call runs it, so nothing is done
                return;

            case 8:
                // 4 is View.INVISIBLE, so the views keep their layout space.
                // library case: androidx.fragment FragmentTransition's hide-views runnable, done with the public View call
                for (Object view : (ArrayList) this.target) ((android.view.View) view).setVisibility(4);
                return;

            case 9:
                // library case: a library's private refresh runnable; no public call runs it, so nothing is done
                return;

            case 10:
                // library case: leanback DetailsSupportFragment's entrance-transition runnable, through the public rows fragment
                ((DetailsSupportFragment) this.target).getRowsSupportFragment().setEntranceTransitionState(true);
                return;

            case 11:
                // library case: leanback DetailsSupportFragment's WaitEnterTransitionTimeout (its state machine is not public), so nothing is done
                return;

            case 12: {
                DialogFragment dialogFragment = (DialogFragment) this.target;
                // Delivers the dismiss callback for the fragment's current dialog, which is passed
                // as is even if it is null.
                dialogFragment.onDismiss(dialogFragment.getDialog());
                return;
            }

            case 13:
                // library case: appcompat DropDownListView's hover-resolve runnable; refreshDrawableState() runs drawableStateChanged()
                ((View) this.target).refreshDrawableState();
                return;

            case 14: {
                FanartTvRotationService fanartService = (FanartTvRotationService) this.target;
                SharedPreferences prefs = fanartService.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(prefs.getString("bg_type", "default"), "fanart")) {
                    if (prefs.getBoolean("bg_fanart_cycle_enabled", true)) {
                        fanartService.fetchNextBackground();
                    }
                    int fanartIndex = prefs.getInt("bg_fanart_cycle_duration_index", 0);
                    fanartService.getHandler().postDelayed(this, (fanartIndex + 1) * 60 * 1000L);
                    return;
                }
                fanartService.stopSelf();
                return;
            }

            case 15:
                // library case: recyclerview FastScroller's private hide runnable; no public call runs it, so nothing is done
                return;

            case 16:
                // library case: an androidx.fragment private runnable (R8 class e); no public call runs it, so nothing is done
                return;

            case 17:
                ((androidx.fragment.app.FragmentManager) this.target).executePendingTransactions();
                return;

            case 18:
                ((RecyclerView.LayoutManager) this.target).requestLayout();
                return;

            case 19: {
                ViewGroup listContainer = ((ListFragment) this.target).getListView();
                // Tells the list view that it can take focus. The same view is passed as both the
                // parent and the focusable child.
                listContainer.focusableViewAvailable(listContainer);
                return;
            }

            case 20: {
                MainActivity mainActivity = (MainActivity) this.target;
                int flags = MainActivity.INIT_MARKER;
                // Forces a data refresh, then repeats every 300000 ms (5 minutes) on the
                // activity's refreshHandler for as long as the handler keeps running.
                mainActivity.refreshData(true);
                mainActivity.refreshHandler.postDelayed(this, 300000L);
                return;
            }

            case 21: {
                PexelsRotationService pexelsService = (PexelsRotationService) this.target;
                SharedPreferences prefs2 = pexelsService.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(prefs2.getString("bg_type", "default"), "pexels")) {
                    if (prefs2.getBoolean("bg_pexels_cycle_enabled", true)) {
                        try {
                            pexelsService.fetchNextBackground();
                        } catch (Exception e) {
                            CommonUtils.logError("Fetch error: ", e.getMessage(), "Pexels");
                        }
                    }
                    int pexelsIndex = prefs2.getInt("bg_pexels_cycle_duration_index", 0);
                    pexelsService.getHandler().postDelayed(this, (pexelsIndex + 1) * 60 * 1000L);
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
                        // Pixabay uses fetchRandomImage where the other sources call
                        // fetchNextBackground. Its timing and stop rules match the others.
                        pixabayService.fetchRandomImage();
                    }
                    int pixabayIndex = prefs3.getInt("bg_pixabay_cycle_duration_index", 0);
                    pixabayService.getHandler().postDelayed(this, (pixabayIndex + 1) * 60 * 1000L);
                    return;
                }
                pixabayService.stopSelf();
                return;
            }

            case 23:
                // library case: leanback ProgressBarManager's private show runnable; no public call runs it, so nothing is done
                return;

            case 24: {
                RedditRotationService redditService = (RedditRotationService) this.target;
                SharedPreferences prefs4 = redditService.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(prefs4.getString("bg_type", "default"), "reddit")) {
                    // Reddit has no cycle-enabled check here. It always rotates, and the next run
                    // is scheduled by scheduleNextRotation rather than a postDelayed in this
                    // branch.
                    redditService.rotateToNext();
                    redditService.scheduleNextRotation();
                    return;
                }
                redditService.stopSelf();
                return;
            }

            case 25:
                // library case: leanback SearchEditText's keyboard-dismiss runnable into SearchSupportFragment internals; nothing public, so nothing is done
                return;

            case 26:
                // library case: StaggeredGridLayoutManager's gap-check runnable; the closest public call re-lays out the spans
                ((StaggeredGridLayoutManager) this.target).invalidateSpanAssignments();
                return;

            case 27: {
                // Shows the overflow through the menu view and its presenter, when both exist.
                ((Toolbar) this.target).showOverflowMenu();
                return;
            }

            case 28: {
                ToolboxManager toolboxManager = (ToolboxManager) this.target;
                // Updates the toolbox system stats, then repeats every 3000 ms on mainHandler.
                toolboxManager.updateSystemStats();
                toolboxManager.mainHandler.postDelayed(this, 3000L);
                return;
            }

            // Reached by kind 29 and by any other value not listed above. It follows the same
            // check, fetch, re-post or stop pattern as the other rotation services, using the
            // Unsplash preference keys.
            default: {
                UnsplashRotationService unsplashService = (UnsplashRotationService) this.target;
                SharedPreferences prefs5 = unsplashService.getSharedPreferences("solnezo_prefs", 0);
                if (CollectionUtils.areEqual(prefs5.getString("bg_type", "default"), "unsplash")) {
                    if (prefs5.getBoolean("bg_unsplash_cycle_enabled", true)) {
                        unsplashService.fetchNextBackground();
                    }
                    int unsplashIndex = prefs5.getInt("bg_unsplash_cycle_duration_index", 0);
                    unsplashService.getHandler().postDelayed(this, (unsplashIndex + 1) * 60 * 1000L);
                    return;
                }
                unsplashService.stopSelf();
                return;
            }
        }
    }
}
