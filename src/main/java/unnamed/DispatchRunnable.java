package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.ui.DefaultTimeBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.solnezo.launcher.AdvancedBackgroundFragment;
import com.solnezo.launcher.AerialRotationService;
import com.solnezo.launcher.AiDebugFragment;
import com.solnezo.launcher.AiStudioSettingsFragment;
import com.solnezo.launcher.AppManagementFragment;
import com.solnezo.launcher.BackgroundColorSettingsFragment;
import com.solnezo.launcher.BackupSettingsFragment;
import com.solnezo.launcher.IconBackgroundSettingsFragment;
import com.solnezo.launcher.LocalBackgroundFragment;
import com.solnezo.launcher.OnboardingActivity;
import com.solnezo.launcher.R;

import io.ktor.server.netty.cio.NettyHttpResponsePipeline;

import kotlin.jvm.functions.Function0;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

/** Runs one of several posted actions, selected by {@code kind}, on {@code target}. */
public final class DispatchRunnable implements Runnable, View.OnFocusChangeListener {
    public final byte kind;
    public final Object target;
    public Object action;

    public DispatchRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    // Focus form (kind 1): when the folder title field loses focus, the rename action runs (the name is saved).
    public DispatchRunnable(Object target, Object action, byte kind) {
        this(target, kind);
        this.action = action;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && this.action != null) {
            ((Supplier4) this.action).invoke();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> ((EditText) this.target).requestFocus();
            case 1 -> {
                // library case: androidx.core ActivityRecreator's recreate runnable, through the public ActivityCompat.recreate()
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                ActivityCompat.recreate(activity);
            }
            case 2 -> {
                View cbActivate = ((AdvancedBackgroundFragment) this.target).cbActivate;
                if (cbActivate == null) {
                    CollectionUtils.throwUninitializedProperty("cbActivate");
                    throw null;
                }
                cbActivate.requestFocus();
            }
            case 3 -> ((AerialRotationService) this.target).rotateBackground();
            case 4 -> {
                View editCommand = ((AiDebugFragment) this.target).editCommand;
                if (editCommand == null) {
                    CollectionUtils.throwUninitializedProperty("editCommand");
                    throw null;
                }
                editCommand.requestFocus();
            }
            case 5 -> {
                View btnTest = ((AiStudioSettingsFragment) this.target).btnTest;
                if (btnTest == null) {
                    CollectionUtils.throwUninitializedProperty("btnTest");
                    throw null;
                }
                btnTest.requestFocus();
            }
            case 6 -> ((Function0) this.target).invoke();
            case 7 -> {
                View recyclerView = ((AppManagementFragment) this.target).recyclerView;
                if (recyclerView == null) {
                    CollectionUtils.throwUninitializedProperty("recyclerView");
                    throw null;
                }
                recyclerView.requestFocus();
            }
            case 8 -> {
                View swActivate = ((BackgroundColorSettingsFragment) this.target).activateSwitch;
                if (swActivate == null) {
                    CollectionUtils.throwUninitializedProperty("swActivate");
                    throw null;
                }
                swActivate.requestFocus();
            }
            case 9 -> {
                // Restarts the app after a restore
                BackupSettingsFragment fragment = (BackupSettingsFragment) this.target;
                Intent launchIntent = fragment.requireContext().getPackageManager()
                        .getLaunchIntentForPackage(fragment.requireContext().getPackageName());
                if (launchIntent != null) {
                    launchIntent.addFlags(335544320);
                }
                fragment.startActivity(launchIntent);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                Runtime.getRuntime().exit(0);
            }
            case 10 -> ((Function0) this.target).invoke();
            // library case: a posted setEnabled(true), through the public View.setEnabled()
            case 11 -> ((View) this.target).setEnabled(true);
            case 12 -> ((ComponentActivity) this.target).invalidateMenu();
            // library case: ComponentActivity's ReportFullyDrawnExecutor runnable (package-private); nothing public, so nothing is done
            case 13 -> { }
            // library case: ComponentDialog's back fallback (super.onBackPressed()), through the public Dialog.onBackPressed()
            case 14 -> ((Dialog) this.target).onBackPressed();
            // library case: media3 DefaultAnalyticsCollector's releaseInternal runnable; the public release() posts it
            case 15 -> ((DefaultAnalyticsCollector) this.target).release();
            // library case: media3 DefaultAudioSink's private maybeReportSkippedSilence(); nothing public, so nothing is done
            case 16 -> { }
            // library case: media3 DefaultPreloadManager's releaseInternal runnable; the public release() posts it
            case 17 -> ((DefaultPreloadManager) this.target).release();
            // library case: media3 DefaultTimeBar's private stopScrubbing runnable; nothing public, so nothing is done
            case 18 -> { }
            // library case: a media3 DownloadHelper private runnable; nothing public, so nothing is done
            case 19 -> { }
            case 20 -> {
                // library case: material DropdownMenuEndIconDelegate's popup-state runnable (package-private); nothing public, so nothing is done
            }
            case 21 -> {
                // library case: emoji2 FontRequestEmojiCompatConfig's metadata loader (private); nothing public, so nothing is done
            }
            // library case: media3 HlsSampleStreamWrapper's onPrepared runnable (package-private); nothing public, so nothing is done
            case 22 -> { }
            case 23 -> {
                ViewGroup colorGrid = ((IconBackgroundSettingsFragment) this.target).colorGrid;
                if (colorGrid == null) {
                    CollectionUtils.throwUninitializedProperty("colorGrid");
                    throw null;
                }
                View childAt = colorGrid.getChildAt(0);
                if (childAt != null) {
                    childAt.requestFocus();
                }
            }
            case 24 -> {
                View cbActivate = ((LocalBackgroundFragment) this.target).cbActivate;
                if (cbActivate == null) {
                    CollectionUtils.throwUninitializedProperty("cbActivate");
                    throw null;
                }
                cbActivate.requestFocus();
            }
            case 25 -> ((RecyclerView.ViewHolder) this.target).itemView.requestFocus();
            case 26 -> {
                // library case: material MaterialTimePicker's text-input refresh (package-private); nothing public, so nothing is done
            }
            case 27 -> ((MovieTrailerCallback) this.target).reportError("No trailer found");
            // library case: ktor NettyHttpResponsePipeline's scheduled flush (internal flushIfNeeded()); nothing public, so nothing is done
            case 28 -> { }
            default -> {
                Context context = (OnboardingActivity) this.target;
                try {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, context.getString(R.string.toast_error_system_settings), 0).show();
                }
                String path;
                if (Build.VERSION.SDK_INT >= 31) {
                    path = context.getString(R.string.accessibility_path_system);
                } else {
                    path = context.getString(R.string.accessibility_path_default);
                }
                Toast.makeText(context, context.getString(R.string.accessibility_hint, path), 1).show();
            }
        }
    }
}
