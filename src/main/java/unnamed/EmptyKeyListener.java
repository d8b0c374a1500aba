package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnezo.launcher.AdvancedBackgroundFragment;
import com.solnezo.launcher.FanartBackgroundFragment;

import com.solnezo.launcher.R;

/**
 * Keys on an earthquake row: BACK gives focus back to the card, DPAD_UP on the first row goes to
 * the refresh button, DPAD_DOWN on the last row and DPAD_LEFT / DPAD_RIGHT stay in the list.
 */
public final class EmptyKeyListener implements View.OnKeyListener {
    public final LinearLayout list;
    public final View row;
    public final View card;
    public final ToolboxManager toolbox;
    /** The cycle-duration bar of a background screen, its label and the screen; null on an earthquake row. */
    public final SeekBar seekBar;
    public final TextView label;
    public final Fragment fragment;
    public final byte kind;

    public EmptyKeyListener(LinearLayout list, View row, View card, ToolboxManager toolbox) {
        this.list = list;
        this.row = row;
        this.card = card;
        this.toolbox = toolbox;
        this.seekBar = null;
        this.label = null;
        this.fragment = null;
        this.kind = -1;
    }

    /**
     * A background screen's cycle-duration bar (kind 0 advanced, kind 3 fanart): after DPAD_LEFT /
     * DPAD_RIGHT the label is rewritten from the bar's progress; the key still goes on to the bar.
     */
    public EmptyKeyListener(SeekBar seekBar, TextView label, Fragment fragment, byte kind) {
        this.list = null;
        this.row = null;
        this.card = null;
        this.toolbox = null;
        this.seekBar = seekBar;
        this.label = label;
        this.fragment = fragment;
        this.kind = kind;
    }

    /** The empty-row message of a home row (kind 2): left and right are taken so focus stays on the row. */
    public CategoryViewHolder rowHolder;
    public CategoryRowAdapter rowAdapter;
    public CategoryItem2 rowItem;

    public EmptyKeyListener(CategoryViewHolder rowHolder, CategoryRowAdapter rowAdapter, CategoryItem2 rowItem, byte kind) {
        this((SeekBar) null, null, null, kind);
        this.rowHolder = rowHolder;
        this.rowAdapter = rowAdapter;
        this.rowItem = rowItem;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (rowItem != null) {
            return event.getAction() == KeyEvent.ACTION_DOWN
                    && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        if (seekBar != null) {
            if (event.getAction() == KeyEvent.ACTION_UP
                    && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                int progress = seekBar.getProgress();
                label.setText(kind == 0
                        ? ((AdvancedBackgroundFragment) fragment).formatCycleDuration(progress)
                        : ((FanartBackgroundFragment) fragment).formatTime(progress));
            }
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int index = list.indexOfChild(row);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ToolboxManager.focusView(card);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (index == 0) {
                    View refresh = card.findViewById(R.id.btnRefreshEarthquakes);
                    if (refresh != null) refresh.requestFocus();
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return index == list.getChildCount() - 1;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            default:
                return false;
        }
    }
}
