package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * A tick in the Unsplash topic picker: it only marks the flag of that topic, so OK
 * (TopicConfirmListener) reads every toggle from the same array.
 */
public final class TopicCheckedListener implements DialogInterface.OnMultiChoiceClickListener {
    public final Fragment fragment;
    public final boolean[] checked;

    public TopicCheckedListener(Fragment fragment, boolean[] checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.checked[which] = isChecked;
    }
}
