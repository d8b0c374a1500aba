/*
 * When run, fills a show-details dialog from the ProductInfo given at construction. Text views
 * receive the rating (with a fallback), the season count, lastEpisode, cast, the overview and the
 * display name of the show's language. The dialog's status view, if present, receives the status,
 * translated when the default locale's language is "tr". castContainer is then rebuilt with an
 * image view for each of up to two network logos, loaded through Glide into the holder's activity.
 */
package unnamed;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solnezo.launcher.R;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SeasonDetailsBinder implements Runnable {
    public final TextView titleView;
    public final ProductInfo show;
    public final TextView seasonView;
    public final TextView networkView;
    public final TextView airedView;
    public final TextView overviewView;
    public final TextView languageView;
    public final Dialog dialog;
    public final LinearLayout castContainer;
    public final ToolboxManager holder;

    public SeasonDetailsBinder(TextView titleView, ProductInfo show, TextView seasonView, TextView networkView, TextView airedView, TextView overviewView, TextView languageView, Dialog dialog, LinearLayout castContainer, ToolboxManager holder) {
        this.titleView = titleView;
        this.show = show;
        this.seasonView = seasonView;
        this.networkView = networkView;
        this.airedView = airedView;
        this.overviewView = overviewView;
        this.languageView = languageView;
        this.dialog = dialog;
        this.castContainer = castContainer;
        this.holder = holder;
    }

    @Override
    public final void run() {
        ProductInfo show = this.show;
        String status = show.status;
        // An empty rating is replaced by a fixed fallback label.
        String title = show.rating.length() > 0 ? show.rating : "Genel İzleyici";
        this.titleView.setText(title);
        this.seasonView.setText(show.seasonCount + " Sezon");
        this.networkView.setText(show.lastEpisode);
        this.airedView.setText(show.cast);
        this.overviewView.setText(show.overview);
        // The code is lowercased with Locale.ROOT so a Turkish default locale cannot change
        // letters such as I, and the name is given in the default locale's language.
        String language = new Locale(show.languageCode.toLowerCase(Locale.ROOT)).getDisplayLanguage(Locale.getDefault());
        // Capitalizes the first character, since some locales give language names in lowercase;
        // for example, "français" becomes "Français". An empty name is left as is.
        if (language.length() > 0) {
            String substring = language.substring(0, 1);
            String upperCase = substring.toUpperCase(Locale.ROOT);
            language = upperCase + language.substring(1);
        }
        this.languageView.setText(language);
        boolean b = ListUtils.areEqual(Locale.getDefault().getLanguage(), "tr");
        // The status view is looked up in the dialog and may be missing, in which case no status
        // is shown.
        TextView textView = (TextView) this.dialog.findViewById(R.id.txtTvStatus);
        if (textView != null) {
            String str;
            // The hash only narrows the candidate; equals confirms the exact string. A match
            // becomes the Turkish label when b is true and otherwise stays in English. Any other
            // status, including one that only shares a hash, is shown unchanged.
            switch (status.hashCode()) {
                case -845738348:
                    str = "In Production";
                    if (!status.equals(str)) {
                        break;
                    }
                    if (b) {
                        status = "Yapım Aşamasında";
                        break;
                    }
                    status = str;
                    break;
                case -58529607:
                    str = "Canceled";
                    if (!status.equals(str)) {
                        break;
                    }
                    if (b) {
                        status = "İptal Edildi";
                        break;
                    }
                    status = str;
                    break;
                case 67099290:
                    str = "Ended";
                    if (!status.equals(str)) {
                        break;
                    }
                    if (b) {
                        status = "Bitti";
                        break;
                    }
                    status = str;
                    break;
                case 1170766244:
                    str = "Planned";
                    if (!status.equals(str)) {
                        break;
                    }
                    if (b) {
                        status = "Planlandı";
                        break;
                    }
                    status = str;
                    break;
                case 1499086309:
                    str = "Returning Series";
                    if (!status.equals(str)) {
                        break;
                    }
                    if (b) {
                        status = "Devam Ediyor";
                        break;
                    }
                    status = str;
                    break;
            }
            textView.setText(status);
        }
        // Old views are removed first so that running again does not pile up logos.
        this.castContainer.removeAllViews();
        // Only the first two entries of networks are shown.
        Iterator it = ((List) CollectionUtils.take(2, show.networks)).iterator();
        while (it.hasNext()) {
            Network2 cast = (Network2) it.next();
            ImageView castPoster = new ImageView(this.holder.activity);
            float f = this.holder.activity.getResources().getDisplayMetrics().density;
            // Sizes are in density-independent units scaled to pixels; for example, at density 2.0
            // the view is 120 by 60 pixels with 8-pixel top and bottom margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (60 * f), (int) (f * 30));
            layoutParams.setMargins(0, (int) (4 * f), 0, (int) (f * 4));
            castPoster.setLayoutParams(layoutParams);
            castPoster.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The image address is a fixed prefix joined directly with the entry's logoPath.
            Glide.with(this.holder.activity).load("https://image.tmdb.org/t/p/w92" + cast.logoPath).into(castPoster);
            this.castContainer.addView(castPoster);
        }
    }
}
