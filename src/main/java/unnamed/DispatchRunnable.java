package unnamed;

import android.app.Activity;
import android.app.Application;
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
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper;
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

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

/** Runs one of several posted actions, selected by {@code kind}, on {@code target}. */
public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public DispatchRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> ((EditText) this.target).requestFocus();
            case 1 -> {
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                Handler mainHandler = RecreateReflection.mainHandler;
                Method relaunchMethod = RecreateReflection.requestRelaunchMethod;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                }
                // Tries a reflective recreate first; falls back to Activity.recreate()
                boolean recreated = false;
                if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                        && (RecreateReflection.stopMethod != null || RecreateReflection.legacyStopMethod != null)) {
                    try {
                        Object token = RecreateReflection.tokenField.get(activity);
                        if (token != null) {
                            Object mainThread = RecreateReflection.mainThreadField.get(activity);
                            if (mainThread != null) {
                                Application application = activity.getApplication();
                                RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                mainHandler.post(new TokenCallbackRunnable(callbacks, token, (byte) 1));
                                try {
                                    if (sdk == 26 || sdk == 27) {
                                        relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    mainHandler.post(new CallbackCleanupRunnable(application, callbacks, (byte) 2));
                                }
                                recreated = true;
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
                if (!recreated) {
                    activity.recreate();
                }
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
            case 6 -> ((InvokableAction) this.target).invoke();
            case 7 -> {
                View recyclerView = ((AppManagementFragment) this.target).recyclerView;
                if (recyclerView == null) {
                    CollectionUtils.throwUninitializedProperty("recyclerView");
                    throw null;
                }
                recyclerView.requestFocus();
            }
            case 8 -> {
                View swActivate = ((BackgroundColorSettingsFragment) this.target).swActivate;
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
            case 10 -> ((InvokableAction) this.target).invoke();
            case 11 -> ((EnabledStateHolder) this.target).setEnabled(true);
            case 12 -> ((ComponentActivity) this.target).invalidateMenu();
            case 13 -> {
                androidx.activity.b pending = (androidx.activity.b) this.target;
                Runnable runnable = pending.g;
                if (runnable != null) {
                    runnable.run();
                    pending.g = null;
                }
            }
            case 14 -> KeyHandler.dispatch((KeyHandler) this.target);
            case 15 -> DefaultAnalyticsCollector.Q((DefaultAnalyticsCollector) this.target);
            case 16 -> DefaultAudioSink.b((DefaultAudioSink) this.target);
            case 17 -> DefaultPreloadManager.h((DefaultPreloadManager) this.target);
            case 18 -> DefaultTimeBar.b((DefaultTimeBar) this.target);
            case 19 -> DownloadHelper.g((DownloadHelper) this.target);
            case 20 -> {
                DrawerController drawerController = (DrawerController) this.target;
                boolean isShowing = drawerController.autoCompleteView.isPopupShowing();
                drawerController.updatePopupState(isShowing);
                drawerController.popupShowing = isShowing;
            }
            case 21 -> {
                FontMetadataLoader loader = (FontMetadataLoader) this.target;
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FetchedFont font = loader.fetchFont();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    TaggedHolder2 metadataRepo;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FetchedFont[] fonts = {font};
                        TraceSections.begin("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceCompatHelper.impl.createFromFonts(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = ButtonStyler.mapFile(loader.context, font.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new TaggedHolder2(typeface, ChatSuspendHelper.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        LoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    loader.cleanUp();
                    return;
                } catch (Throwable t) {
                    failure = t;
                }
                synchronized (loader.lock) {
                    LoaderCallback callback = loader.callback;
                    if (callback != null) {
                        callback.onFailed(failure);
                    }
                }
                loader.cleanUp();
            }
            case 22 -> ((HlsSampleStreamWrapper.Callback) this.target).onPrepared();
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
                TimePickerModePresenter presenter = ((MaterialTimePicker) this.target).D;
                if (presenter instanceof TextInputModePresenter) {
                    ((TextInputModePresenter) presenter).refresh();
                }
            }
            case 27 -> ((MovieTrailerCallback) this.target).reportError("No trailer found");
            case 28 -> NettyHttpResponsePipeline.b((NettyHttpResponsePipeline) this.target);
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
