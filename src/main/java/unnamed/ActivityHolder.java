package unnamed;

// Hands on to androidx.localbroadcastmanager's LocalBroadcastManager (in-app broadcasts); also holds the home screen's activity.

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

import java.util.ArrayList;

public final class ActivityHolder {
    /** The home screen this holder serves; null when the holder only sends broadcasts. */
    public final MainActivity activity;
    public final LocalBroadcastManager broadcasts;
    /** The notifications shown on the home screen, newest first (NotificationListener fills it). */
    public final ArrayList<NotificationItem> notifications = new ArrayList<>();
    /** The notification panel dialog while it is open. */
    public android.app.Dialog dialog;
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());
    private Runnable hideBanner;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
        this.broadcasts = LocalBroadcastManager.getInstance(activity);
    }

    private ActivityHolder(Context context) {
        this.activity = null;
        this.broadcasts = LocalBroadcastManager.getInstance(context);
    }

    public static ActivityHolder getInstance(Context context) {
        return new ActivityHolder(context);
    }

    public boolean sendBroadcast(Intent intent) {
        return broadcasts.sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        broadcasts.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        broadcasts.unregisterReceiver(receiver);
    }

    /**
     * Shows the banner with the notification's title and text: it fades in over 500 ms and is
     * hidden 5 s after it was shown. Runs on the main thread.
     */
    public void showNotification(String title, String text) {
        TextView titleView = activity.notificationTitle;
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView messageView = activity.notificationMessage;
        if (messageView != null) {
            messageView.setText(text);
        }
        final View banner = activity.notificationBanner;
        if (banner != null) {
            banner.setVisibility(View.VISIBLE);
            banner.setAlpha(0.0f);
            banner.animate().alpha(1.0f).setDuration(500L).start();
            if (hideBanner != null) {
                bannerHandler.removeCallbacks(hideBanner);
            }
            hideBanner = () -> banner.setVisibility(View.GONE);
            bannerHandler.postDelayed(hideBanner, 5000L);
        }
    }

    /** After a removal: with no notification left, the banner goes away. Runs on the main thread. */
    public void refreshNotifications() {
        View banner = activity.notificationBanner;
        if (notifications.isEmpty() && banner != null) {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * The remote-control state on the home screen: connected tints the remote icon green and shows
     * the connected box, otherwise the icon is dimmed and the scan (QR) box is shown.
     */
    public void setRemoteStatus(boolean connected) {
        View scan = activity.findViewById(R.id.remoteScanContainer);
        View connectedBox = activity.findViewById(R.id.remoteConnectedContainer);
        if (activity.getRemoteStatusIcon() != null) {
            activity.getRemoteStatusIcon().setImageTintList(ColorStateList.valueOf(Color.parseColor(connected ? "#00E676" : "#66FFFFFF")));
            activity.getRemoteStatusIcon().setAlpha(connected ? 1.0f : 0.6f);
        }
        if (scan != null) {
            scan.setVisibility(connected ? View.GONE : View.VISIBLE);
        }
        if (connectedBox != null) {
            connectedBox.setVisibility(connected ? View.VISIBLE : View.GONE);
        }
    }

    public void showAIStatus(int color, String text) {
        showAIStatus(color, text, false, true);
    }

    public void showAIStatus(int color, String text, boolean emphasize) {
        showAIStatus(color, text, emphasize, true);
    }

    /**
     * The AI status overlay on the home screen: the text in the given colour, bold when emphasized;
     * a null text keeps the text already shown. showMatrix false (idle) hides the overlay. Runs on
     * the main thread; a holder without a home screen shows nothing.
     */
    public void showAIStatus(int color, String text, boolean emphasize, boolean showMatrix) {
        if (activity == null) {
            return;
        }
        View overlay = activity.findViewById(R.id.aiStatusOverlay);
        TextView statusText = activity.findViewById(R.id.aiStatusText);
        if (overlay == null || statusText == null) {
            return;
        }
        if (text != null) {
            statusText.setText(text);
        }
        statusText.setTextColor(color);
        statusText.setTypeface(null, emphasize ? Typeface.BOLD : Typeface.NORMAL);
        overlay.setVisibility(showMatrix ? View.VISIBLE : View.GONE);
    }
    // AI replies and the notification banner (ActionRunnable)
    /**
     * showAIStatus with the name of the provider that answered ("STUDIO", "SOLNEZO"); a null
     * source shows the text alone.
     */
    public void showAIStatus(int color, String text, boolean emphasize, boolean showMatrix, String source) {
        showAIStatus(color, text == null || source == null ? text : "[" + source + "] " + text, emphasize, showMatrix);
    }

    /** After the assistant has finished speaking its reply: the AI status overlay goes idle. */
    public void onSpeakingDone() {
        showAIStatus(Color.WHITE, null, false, false);
    }

    /** Before a new notification is shown: a fade still running on the banner is stopped. */
    public void beforeNotificationShown() {
        View banner = activity.notificationBanner;
        if (banner != null) {
            banner.animate().cancel();
        }
    }

    // The media picker's generation request
    /**
     * Hands prompt to the assistant's image or video generation (a VIDEO type makes a video, any
     * other an image background); the prompt shows in the chat and the result comes back like a
     * chat reply.
     */
    public void requestMedia(String prompt, com.solnezo.launcher.ai.model.MediaType type) {
        com.solnezo.launcher.ai.model.SolnezoToolId toolId = type == com.solnezo.launcher.ai.model.MediaType.VIDEO
                ? com.solnezo.launcher.ai.model.SolnezoToolId.GENERATE_VIDEO
                : com.solnezo.launcher.ai.model.SolnezoToolId.GENERATE_IMAGE_BACKGROUND;
        showAIStatus(-1, prompt);
        java.util.Map<String, com.solnezo.launcher.ai.model.ArgumentValue> arguments =
                java.util.Collections.singletonMap("prompt", new com.solnezo.launcher.ai.model.ArgumentValue.StringValue(prompt));
        com.solnezo.launcher.ai.model.ToolCommand command = new com.solnezo.launcher.ai.model.ToolCommand(toolId, arguments, java.util.Collections.emptyMap());
        AssistantIntentCatalog.getInstance(activity).runCommand(command, new ProviderRequest(this, (byte) 1));
    }
}
