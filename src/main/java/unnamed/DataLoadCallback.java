/*
 * Receives results from weather, product-detail and earthquake loads and feeds them into the main
 * screen through the host manager. The type byte, fixed at construction, picks one branch per
 * callback: onWeatherUpdated switches on 1 to 4 and onError on 0 to 3, each with a default, so one
 * type value reaches differently named branches in the two switches. Some error branches start a
 * new fetch and pass a callback back in, so one failed load can lead to a later onWeatherUpdated
 * call. Earthquake results are compared with the host's pendingItems list before the screen is
 * refreshed.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

import java.util.ArrayList;

public final class DataLoadCallback implements ProductListener, ErrorListener, EarthquakeListener {
    /**
     * Selects the branch in onWeatherUpdated and onError; values outside the listed cases fall to
     * each switch's default.
     */
    public final byte type;
    public final ToolboxManager host;

    private void logInfo(String message) {
    }

    private void logWarning(String message) {
    }

    private void logError(String message) {
    }

    public DataLoadCallback(ToolboxManager manager, byte type) {
        this.type = type;
        this.host = manager;
    }

    /**
     * Branch for type 1: shows the report, stores the city as manual_city unless the user fixed a
     * location, and finally posts status task kind 6.
     */
    private void onWeatherUpdatedGoRestoreLocation(int temperature, int fahrenheit, String condition, String cityName, String description, Integer humidity, Integer pressure, Double windSpeed, Integer feelsLike, Double uvIndex, String windDirection, Integer precipitation, Double visibility, String provider) {
        MainActivity mainActivity = host.activity;
        // A null condition or city throws NullPointerException here, before any screen or
        // preference state is touched.
        condition.getClass();
        cityName.getClass();
        // A blank city ends the update with nothing changed, so the temperature, the icon and the
        // cache all keep their old values.
        if (StringUtils.isBlank(cityName)) {
            return;
        }
        // With is_manual_location unset (default false), the reported city becomes manual_city,
        // which the error branches later read as their fallback city.
        if (!mainActivity.getLauncherPreferences().getBoolean("is_manual_location", false)) {
            mainActivity.getLauncherPreferences().edit().putString("manual_city", cityName).apply();
        }
        mainActivity.updateTemperature(temperature, fahrenheit);
        host.updateWeatherIcon(condition);
        host.saveWeatherCache(temperature, fahrenheit, condition, cityName);
        mainActivity.currentCity = cityName;
        TextView weatherCityTooltip = (TextView) mainActivity.findViewById(R.id.weatherCityTooltip);
        if (weatherCityTooltip != null) {
            weatherCityTooltip.setText(mainActivity.getString(R.string.location_label, cityName));
        }
        host.postWeatherUpdate(temperature, condition, cityName, description, humidity, pressure, windSpeed, feelsLike, windDirection, precipitation, visibility, provider);
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        mainActivity.runOnUiThread(new StatusUpdateTask(host, (byte) 6));
    }

    /**
     * Branch for type 2: the type 1 steps plus SearchHelper.applyCondition, status task kind 5
     * instead of 6, and hiding the weather alert box at the end.
     */
    private void onWeatherUpdatedGoApplyWeatherUpdate(int temperature, int fahrenheit, String condition, String cityName, String description, Integer humidity, Integer pressure, Double windSpeed, Integer feelsLike, Double uvIndex, String windDirection, Integer precipitation, Double visibility, String provider) {
        MainActivity mainActivity = host.activity;
        condition.getClass();
        cityName.getClass();
        if (StringUtils.isBlank(cityName)) {
            return;
        }
        if (!mainActivity.getLauncherPreferences().getBoolean("is_manual_location", false)) {
            mainActivity.getLauncherPreferences().edit().putString("manual_city", cityName).apply();
        }
        mainActivity.updateTemperature(temperature, fahrenheit);
        host.updateWeatherIcon(condition);
        int i = SearchHelper.mode;
        SearchHelper.applyCondition(mainActivity, condition);
        host.saveWeatherCache(temperature, fahrenheit, condition, cityName);
        mainActivity.currentCity = cityName;
        TextView weatherCityTooltip = (TextView) mainActivity.findViewById(R.id.weatherCityTooltip);
        if (weatherCityTooltip != null) {
            weatherCityTooltip.setText(mainActivity.getString(R.string.location_label, cityName));
        }
        host.postWeatherUpdate(temperature, condition, cityName, description, humidity, pressure, windSpeed, feelsLike, windDirection, precipitation, visibility, provider);
        mainActivity.runOnUiThread(new StatusUpdateTask(host, (byte) 5));
        // The alert box is hidden only after an update with a non-blank city; a blank city returns
        // earlier and leaves the box as it was.
        TextView textView = (TextView) mainActivity.findViewById(R.id.weatherAlertBox);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Branch for type 3: updates the screen, SearchHelper and the cache like type 2, but leaves
     * manual_city untouched and posts no status task.
     */
    private void onWeatherUpdatedGoApplyWeatherUpdateMoving(int temperature, int fahrenheit, String condition, String cityName, String description, Integer humidity, Integer pressure, Double windSpeed, Integer feelsLike, Double uvIndex, String windDirection, Integer precipitation, Double visibility, String provider) {
        MainActivity mainActivity = host.activity;
        condition.getClass();
        cityName.getClass();
        if (StringUtils.isBlank(cityName)) {
            return;
        }
        mainActivity.updateTemperature(temperature, fahrenheit);
        host.updateWeatherIcon(condition);
        int i = SearchHelper.mode;
        SearchHelper.applyCondition(mainActivity, condition);
        host.saveWeatherCache(temperature, fahrenheit, condition, cityName);
        mainActivity.currentCity = cityName;
        TextView weatherCityTooltip = (TextView) mainActivity.findViewById(R.id.weatherCityTooltip);
        if (weatherCityTooltip != null) {
            weatherCityTooltip.setText(mainActivity.getString(R.string.location_label, cityName));
        }
        host.postWeatherUpdate(temperature, condition, cityName, description, humidity, pressure, windSpeed, feelsLike, windDirection, precipitation, visibility, provider);
    }

    /**
     * Branch for type 4: the plain update of temperature, icon, cache, city tooltip and posted
     * details, with no preference write, no SearchHelper call and no status task.
     */
    private void onWeatherUpdatedGoApplyWeatherUpdatePreference(int temperature, int fahrenheit, String condition, String cityName, String description, Integer humidity, Integer pressure, Double windSpeed, Integer feelsLike, Double uvIndex, String windDirection, Integer precipitation, Double visibility, String provider) {
        MainActivity mainActivity = host.activity;
        condition.getClass();
        cityName.getClass();
        if (StringUtils.isBlank(cityName)) {
            return;
        }
        mainActivity.updateTemperature(temperature, fahrenheit);
        host.updateWeatherIcon(condition);
        host.saveWeatherCache(temperature, fahrenheit, condition, cityName);
        mainActivity.currentCity = cityName;
        TextView weatherCityTooltip = (TextView) mainActivity.findViewById(R.id.weatherCityTooltip);
        if (weatherCityTooltip != null) {
            weatherCityTooltip.setText(mainActivity.getString(R.string.location_label, cityName));
        }
        host.postWeatherUpdate(temperature, condition, cityName, description, humidity, pressure, windSpeed, feelsLike, windDirection, precipitation, visibility, provider);
    }

    /**
     * Branch for type 0 and any value outside 1 to 4; its steps are the same as the type 4 branch.
     */
    private void onWeatherUpdatedGoApplyWeatherUpdateStatic(int temperature, int fahrenheit, String condition, String cityName, String description, Integer humidity, Integer pressure, Double windSpeed, Integer feelsLike, Double uvIndex, String windDirection, Integer precipitation, Double visibility, String provider) {
        MainActivity mainActivity = host.activity;
        condition.getClass();
        cityName.getClass();
        if (StringUtils.isBlank(cityName)) {
            return;
        }
        mainActivity.updateTemperature(temperature, fahrenheit);
        host.updateWeatherIcon(condition);
        host.saveWeatherCache(temperature, fahrenheit, condition, cityName);
        mainActivity.currentCity = cityName;
        TextView weatherCityTooltip = (TextView) mainActivity.findViewById(R.id.weatherCityTooltip);
        if (weatherCityTooltip != null) {
            weatherCityTooltip.setText(mainActivity.getString(R.string.location_label, cityName));
        }
        host.postWeatherUpdate(temperature, condition, cityName, description, humidity, pressure, windSpeed, feelsLike, windDirection, precipitation, visibility, provider);
    }

    /**
     * Passes all fourteen arguments unchanged to one branch; for example, a callback built with
     * type 1, as onErrorGoApplyWeatherUpdateMoving builds it, lands in
     * onWeatherUpdatedGoRestoreLocation.
     */
    @Override
    public void onWeatherUpdated(int temperature, int fahrenheit, String condition, String cityName, String description, Integer humidity, Integer pressure, Double windSpeed, Integer feelsLike, Double uvIndex, String windDirection, Integer precipitation, Double visibility, String provider) {
        switch (type) {
            case 1:
                onWeatherUpdatedGoRestoreLocation(temperature, fahrenheit, condition, cityName, description, humidity, pressure, windSpeed, feelsLike, uvIndex, windDirection, precipitation, visibility, provider);
                break;
            case 2:
                onWeatherUpdatedGoApplyWeatherUpdate(temperature, fahrenheit, condition, cityName, description, humidity, pressure, windSpeed, feelsLike, uvIndex, windDirection, precipitation, visibility, provider);
                break;
            case 3:
                onWeatherUpdatedGoApplyWeatherUpdateMoving(temperature, fahrenheit, condition, cityName, description, humidity, pressure, windSpeed, feelsLike, uvIndex, windDirection, precipitation, visibility, provider);
                break;
            case 4:
                onWeatherUpdatedGoApplyWeatherUpdatePreference(temperature, fahrenheit, condition, cityName, description, humidity, pressure, windSpeed, feelsLike, uvIndex, windDirection, precipitation, visibility, provider);
                break;
            default:
                onWeatherUpdatedGoApplyWeatherUpdateStatic(temperature, fahrenheit, condition, cityName, description, humidity, pressure, windSpeed, feelsLike, uvIndex, windDirection, precipitation, visibility, provider);
                break;
        }
    }

    /**
     * Error branch for type 1: retries by city name, using the stored manual_city or the built-in
     * default city when none is stored, and passes this callback, so the retry's result comes back
     * through the same type.
     */
    private void onErrorGoApplyWeatherUpdate(String message) {
        ToolboxManager toolboxManager = this.host;
        MainActivity mainActivity = toolboxManager.activity;
        String defaultCity = mainActivity.getLauncherPreferences().getString("manual_city", "Istanbul");
        if (defaultCity == null) {
            defaultCity = "Istanbul";
        }
        WeatherRepository locationResolver = mainActivity.getWeatherRepository();
        // If the retry also fails through onError, this branch runs again and fetches once more.
        locationResolver.fetchWeatherCallback(mainActivity, defaultCity, false, this);
    }

    /**
     * Error branch for type 2: starts a background fetch with a new type 1 callback, so its result
     * goes through the type 1 weather branch and a further error goes to the type 1 error branch,
     * a retry by city.
     */
    private void onErrorGoApplyWeatherUpdateMoving(String message) {
        MainActivity mainActivity = this.host.activity;
        WeatherRepository.fetchInBackground(mainActivity.getWeatherRepository(), mainActivity, new DataLoadCallback(this.host, (byte) 1));
    }

    /**
     * Error branch for type 3; its steps are the same as the type 1 error branch.
     */
    private void onErrorGoApplyWeatherUpdatePreference(String message) {
        ToolboxManager toolboxManager = this.host;
        MainActivity mainActivity = toolboxManager.activity;
        String defaultCity = mainActivity.getLauncherPreferences().getString("manual_city", "Istanbul");
        if (defaultCity == null) {
            defaultCity = "Istanbul";
        }
        WeatherRepository locationResolver = mainActivity.getWeatherRepository();
        locationResolver.fetchWeatherCallback(mainActivity, defaultCity, false, this);
    }

    /**
     * Error branch for type 0: only logs the message, under the tag Search.
     */
    private void onErrorGoRestoreLocation(String message) {
        Log.e("Search", "TV Detail Error: ".concat(message));
    }

    /**
     * Error branch for any type outside 0 to 3; the error is dropped.
     */
    private void onErrorGoApplyWeatherUpdateStatic(String message) {
    }

    @Override
    public void onError(String message) {
        // Example of the offset between the switches: type 2 here starts a background fetch, while
        // type 2 in onWeatherUpdated applies the update to the screen.
        switch (type) {
            case 0:
                onErrorGoRestoreLocation(message);
                break;
            case 1:
                onErrorGoApplyWeatherUpdate(message);
                break;
            case 2:
                onErrorGoApplyWeatherUpdateMoving(message);
                break;
            case 3:
                onErrorGoApplyWeatherUpdatePreference(message);
                break;
            default:
                onErrorGoApplyWeatherUpdateStatic(message);
                break;
        }
    }

    /**
     * Shows the product's detail through the host for every type value.
     */
    @Override
    public void onWeatherResult(ProductInfo product) {
        this.host.showTvDetail(product);
    }

    /**
     * Refreshes the earthquake list unless the new list looks unchanged, then filters it by the
     * stored source before handing it to the UI thread.
     */
    @Override
    public void onEarthquakesLoaded(ArrayList earthquakeItems) {
        ToolboxManager toolboxManager = this.host;
        View recyclerView = toolboxManager.earthquakeList;
        // Without a list view the items are dropped, and pendingItems keeps the older list for the
        // next comparison.
        if (recyclerView != null) {
            MainActivity mainActivity = toolboxManager.activity;
            ArrayList previousItems = toolboxManager.pendingItems;
            // Skip the refresh when the newest item is unchanged
            if (earthquakeItems.size() == previousItems.size()) {
                // Equal sizes with an empty new list means both are empty, which counts as
                // unchanged.
                if (earthquakeItems.isEmpty() && previousItems.isEmpty()) {
                    return;
                }
                // Equal size alone is not enough; the first items must also share id and time.
                // Example: previous [id A, time 10; id B] and new [id A, time 10; id C] return
                // here, while a new first item with time 11 refreshes.
                String firstId = ((EarthquakeItem) earthquakeItems.get(0)).id;
                EarthquakeItem previousFirst = (EarthquakeItem) CollectionUtilsKt.getOrNull(0, previousItems);
                if (firstId.equals(previousFirst != null ? previousFirst.id : null)) {
                    EarthquakeItem previous = (EarthquakeItem) CollectionUtilsKt.getOrNull(0, previousItems);
                    if (previous != null && ((EarthquakeItem) earthquakeItems.get(0)).time == previous.time) {
                        return;
                    }
                }
            }
            // pendingItems keeps the full unfiltered list, so later comparisons ignore the source
            // filter.
            previousItems.clear();
            previousItems.addAll(earthquakeItems);
            // With source all, the default, the incoming list object itself is shown; any other
            // value keeps only items whose source equals it exactly.
            String source = mainActivity.getLauncherPreferences().getString("earthquake_filter_source", "all");
            if (source == null) {
                source = "all";
            }
            ArrayList shownItems;
            if (source.equals("all")) {
                shownItems = earthquakeItems;
            } else {
                shownItems = new ArrayList();
                for (Object obj : earthquakeItems) {
                    if (((EarthquakeItem) obj).source.equals(source)) {
                        shownItems.add(obj);
                    }
                }
            }
            // The list view must already have a parent, or this chain throws; the grandparent is
            // passed on only when it is a View, otherwise null.
            ViewParent grandParent = recyclerView.getParent().getParent();
            View container = grandParent instanceof View ? (View) grandParent : null;
            // BackgroundTask kind 8 receives the container, the host, the list view and the
            // filtered items.
            mainActivity.runOnUiThread(new BackgroundTask(container, toolboxManager, recyclerView, shownItems, (byte) 8));
        }
    }
}
