package unnamed;

import android.graphics.Color;

import com.solnezo.launcher.BackgroundController;
import com.solnezo.launcher.MainActivity;

/**
 * State of the atmosphere background: the sunrise and sunset minutes of the sun/moon arc, the
 * night colours of the sky, and the weather mode set from the last weather result, which tints
 * the sky colours (clear 0, cloudy 1, rain 2, storm 3, snow 4, fog 5).
 */
public final class SearchHelper {
    /** Minutes since midnight on this device's clock: 06:00 and 18:00 until updateSunTimes has a place. */
    public static int sunriseMinutes = 360;
    public static int sunsetMinutes = 1080;

    public static int nightTopColor = Color.parseColor("#0B1026");
    public static int nightLowerColor = Color.parseColor("#1B2A4A");
    public static int nightBottomColor = Color.parseColor("#2C3E63");

    public static int mode;

    private SearchHelper() {
    }

    /**
     * Sets the sunrise and sunset minutes for the weather location (lat, lon) on the day of time, through
     * SunriseCalculator. A day without sunrise is all night (both 1440), one without sunset all day (0 and 1440).
     */
    public static void updateSunTimes(double lat, double lon, long time) {
        if (SunriseCalculator.instance == null) {
            SunriseCalculator.instance = new SunriseCalculator();
        }
        SunriseCalculator calculator = SunriseCalculator.instance;
        synchronized (calculator) {
            calculator.calculate(time, lat, lon);
            if (calculator.riseTime == -1) {
                sunriseMinutes = calculator.isNight ? 1440 : 0;
                sunsetMinutes = 1440;
                return;
            }
            int sunrise = minutesOfDay(calculator.riseTime);
            int sunset = minutesOfDay(calculator.setTime);
            // A day that runs over midnight on this clock ends (or starts) at midnight: the arc holds one day.
            if (sunset < sunrise) {
                if (sunset < 1440 - sunrise) {
                    sunset = 1440;
                } else {
                    sunrise = 0;
                }
            }
            sunriseMinutes = sunrise;
            sunsetMinutes = sunset;
        }
    }

    private static int minutesOfDay(long time) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(java.util.Calendar.HOUR_OF_DAY) * 60 + calendar.get(java.util.Calendar.MINUTE);
    }

    /**
     * Sets the weather mode from a weather icon code ("01d", "10n", ...) and redraws the
     * atmosphere sky at once when it is the current background.
     */
    public static void applyCondition(MainActivity activity, String condition) {
        String prefix = condition != null && condition.length() >= 2 ? condition.substring(0, 2) : "";
        switch (prefix) {
            case "02":
            case "03":
            case "04":
                mode = 1;
                break;
            case "09":
            case "10":
                mode = 2;
                break;
            case "11":
                mode = 3;
                break;
            case "13":
                mode = 4;
                break;
            case "50":
                mode = 5;
                break;
            default:
                mode = 0;
                break;
        }
        BackgroundController controller = activity.backgroundController;
        if (controller != null && "atmosphere".equals(activity.getLauncherPreferences().getString("bg_type", "default"))) {
            controller.handler.removeCallbacks(controller.updateRunnable);
            controller.handler.post(controller.updateRunnable);
        }
    }

    /** The sky colours tinted for the weather mode: clear skies keep them as they are. */
    public static GradientColors adjustColors(GradientColors colors) {
        int tint;
        float amount;
        switch (mode) {
            case 1:
                tint = Color.parseColor("#8A9099");
                amount = 0.25f;
                break;
            case 2:
                tint = Color.parseColor("#4A5560");
                amount = 0.4f;
                break;
            case 3:
                tint = Color.parseColor("#2B2F36");
                amount = 0.55f;
                break;
            case 4:
                tint = Color.parseColor("#D8DEE6");
                amount = 0.35f;
                break;
            case 5:
                tint = Color.parseColor("#A7ADB3");
                amount = 0.45f;
                break;
            default:
                return colors;
        }
        return new GradientColors(ColorMath.interpolate(colors.topColor, tint, amount),
                ColorMath.interpolate(colors.upperColor, tint, amount),
                ColorMath.interpolate(colors.lowerColor, tint, amount),
                ColorMath.interpolate(colors.bottomColor, tint, amount));
    }
}
