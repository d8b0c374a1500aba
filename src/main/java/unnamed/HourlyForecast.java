package unnamed;

/** One row of the hourly weather widget: "HH:mm", temperature in °C and the icon code. */
public final class HourlyForecast {
    public final String time;
    public final int temperature;
    public final String icon;

    public HourlyForecast(String time, int temperature, String icon) {
        this.time = time;
        this.temperature = temperature;
        this.icon = icon;
    }
}
