/*
 * Runnable with two jobs chosen by mode. Mode 0 hides a WebView, shows an image and three other
 * views, and moves focus to a button. Any other mode starts a weather load for a named provider.
 * Most providers become a WeatherTask on the repository's executor with a provider-specific mode
 * byte, openmeteo loads directly through the repository, and any other name is resolved by country
 * code. Failures while dispatching are posted to the repository's main handler as an error for the
 * callback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.Executor;

public final class WeatherFetchTask implements Runnable {
    public final byte mode;
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;
    public final Object slot4;
    public final Object slot5;
    public final Object slot6;

    /**
     * What each slot holds depends on mode. In mode 0: WebView, ImageView, View, two TextViews,
     * Button. Otherwise: provider name, WeatherRepository, Context, a String handed on to the
     * loaders, ResultCallback3, SharedPreferences.
     */
    public WeatherFetchTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, byte b) {
        this.mode = b;
        this.slot1 = obj;
        this.slot2 = obj2;
        this.slot3 = obj3;
        this.slot4 = obj4;
        this.slot5 = obj5;
        this.slot6 = obj6;
    }

    @Override
    public final void run() {
        String string;
        byte b = this.mode;
        // Slots are read in reverse, so obj6 holds slot1 and obj holds slot6.
        Object obj = this.slot6;
        Object obj2 = this.slot5;
        Object obj3 = this.slot4;
        Object obj4 = this.slot3;
        Object obj5 = this.slot2;
        Object obj6 = this.slot1;

        switch (b) {
            case 0:
                WebView webView = (WebView) obj6;
                ImageView imageView = (ImageView) obj5;
                View view = (View) obj4;
                TextView textView = (TextView) obj3;
                TextView textView2 = (TextView) obj2;
                Button button = (Button) obj;
                webView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
                // Focus moves to the button only after the views are shown, since a hidden view
                // cannot take focus.
                button.requestFocus();
                return;
            default:
                String str = (String) obj6;
                WeatherRepository weatherRepository = (WeatherRepository) obj5;
                Executor executor = weatherRepository.executor;
                Context context = (Context) obj4;
                String str2 = (String) obj3;
                ResultCallback3 callback = (ResultCallback3) obj2;
                SharedPreferences sharedPreferences = (SharedPreferences) obj;
                // The start time is taken before dispatch; only the country-code branch passes it
                // on, to WeatherResultCallback.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // A null provider name makes this String switch throw NullPointerException,
                    // which the catch below turns into an error callback.
                    switch (str) {
                        case "tomorrow":
                            executor.execute(new WeatherTask(str2, weatherRepository, context, callback, (byte) 2));
                            break;
                        case "openweather":
                            executor.execute(new WeatherTask(str2, weatherRepository, context, callback, (byte) 4));
                            break;
                        case "mgm":
                            executor.execute(new WeatherTask(str2, weatherRepository, context, callback, (byte) 1));
                            break;
                        case "avwx":
                            executor.execute(new WeatherTask(str2, weatherRepository, context, callback, (byte) 5));
                            break;
                        case "metno":
                            executor.execute(new WeatherTask(str2, weatherRepository, context, callback, (byte) 6));
                            break;
                        case "openmeteo":
                            weatherRepository.loadWeather(context, str2, callback);
                            break;
                        case "weatherbit":
                            executor.execute(new WeatherTask(str2, weatherRepository, context, callback, (byte) 0));
                            break;
                        default:
                            // Unrecognised names use the saved detected_country_code and fall back
                            // to the device locale's country; a stored null becomes an empty
                            // string so the comparison below cannot throw.
                            String string2 = sharedPreferences.getString("detected_country_code", Locale.getDefault().getCountry());
                            if (string2 == null) {
                                string = "";
                            } else {
                                string = string2;
                            }
                            // For TR, in any letter case, the same loader mode as mgm runs, with
                            // the callback wrapped together with the start time, repository,
                            // context and string.
                            if (string.equalsIgnoreCase("TR")) {
                                WeatherResultCallback tagged = new WeatherResultCallback(weatherRepository, callback, currentTimeMillis, context, str2);
                                executor.execute(new WeatherTask(str2, weatherRepository, context, tagged, (byte) 1));
                                return;
                            } else {
                                weatherRepository.loadWeather(context, str2, callback);
                                return;
                            }
                    }
                    System.currentTimeMillis();
                    return;
                } catch (Exception e) {
                    // Errors reach the callback through the main handler, so it runs on that
                    // handler's thread and not on the thread running this task.
                    weatherRepository.mainHandler.post(new WeatherErrorPoster(callback, e, (byte) 7));
                    return;
                }
        }
    }
}
