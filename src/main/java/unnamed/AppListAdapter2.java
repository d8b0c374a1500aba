/*
 * Feeds a RecyclerView from one of two fragments' app lists, chosen by mode. In mode 0 each row
 * shows an AppManagementFragment app with its banner or icon, a badge when the package is hidden,
 * and a click listener. In any other mode each card shows a ParentalControlFragment app with lock
 * indicators and an image styled from a saved corner radius. getItemCount, onCreateViewHolder and
 * onBindViewHolder all branch on the same mode, so the fragment type, the list read and the holder
 * class always agree.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.AppManagementFragment;
import com.solnezo.launcher.ParentalControlFragment;
import com.solnezo.launcher.R;

import java.util.Objects;

public final class AppListAdapter2 extends RecyclerView.Adapter {
    // 0 selects the app management list, anything else the parental control list
    public final byte mode;
    /**
     * Must be an AppManagementFragment when mode is 0 and a ParentalControlFragment otherwise;
     * every method casts it that way, and a mismatch throws ClassCastException.
     */
    public final Fragment fragment;

    public AppListAdapter2(Fragment fragment, byte b) {
        this.mode = b;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        byte b = this.mode;
        Fragment fragment = this.fragment;
        switch (b) {
            case 0:
                // The size is read live from the fragment's list on each call, and nothing is
                // cached here.
                return ((AppManagementFragment) fragment).apps.size();
            default:
                return ((ParentalControlFragment) fragment).appList.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        byte b = this.mode;
        Fragment fragment = this.fragment;
        switch (b) {
            case 0:
                AppViewHolder appHolder = (AppViewHolder) viewHolder;
                appHolder.getClass();
                AppManagementFragment appManagementFragment = (AppManagementFragment) fragment;
                AppInfo appInfo = (AppInfo) appManagementFragment.apps.get(i);
                appHolder.appName.setText(appInfo.getLabel());
                ImageView imageView = appHolder.appIcon;
                Drawable banner = appInfo.getBanner();
                // Prefers the banner and falls back to the icon only when the app has no banner.
                if (banner == null) {
                    banner = appInfo.getIcon();
                }
                imageView.setImageDrawable(banner);
                // The hidden state is matched on the package name as a string; it both sets the
                // badge and is passed to the click listener.
                boolean contains = appManagementFragment.hiddenApps.contains(appInfo.getPackageName().toString());
                appHolder.privacyStatus.setVisibility(contains ? View.VISIBLE : View.GONE);
                appHolder.itemView.setOnClickListener(new AppMenuClickListener2(appManagementFragment, appInfo, contains));
                appHolder.itemView.setOnFocusChangeListener(new FocusScaleListener(appHolder.itemView, (byte) 1));
                BaseBundle arguments = appManagementFragment.getArguments();
                String targetPkg = (arguments != null) ? arguments.getString("target_package") : null;
                // When the fragment was opened with a target_package argument naming this row's
                // package, work is posted to the row's view so it runs on a later pass of the main
                // loop rather than inside this bind call.
                if (targetPkg != null && targetPkg.equals(appInfo.getPackageName().toString())) {
                    appHolder.itemView.post(new DispatchRunnable2(appHolder, appManagementFragment, (byte) 4));
                    return;
                }
                return;
            default:
                AppCardViewHolder cardHolder = (AppCardViewHolder) viewHolder;
                cardHolder.getClass();
                ParentalControlFragment parentalControlFragment = (ParentalControlFragment) fragment;
                AppInfo appInfo2 = (AppInfo) parentalControlFragment.appList.get(i);
                cardHolder.appNameText.setText(appInfo2.getLabel());
                boolean contains2 = parentalControlFragment.lockedPackages.contains(appInfo2.getPackageName().toString());
                cardHolder.lockStatusImage.setVisibility(contains2 ? View.VISIBLE : View.GONE);
                cardHolder.lockedOverlay.setVisibility(contains2 ? View.VISIBLE : View.GONE);
                // The corner radius is read from shared preferences on every bind and defaults to
                // 2 when unset, so a changed setting appears as cards are rebound.
                int cornerRadius = cardHolder.itemView.getContext().getSharedPreferences("solnezo_prefs", 0).getInt("app_icon_corner_radius", 2);
                ImageView imageView2 = cardHolder.bannerImage;
                // Clipping to the outline is what lets the rounded outline provider actually round
                // the image's corners.
                imageView2.setClipToOutline(true);
                imageView2.setOutlineProvider(new RoundedOutlineProvider(cornerRadius));
                Drawable banner2 = appInfo2.getBanner();
                Drawable iconToSet = (banner2 == null) ? appInfo2.getIcon() : banner2;
                imageView2.setImageDrawable(iconToSet);
                // Images wider than 1.2 times their height fill the card. A 320x180 banner gives
                // 320 > 216, so it gets CENTER_CROP and no padding. A 96x96 icon gives 96 > 115.2,
                // which is false, so it is fitted and padded. A null drawable also takes the
                // padded branch.
                if (iconToSet != null && ((double) iconToSet.getIntrinsicWidth()) > ((double) iconToSet.getIntrinsicHeight()) * 1.2d) {
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView2.setPadding(0, 0, 0, 0);
                } else {
                    imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView2.setPadding(40, 20, 40, 20);
                }
                cardHolder.itemView.setOnClickListener(new ClickHandler(appInfo2, parentalControlFragment, cardHolder, (byte) 5));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        byte b = this.mode;
        switch (b) {
            case 0:
                viewGroup.getClass();
                // Inflates without attaching, because RecyclerView adds the view itself; the
                // layout and holder class follow the same mode as binding.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_manage_app, viewGroup, false);
                return new AppViewHolder(Objects.requireNonNull(inflate));
            default:
                viewGroup.getClass();
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_parental_app, viewGroup, false);
                return new AppCardViewHolder(Objects.requireNonNull(inflate2));
        }
    }
}
