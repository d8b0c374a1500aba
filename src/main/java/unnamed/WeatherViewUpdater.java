/*
 * Fills a weather panel on whatever thread runs it, in one of two modes picked by the constructor
 * overload. Kind 0 treats items as DailyForecast entries and builds one row per day with date, day
 * name, high and low temperatures, and an icon. Kind 1 treats items as HourlyForecast entries: it
 * feeds their temperatures to the WeatherGraphView, then builds one row per hour with time and
 * icon. Both modes first clear the loading state, then set the provider and city labels. Any view
 * the layout lacks is skipped instead of failing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnezo.launcher.R;
import com.solnezo.launcher.WeatherGraphView;

import java.util.ArrayList;
import java.util.Iterator;

public final class WeatherViewUpdater implements Runnable {
    /**
     * 0 means daily rows and 1 means hourly graph plus rows. Only the constructor's parameter
     * order sets it.
     */
    public final byte kind;
    public final String cityName;
    public final ToolboxManager toolboxManager;
    /**
     * The list is untyped, and run() casts each element to the type its mode expects, so an item
     * of the wrong type throws ClassCastException.
     */
    public final ArrayList items;
    public final String providerName;
    public final View view;

    /**
     * Kind 1 (hourly): the list comes before provider and city.
     */
    public WeatherViewUpdater(ToolboxManager toolboxManager, View view, ArrayList items, String providerName, String cityName) {
        this.kind = 1;
        this.toolboxManager = toolboxManager;
        this.view = view;
        this.items = items;
        this.providerName = providerName;
        this.cityName = cityName;
    }

    /**
     * Kind 0 (daily): the list comes last.
     */
    public WeatherViewUpdater(ToolboxManager toolboxManager, View view, String providerName, String cityName, ArrayList items) {
        this.kind = 0;
        this.toolboxManager = toolboxManager;
        this.view = view;
        this.providerName = providerName;
        this.cityName = cityName;
        this.items = items;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        String cityName = this.cityName;
        String providerName = this.providerName;
        ArrayList items = this.items;
        View view = this.view;
        ToolboxManager toolboxManager = this.toolboxManager;
        switch (kind) {
            case 0:
                // The loading state is cleared before the content is filled.
                ToolboxManager.setWeatherLoading(view, false);
                TextView providerText = (TextView) view.findViewById(R.id.txtProviderName);
                if (providerText != null) {
                    providerText.setText(providerName);
                }
                TextView cityText = (TextView) view.findViewById(R.id.txtCityName);
                if (cityText != null) {
                    cityText.setText(cityName);
                }
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.labelsContainer);
                if (linearLayout != null) {
                    // Old rows are removed first, so running the updater again replaces the list
                    // instead of appending to it.
                    linearLayout.removeAllViews();
                    LayoutInflater from = LayoutInflater.from(toolboxManager.activity);
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        DailyForecast dailyForecast = (DailyForecast) it.next();
                        // The container is passed as parent so the row gets its layout params, but
                        // attachToRoot is false, and the row is added explicitly once its fields
                        // are set.
                        View inflate = from.inflate(R.layout.item_weather_daily, (ViewGroup) linearLayout, false);
                        TextView dateText = (TextView) inflate.findViewById(R.id.txtDate);
                        if (dateText != null) {
                            dateText.setText(dailyForecast.date);
                        }
                        TextView dayText = (TextView) inflate.findViewById(R.id.txtDay);
                        if (dayText != null) {
                            dayText.setText(dailyForecast.day);
                        }
                        TextView tempsText = (TextView) inflate.findViewById(R.id.txtTemps);
                        if (tempsText != null) {
                            // Builds "high° low°". Example: 21 and 12 give "21° 12°".
                            StringBuilder sb = new StringBuilder();
                            sb.append(dailyForecast.highTemp);
                            sb.append("° ");
                            sb.append(dailyForecast.lowTemp);
                            sb.append('°');
                            tempsText.setText(sb.toString());
                        }
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgIcon);
                        if (imageView != null) {
                            toolboxManager.setWeatherIcon(imageView, dailyForecast.icon);
                        }
                        linearLayout.addView(inflate);
                    }
                    return;
                }
                return;
            default:
                ToolboxManager.setWeatherLoading(view, false);
                WeatherGraphView weatherGraphView = (WeatherGraphView) view.findViewById(R.id.weatherGraph);
                if (weatherGraphView != null) {
                    // Temperatures are collected in item order, so the graph's points follow the
                    // same order as the rows below it.
                    ArrayList temperatures = new ArrayList(CollectionUtils2.sizeOrDefault(10, items));
                    Iterator temperatureIterator = items.iterator();
                    while (temperatureIterator.hasNext()) {
                        temperatures.add(Integer.valueOf(((HourlyForecast) temperatureIterator.next()).temperature));
                    }
                    weatherGraphView.setData(temperatures);
                }
                TextView hourlyProviderText = (TextView) view.findViewById(R.id.txtProviderName);
                if (hourlyProviderText != null) {
                    hourlyProviderText.setText(providerName);
                }
                TextView hourlyCityText = (TextView) view.findViewById(R.id.txtCityName);
                if (hourlyCityText != null) {
                    hourlyCityText.setText(cityName);
                }
                LinearLayout hourlyContainer = (LinearLayout) view.findViewById(R.id.labelsContainer);
                if (hourlyContainer != null) {
                    hourlyContainer.removeAllViews();
                    LayoutInflater hourlyInflater = LayoutInflater.from(toolboxManager.activity);
                    Iterator hourlyIterator = items.iterator();
                    while (hourlyIterator.hasNext()) {
                        HourlyForecast hourlyForecast = (HourlyForecast) hourlyIterator.next();
                        // Each hourly row shows time and icon only. The temperatures appear on the
                        // graph instead.
                        View hourlyItem = hourlyInflater.inflate(R.layout.item_weather_hourly, (ViewGroup) hourlyContainer, false);
                        TextView timeText = (TextView) hourlyItem.findViewById(R.id.txtTime);
                        if (timeText != null) {
                            timeText.setText(hourlyForecast.time);
                        }
                        ImageView hourlyIcon = (ImageView) hourlyItem.findViewById(R.id.imgIcon);
                        if (hourlyIcon != null) {
                            toolboxManager.setWeatherIcon(hourlyIcon, hourlyForecast.icon);
                        }
                        hourlyContainer.addView(hourlyItem);
                    }
                    return;
                }
                return;
        }
    }
}
