/*
 * RecyclerView holder that looks up the banner image, lock icon, locked overlay and name label
 * once, when the holder is created. Binding code can then set them without calling findViewById
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.R;

// 앱 카드 1개의 자식 View 참조 묶음.
public final class AppCardViewHolder extends RecyclerView.ViewHolder {
    public final ImageView bannerImage;
    public final ImageView lockStatusImage;
    public final View lockedOverlay;
    public final TextView appNameText;

    public AppCardViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.imgBanner);
        // getClass() serves as a null check: if the layout lacks this id, construction throws
        // NullPointerException right away instead of failing later during binding. The same
        // pattern follows for each view below.
        findViewById.getClass();
        this.bannerImage = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.imgLockStatus);
        findViewById2.getClass();
        this.lockStatusImage = (ImageView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.viewLockedOverlay);
        findViewById3.getClass();
        this.lockedOverlay = findViewById3;
        View findViewById4 = itemView.findViewById(R.id.txtAppName);
        findViewById4.getClass();
        this.appNameText = (TextView) findViewById4;
        // Lets the card take focus even in touch mode, so it can be highlighted and navigated by
        // focus.
        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(true);
    }
}
