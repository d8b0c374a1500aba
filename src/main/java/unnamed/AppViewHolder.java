/*
 * Holds the icon, name and privacy-status views of one list row, looked up once when the holder is
 * created so binding code can reach them without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnezo.launcher.R;

public final class AppViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView appName;
    public final ImageView appIcon;
    public final ImageView privacyStatus;

    public AppViewHolder(View view) {
        super(view);
        final View viewById = view.findViewById(R.id.imgAppIcon);
        // getClass() on a null lookup result throws NullPointerException, so a row layout missing
        // any of the three ids fails here rather than at bind time.
        viewById.getClass();
        this.appIcon = (ImageView) viewById;
        final View viewById2 = view.findViewById(R.id.txtAppName);
        viewById2.getClass();
        this.appName = (TextView) viewById2;
        final View viewById3 = view.findViewById(R.id.imgPrivacyStatus);
        viewById3.getClass();
        this.privacyStatus = (ImageView) viewById3;
    }
}
