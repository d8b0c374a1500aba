/*
 * Shows the launcher's home background from saved preferences: a video through an ExoPlayer, a
 * picture in an ImageView, a solid or two-stop gradient color, or an atmosphere mode, and also
 * places a sun or moon icon on an arc by time of day. applyBackgroundType reads bg_type, sets the
 * player's repeat mode, stops each rotation service other than the one the type names, then either
 * starts that service or draws the background itself. The broadcast receiver and the local,
 * advanced and default types pass single addresses to applyBackground. applyBackground skips a
 * reload when the same media is already playing, and otherwise swaps between the video and image
 * views on the UI thread. The view fields are assigned from outside and must be set before these
 * methods run.
 */
package com.solnezo.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Locale;

import unnamed.BackgroundTransitionTask;
import unnamed.Closeables;
import unnamed.CollectionUtils;
import unnamed.SearchHelper;
import unnamed.StringUtils;
import unnamed.TaskRunner;

public final class BackgroundController {
    public final MainActivity activity;
    /**
     * Bound to the main looper, so the update task posted on it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * May stay null; each use checks it first, and without a player a video address only switches
     * which view is visible.
     */
    public ExoPlayer player;

    /**
     * Re-reads bg_uri from solnezo_prefs on each broadcast and applies it, with the media kind
     * detected from the address; nothing happens when no address is saved.
     */
    public final BroadcastReceiver bgUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String savedUri = context.getSharedPreferences("solnezo_prefs", 0).getString("bg_uri", null);
            if (savedUri != null) {
                android.net.Uri uri = android.net.Uri.parse(savedUri);
                applyBackground(uri, (Boolean) null);
            }
        }
    };

    /**
     * These views are assigned from outside this class; the color, atmosphere and applyBackground
     * paths use them without null checks.
     */
    public View mainLayout;
    public PlayerView backgroundPlayerView;
    public ImageView backgroundImageView;
    public ImageView atmosphereSkyImage;
    public ImageView atmosphereCitySilhouette;
    public FrameLayout atmosphereCloudContainer;
    public AtmosphereEffectView atmosphereEffectView;
    public ImageView sunMoonIcon;
    public CelestialArcView celestialArcView;
    /**
     * Posted to the main handler by applyBackgroundType, always after removeCallbacks, so at most
     * one copy waits in the queue.
     */
    public final TaskRunner updateRunnable = new TaskRunner(this, (byte) 3);

    public BackgroundController(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies the background kind saved as bg_type, defaulting to "default". For example, with
     * bg_type "pexels" looping is turned off and the eight other rotation services are stopped.
     * PexelsRotationService then gets ACTION_START, and the update task is queued unless a message
     * with code 0 is already waiting.
     */
    public final void applyBackgroundType() {
        SharedPreferences prefs = activity.getLauncherPreferences();
        String type = prefs.getString("bg_type", "default");

        ExoPlayer player = this.player;
        if (player != null) {
            int repeatMode;
            // Only these four kinds loop the current video; a null type or any other value,
            // including color, atmosphere and the web sources, turns looping off.
            if (type != null) {
                switch (type) {
                    case "advanced":
                    case "rotating":
                    case "local":
                    case "default":
                        repeatMode = Player.REPEAT_MODE_ALL;
                        break;
                    default:
                        repeatMode = Player.REPEAT_MODE_OFF;
                        break;
                }
            } else {
                repeatMode = Player.REPEAT_MODE_OFF;
            }
            player.setRepeatMode(repeatMode);
        }

        // Stops every rotation service whose type is not the saved one, so after a switch no old
        // rotator keeps changing the background; stopping a service that is not running does
        // nothing.
        if (!CollectionUtils.areEqual(type, "rotating")) {
            activity.stopService(new Intent((Context) activity, BackgroundSettingsFragment.BackgroundRotationService.class));
        }
        if (!CollectionUtils.areEqual(type, "advanced")) {
            activity.stopService(new Intent((Context) activity, AdvancedRotationService.class));
        }
        if (!CollectionUtils.areEqual(type, "pexels")) {
            activity.stopService(new Intent((Context) activity, PexelsRotationService.class));
        }
        if (!CollectionUtils.areEqual(type, "pixabay")) {
            activity.stopService(new Intent((Context) activity, PixabayRotationService.class));
        }
        if (!CollectionUtils.areEqual(type, "reddit")) {
            activity.stopService(new Intent((Context) activity, RedditRotationService.class));
        }
        if (!CollectionUtils.areEqual(type, "fanart")) {
            activity.stopService(new Intent((Context) activity, FanartTvRotationService.class));
        }
        if (!CollectionUtils.areEqual(type, "wallhaven")) {
            activity.stopService(new Intent((Context) activity, WallhavenRotationService.class));
        }
        if (!CollectionUtils.areEqual(type, "unsplash")) {
            activity.stopService(new Intent((Context) activity, UnsplashRotationService.class));
        }
        if (!CollectionUtils.areEqual(type, "aerial")) {
            activity.stopService(new Intent((Context) activity, AerialRotationService.class));
        }

        Handler handler = this.handler;
        TaskRunner runnable = this.updateRunnable;

        // A null type matches no case, so only the repost at the end runs.
        if (type != null) {
            switch (type) {
                case "aerial": {
                    // The service types only start their service with ACTION_START; this method
                    // draws nothing itself for them.
                    Intent intent = new Intent((Context) activity, AerialRotationService.class);
                    intent.setAction("ACTION_START");
                    activity.startService(intent);
                    break;
                }
                case "fanart": {
                    Intent intent = new Intent((Context) activity, FanartTvRotationService.class);
                    intent.setAction("ACTION_START");
                    activity.startService(intent);
                    break;
                }
                case "atmosphere": {
                    // Hides the video, image, silhouette, effect and cloud layers, empties the
                    // cloud container, then replaces any queued update task with a fresh post.
                    ExoPlayer currentPlayer = this.player;
                    if (currentPlayer != null) {
                        currentPlayer.pause();
                    }
                    backgroundPlayerView.setVisibility(View.GONE);
                    backgroundImageView.setVisibility(View.GONE);
                    atmosphereCitySilhouette.setVisibility(View.GONE);
                    atmosphereEffectView.setVisibility(View.GONE);
                    atmosphereCloudContainer.setVisibility(View.GONE);
                    atmosphereCloudContainer.removeAllViews();
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                    break;
                }
                case "pexels": {
                    Intent intent = new Intent((Context) activity, PexelsRotationService.class);
                    intent.setAction("ACTION_START");
                    activity.startService(intent);
                    break;
                }
                case "reddit": {
                    Intent intent = new Intent((Context) activity, RedditRotationService.class);
                    intent.setAction("ACTION_START");
                    activity.startService(intent);
                    break;
                }
                case "advanced": {
                    // A single file is shown as it is; only a folder is cycled by the service.
                    String advPath = prefs.getString("bg_adv_path", "");
                    // A folder, or an empty path, goes to the service instead. For example,
                    // bg_adv_is_folder false with a file path shows that file, with its media kind
                    // detected from the address.
                    if (!prefs.getBoolean("bg_adv_is_folder", false) && advPath != null && !advPath.isEmpty()) {
                        this.applyBackground(Uri.parse(advPath), (Boolean) null);
                        break;
                    }
                    Intent intent = new Intent((Context) activity, AdvancedRotationService.class);
                    intent.setAction("ACTION_START");
                    activity.startService(intent);
                    break;
                }
                case "pixabay": {
                    Intent intent = new Intent((Context) activity, PixabayRotationService.class);
                    intent.setAction("ACTION_START");
                    activity.startService(intent);
                    break;
                }
                case "rotating": {
                    Intent intent = new Intent((Context) activity, BackgroundSettingsFragment.BackgroundRotationService.class);
                    intent.setAction("ACTION_START");
                    activity.startService(intent);
                    break;
                }
                case "unsplash": {
                    Intent intent = new Intent((Context) activity, UnsplashRotationService.class);
                    intent.setAction("ACTION_START");
                    activity.startService(intent);
                    break;
                }
                case "color": {
                    // Pauses the video and hides both media views so the color painted on
                    // mainLayout below shows through.
                    ExoPlayer currentPlayer = this.player;
                    if (currentPlayer != null) {
                        currentPlayer.pause();
                    }
                    backgroundPlayerView.setVisibility(View.GONE);
                    backgroundImageView.setVisibility(View.GONE);

                    SharedPreferences colorPrefs = activity.getLauncherPreferences();
                    // -16777216 is opaque black (Color.BLACK), used for both colors when none is
                    // saved; brightness is a percentage.
                    int color = colorPrefs.getInt("bg_color_1", -16777216);
                    int brightness = colorPrefs.getInt("bg_color_brightness", 100);
                    boolean useGradient = colorPrefs.getBoolean("bg_color_use_gradient", false);
                    boolean mixShade = colorPrefs.getBoolean("bg_color_mix_shade", true);
                    int color2 = colorPrefs.getInt("bg_color_2", -16777216);
                    int angle = colorPrefs.getInt("bg_color_angle", 270);

                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    // Brightness scales only the HSV value. For example, brightness 50 turns a
                    // value of 0.8 into 0.4 while hue and saturation stay the same.
                    float brightnessFactor = brightness / 100.0f;
                    hsv[2] = hsv[2] * brightnessFactor;
                    int color1 = Color.HSVToColor(hsv);

                    if (useGradient) {
                        int colorB;
                        if (mixShade) {
                            // Second gradient stop is a lighter or darker shade of the first color
                            float[] shadeHsv = new float[3];
                            Color.colorToHSV(color, shadeHsv);
                            // Moves the value 0.3 toward and past the middle: 0.8 becomes 0.5 and
                            // 0.2 also becomes 0.5, so the result stays between 0 and 1 before
                            // brightness is applied to it.
                            shadeHsv[2] = shadeHsv[2] > 0.5f ? shadeHsv[2] - 0.3f : shadeHsv[2] + 0.3f;
                            shadeHsv[2] *= brightnessFactor;
                            colorB = Color.HSVToColor(shadeHsv);
                        } else {
                            float[] secondHsv = new float[3];
                            Color.colorToHSV(color2, secondHsv);
                            secondHsv[2] = secondHsv[2] * brightnessFactor;
                            colorB = Color.HSVToColor(secondHsv);
                        }

                        GradientDrawable.Orientation orientation;
                        // Maps the saved angle, in 45 degree steps, to a gradient direction. The
                        // default 270 gives RIGHT_LEFT, and any value off the eight steps, such as
                        // 30, falls back to BOTTOM_TOP like 0.
                        switch (angle) {
                            case 0:
                                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                                break;
                            case 45:
                                orientation = GradientDrawable.Orientation.BL_TR;
                                break;
                            case 90:
                                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                                break;
                            case 135:
                                orientation = GradientDrawable.Orientation.TL_BR;
                                break;
                            case 180:
                                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                                break;
                            case 225:
                                orientation = GradientDrawable.Orientation.TR_BL;
                                break;
                            case 270:
                                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                                break;
                            case 315:
                                orientation = GradientDrawable.Orientation.BR_TL;
                                break;
                            default:
                                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                                break;
                        }

                        // The gradient runs from the scaled first color to colorB in that
                        // direction.
                        mainLayout.setBackground(new GradientDrawable(orientation, new int[]{color1, colorB}));
                    } else {
                        mainLayout.setBackgroundColor(color1);
                    }
                    break;
                }
                case "local": {
                    // For local, nothing changes when no address has been saved.
                    String uriStr = prefs.getString("bg_uri", null);
                    if (uriStr != null) {
                        Uri uri = Uri.parse(uriStr);
                        this.applyBackground(uri, (Boolean) null);
                    }
                    break;
                }
                case "wallhaven": {
                    Intent intent = new Intent((Context) activity, WallhavenRotationService.class);
                    intent.setAction("ACTION_START");
                    activity.startService(intent);
                    break;
                }
                case "default": {
                    // The bundled raw video is forced to play as video, which skips detection.
                    Uri defaultUri = RawResourceDataSource.buildRawResourceUri(R.raw.bg_video);
                    this.applyBackground(defaultUri, Boolean.TRUE);
                    break;
                }
                default:
                    break;
            }
        }

        // Queues the update task after every type unless the handler already holds a message with
        // code 0; removing it first keeps a single pending copy.
        if (!handler.hasMessages(0)) {
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    /**
     * Places the sun or moon on the arc by the current time. SearchHelper.sunriseMinutes and
     * sunsetMinutes are used as minutes after midnight: day runs from sunrise to sunset inclusive,
     * and night runs from sunset through midnight to sunrise.
     */
    public final void updateSunMoonState() {
        long sunrise = (long) SearchHelper.sunriseMinutes;
        long sunset = (long) SearchHelper.sunsetMinutes;
        // Day length in minutes; midnight holds the minutes from sunset to the end of the day, and
        // nightDuration the whole night.
        long sunriseDuration = sunset - sunrise;
        long midnight = 1440L - sunset;
        long nightDuration = sunrise + midnight;
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, giving minutes since midnight in
        // the device's time zone.
        long currentMinutes = (long) (calendar.get(11) * 60 + calendar.get(12));
        int isDuringSunrisePeriod = currentMinutes <= sunset && sunrise <= currentMinutes ? 1 : 0;

        float progress;
        if (isDuringSunrisePeriod != 0) {
            // Example: sunrise 360, sunset 1080 and 12:00 (720) give (720 - 360) / 720 = 0.5. A
            // zero-length day falls back to the midpoint.
            progress = sunriseDuration > 0 ? ((currentMinutes - sunrise) / (float) sunriseDuration) : 0.5f;
        } else {
            float progress1;
            // Example with the same times at 02:00 (120): it is before sunset, so elapsed is 120 +
            // 360 = 480 of a 720-minute night, giving progress 0.667.
            long elapsedSinceSunset = currentMinutes >= sunset ? (currentMinutes - sunset) : (currentMinutes + midnight);
            if (nightDuration > 0) {
                progress1 = elapsedSinceSunset / (float) nightDuration;
            } else {
                progress1 = 0.5f;
            }
            progress = progress1;
        }

        // Only the upper end is capped, at 1.
        float clampedProgress = Closeables.coerceAtMost(progress, 1.0f);
        celestialArcView.setCelestialProgress(clampedProgress);
        celestialArcView.post(new BackgroundTransitionTask(this, (byte) 0));
        Context ctx = this.activity;

        if (isDuringSunrisePeriod != 0) {
            // The orange sun is used within the first or last 15 percent of the day. With a
            // 720-minute day, that is before minute 108 after sunrise or after minute 612.
            String sunName = clampedProgress < 0.15f || clampedProgress > 0.85f ? "sun_orange" : "sun_yellow";
            // getIdentifier returns 0 when no drawable has that name, and R.drawable.sun is used
            // instead; clearing the filter removes the white tint a moon icon may have left.
            int resId = ctx.getResources().getIdentifier(sunName, "drawable", ctx.getPackageName());
            sunMoonIcon.setImageResource(resId == 0 ? R.drawable.sun : resId);
            sunMoonIcon.clearColorFilter();
            return;
        }

        // Works out the moon's age in days from today's date. Fields 1, 2 and 5 are YEAR, MONTH
        // (counted from 0) and DAY_OF_MONTH.
        Calendar calendar1 = Calendar.getInstance();
        int year = calendar1.get(1);
        int monthIndex = calendar1.get(2);
        int month = monthIndex + 1;
        int day = calendar1.get(5);
        // January and February count as months 13 and 14 of the previous year
        if (month <= 2) {
            year--;
            month = monthIndex + 13;
        }
        int century = year / 100;
        // Gregorian correction; for example, century 20 gives 2 - 20 + 5 = -13.
        int gregorianCorrection = 2 - century + century / 4;
        year += 4716;
        // Julian day, then number of lunations since a reference new moon
        double julianDay = (int) (year * 365.25) + (int) ((month + 1) * 30.6001) + day + gregorianCorrection - 1524.5;
        // Mean length of a lunar month in days; the fractional part of newMoons times this gives
        // the days since the last new moon.
        double change = 29.530588;
        double newMoons = (julianDay - 2451550.1) / change;
        double moonAge = (newMoons - (int) newMoons) * change;
        // Before the reference date the fraction is negative, so one month is added to keep the
        // age between 0 and 29.53.
        if (moonAge < 0.0) {
            moonAge += change;
        }

        // Ages under 1 day, or from 28.5 on, keep ic_moon_new; the bands in between mirror each
        // other around dolunay, which covers 13.8 to 15.8.
        String iconName = "ic_moon_new";
        if (moonAge >= 1.0) {
            if (moonAge < 6.4) {
                iconName = "hilal";
            } else if (moonAge < 10.4) {
                iconName = "yarimay";
            } else if (moonAge < 13.8) {
                iconName = "siskinay";
            } else if (moonAge < 15.8) {
                iconName = "dolunay";
            } else if (moonAge < 19.2) {
                iconName = "siskinay";
            } else if (moonAge < 23.2) {
                iconName = "yarimay";
            } else if (moonAge < 28.5) {
                iconName = "hilal";
            }
        }

        int resId = ctx.getResources().getIdentifier(iconName, "drawable", ctx.getPackageName());
        // A missing drawable falls back to R.drawable.dolunay.
        sunMoonIcon.setImageResource(resId == 0 ? R.drawable.dolunay : resId);
        // Only ic_moon_new gets past the four excluded names: -1 is opaque white, and SRC_IN
        // paints the icon's shape white.
        if (!iconName.equals("dolunay") && !iconName.equals("hilal") && !iconName.equals("siskinay") && !iconName.equals("yarimay")) {
            sunMoonIcon.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            return;
        }
        sunMoonIcon.clearColorFilter();
    }

    /**
     * Shows one address as the background. isVideo set to true or false forces the view; null asks
     * for detection.
     */
    public final void applyBackground(android.net.Uri uri, Boolean isVideo) {
        // An address that is blank after trimming is logged and ignored.
        String uriStr = StringUtils.trim(uri.toString()).toString();
        if (uriStr.length() == 0) {
            android.util.Log.w("BackgroundController", "Attempted to apply empty background URI");
            return;
        }

        // The lowercased copies are used only for comparison and detection; the original uri is
        // what gets loaded.
        String newUri = uriStr.toLowerCase(java.util.Locale.ROOT);
        String currentUri = "";
        ExoPlayer currentPlayer = this.player;

        // currentUri stays empty when there is no player, or when it holds no media item with a
        // local configuration.
        if (currentPlayer != null) {
            MediaItem mediaItem = currentPlayer.getCurrentMediaItem();

            if (mediaItem != null) {
                MediaItem.LocalConfiguration localConfig = mediaItem.localConfiguration;

                if (localConfig != null) {
                    android.net.Uri currentUriObj = localConfig.uri;

                    if (currentUriObj != null) {
                        currentUri = currentUriObj.toString().toLowerCase(java.util.Locale.ROOT);
                    }
                }
            }
        }

        String newPathFile;
        String currentPathFile;
        if (newUri.startsWith("rawresource")) {
            newPathFile = StringUtils.substringAfterLast(newUri, "/", newUri);
            currentPathFile = StringUtils.substringAfterLast(currentUri, "/", currentUri);
        } else {
            newPathFile = newUri;
            currentPathFile = currentUri;
        }

        // Returns early only when the same media is already playing; a paused or stopped player
        // reloads it.
        if (newPathFile.equals(currentPathFile) && player != null && player.isPlaying()) {
            return;
        }

        boolean resolvedIsVideo;
        if (isVideo != null) {
            resolvedIsVideo = isVideo;
        } else {
            // Any of these substrings marks video; for example, clip.MP4 matches .mp4 after
            // lowercasing. Otherwise the ContentResolver MIME type decides, and a null type or any
            // exception means image.
            if (!(newUri.contains("video") ||
                    newUri.contains(".mp4") || newUri.contains(".mkv") || newUri.contains(".mov") ||
                    newUri.contains(".webm") || newUri.contains(".m3u8") || newUri.contains("googlevideo") ||
                    newUri.contains("rawresource") || newUri.contains("android.resource"))) {
                try {
                    String type = activity.getContentResolver().getType(uri);
                    isVideo = type != null && type.startsWith("video");
                } catch (Exception e) {
                    isVideo = false;
                }
            } else {
                isVideo = true;
            }
            resolvedIsVideo = isVideo;
        }

        final boolean finalIsVideo = resolvedIsVideo;

        // All view and player changes run on the UI thread; runOnUiThread runs the block at once
        // when already on it.
        activity.runOnUiThread(() -> {
            // Update UI components
            if (finalIsVideo) {
                PlayerView videoView = backgroundPlayerView;
                videoView.setVisibility(View.VISIBLE);
                backgroundImageView.setVisibility(View.GONE);
                MediaItem mediaItem = MediaItem.fromUri(uri);

                // Every video shown here loops, whatever repeat mode applyBackgroundType set.
                if (player != null) {
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                    player.setMediaItem(mediaItem);
                    player.prepare();
                    player.setPlayWhenReady(true);
                }
            } else {
                ImageView imageView = backgroundImageView;
                imageView.setVisibility(View.VISIBLE);
                backgroundPlayerView.setVisibility(View.GONE);
                if (player != null) {
                    // Stopping the player keeps a hidden video from playing behind the picture.
                    player.stop();
                }
                // setImageURI opens only content, file and resource addresses: web addresses are
                // fetched by Glide. Clearing first keeps a slower web load from replacing a later picture.
                Glide.with(activity).clear(imageView);
                if (newUri.startsWith("http://") || newUri.startsWith("https://")) {
                    Glide.with(activity).load(uri).into(imageView);
                } else {
                    imageView.setImageURI(uri);
                }
            }
        });
    }
}
