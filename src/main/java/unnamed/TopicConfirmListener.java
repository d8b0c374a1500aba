package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solnezo.launcher.UnsplashBackgroundFragment;
import com.solnezo.launcher.UnsplashRotationService;

import java.util.ArrayList;

/**
 * OK of the Unsplash topic picker: the ticked topics replace the selection (the first topic when
 * none is ticked), are saved comma-joined as unsplash_topics and shown on the label; when Unsplash
 * is the active background the rotation service moves on to a picture of the new topics.
 */
public final class TopicConfirmListener implements DialogInterface.OnClickListener {
    public final ArrayList selected;
    public final boolean[] checked;
    public final UnsplashBackgroundFragment fragment;
    public final SharedPreferences prefs;
    public final CheckBox activateCheckBox;
    public final TextView topicsLabel;

    public TopicConfirmListener(ArrayList selected, boolean[] checked, UnsplashBackgroundFragment fragment, SharedPreferences prefs, CheckBox activateCheckBox, TextView topicsLabel) {
        this.selected = selected;
        this.checked = checked;
        this.fragment = fragment;
        this.prefs = prefs;
        this.activateCheckBox = activateCheckBox;
        this.topicsLabel = topicsLabel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < this.fragment.getTopics().size(); i++) {
            if (this.checked[i]) {
                chosen.add(this.fragment.getTopics().get(i).first);
            }
        }
        this.selected.clear();
        if (chosen.isEmpty()) {
            this.selected.add(this.fragment.getTopics().get(0).first);
        } else {
            this.selected.addAll(chosen);
        }
        this.prefs.edit().putString("unsplash_topics", android.text.TextUtils.join(",", this.selected)).apply();
        this.topicsLabel.setText(this.fragment.topicLabels(this.selected));
        if (this.activateCheckBox.isChecked()) {
            this.fragment.requireActivity().startService(new Intent(this.fragment.requireContext(), UnsplashRotationService.class).setAction("ACTION_NEXT"));
        }
    }
}
