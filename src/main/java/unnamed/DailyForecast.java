package unnamed;

/** One row of the daily weather widget: day name, date, high and low in °C and the icon code. */
public final class DailyForecast {
    public final String day;
    public final int highTemp;
    public final String date;
    public final String icon;
    public final int lowTemp;

    public DailyForecast(String day, int highTemp, String date, String icon, int lowTemp) {
        this.day = day;
        this.highTemp = highTemp;
        this.date = date;
        this.icon = icon;
        this.lowTemp = lowTemp;
    }
}
