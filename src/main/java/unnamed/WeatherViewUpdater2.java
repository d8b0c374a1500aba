/*
 * Writes one weather snapshot into the views under root. It turns the loading state off first,
 * then fills each TextView, using "--" or "---" where a value is null, and finally has the
 * controller set the icon from iconCode. Every value is fixed at construction, so running the task
 * again redraws the same snapshot.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnezo.launcher.R;

import java.util.Arrays;
import java.util.Locale;

public final class WeatherViewUpdater2 implements Runnable {
   public final ToolboxManager weatherController;
   public final FrameLayout root;
   /**
    * Whole degrees shown with a degree sign, for example 21 becomes 21°.
    */
   public final int temperature;
   public final String description;
   public final String cityName;
   /**
    * The boxed Integer and Double fields may be null; each view then shows a placeholder instead
    * of a number.
    */
   public final Integer feelsLike;
   public final String providerName;
   public final Integer humidity;
   public final Integer pressure;
   public final Integer precipProb;
   public final Double visibility;
   public final String iconCode;
   public final Double windSpeed;
   public final String windDirection;

   public WeatherViewUpdater2(ToolboxManager weatherController, FrameLayout root, int temperature, String description, String cityName, Integer feelsLike, String providerName, Integer humidity, Integer pressure, Integer precipProb, Double visibility, String iconCode, Double windSpeed, String windDirection) {
      this.weatherController = weatherController;
      this.root = root;
      this.temperature = temperature;
      this.description = description;
      this.cityName = cityName;
      this.feelsLike = feelsLike;
      this.providerName = providerName;
      this.humidity = humidity;
      this.pressure = pressure;
      this.precipProb = precipProb;
      this.visibility = visibility;
      this.iconCode = iconCode;
      this.windSpeed = windSpeed;
      this.windDirection = windDirection;
   }

   @Override
   public final void run() {
      View layout = this.root;
      // The loading indicator is switched off before any value is written.
      ToolboxManager.setWeatherLoading(layout, false);
      TextView label = (TextView)layout.findViewById(R.id.txtTemperature);
      // Most lookups are null-checked, so a layout that lacks a view just skips it.
      if (label != null) {
         label.setText(temperature + "\u00b0");
      }

      label = (TextView)layout.findViewById(R.id.txtWeatherDesc);
      if (label != null) {
         String desc = description;
         if (desc == null) {
            // A missing description shows three dashes, unlike the two used for numeric fields.
            desc = "---";
         }
         label.setText(desc);
      }

      label = (TextView)layout.findViewById(R.id.txtCityName);
      if (label != null) {
         label.setText(cityName);
      }

      label = (TextView)layout.findViewById(R.id.txtFeelsLike);
      if (feelsLike != null) {
         // feelsLike fills the feels_like_label format string; 0 is View.VISIBLE and 8 is
         // View.GONE, so when null the line disappears and takes no space.
         label.setText(weatherController.activity.getString(R.string.feels_like_label, feelsLike));
         label.setVisibility(0);
      } else {
         label.setVisibility(8);
      }

      label = (TextView)layout.findViewById(R.id.txtProviderName);
      if (label != null) {
         label.setText(providerName);
      }

      label = (TextView)layout.findViewById(R.id.txtHumidity);
      if (label != null) {
         // Example: humidity 65 shows 65%, and null shows --.
         label.setText(humidity != null ? humidity.intValue() + "%" : "--");
      }

      label = (TextView)layout.findViewById(R.id.txtPressure);
      if (label != null) {
         // Pressure is shown as given with an hPa suffix, for example 1013 hPa.
         label.setText(pressure != null ? pressure + " hPa" : "--");
      }

      TextView txtWind = (TextView)layout.findViewById(R.id.txtWind);
      if (txtWind != null) {
         String speed;
         // A NaN speed is treated like a missing one. Locale.US keeps a dot as decimal separator,
         // so 12.34 shows as 12.3 km/h.
         if (windSpeed != null && !Double.isNaN(windSpeed)) {
            speed = String.format(Locale.US, "%.1f km/h", Arrays.copyOf(new Object[]{windSpeed}, 1));
         } else {
            speed = "--";
         }
         // The wind direction, when present, is appended after a single space.
         txtWind.setText(windDirection != null ? StringFormatter.concat(speed, " ", windDirection) : speed);
         txtWind.setTextColor(Color.parseColor("#4CAF50")); // verde
      }

      label = (TextView)layout.findViewById(R.id.txtPrecipProb);
      if (label != null) {
         label.setText(precipProb != null ? precipProb + "%" : "--");
      }

      label = (TextView)layout.findViewById(R.id.txtVisibility);
      if (label != null) {
         String visStr = "--";
         if (visibility != null) {
            // Rounded to one decimal, for example 9.87 becomes 9.9 km.
            visStr = String.format(Locale.US, "%.1f km", Arrays.copyOf(new Object[]{visibility}, 1));
         }
         label.setText(visStr);
      }

      ImageView imgIcon = (ImageView)layout.findViewById(R.id.imgWeatherIcon);
      if (imgIcon != null) {
         // Choosing the image for iconCode is left to the controller.
         weatherController.setWeatherIcon(imgIcon, iconCode);
      }

   }
}
