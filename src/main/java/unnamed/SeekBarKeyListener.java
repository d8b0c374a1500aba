/*
 * A key listener that moves a SeekBar one step left or right with the D-pad. It consumes the key
 * only when the bar actually moves.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

public final class SeekBarKeyListener implements View.OnKeyListener {
    public final byte mode;
    public final SeekBar seekBar;

    public SeekBarKeyListener(SeekBar seekBar, byte mode) {
        this.mode = mode;
        this.seekBar = seekBar;
    }

    // On key down, D-pad left (21) and right (22) move the bar by one step while it can still move.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int progress;
        SeekBar seekBar;
        // All four branches run the same code, so the stored mode has no effect on behaviour.
        switch (this.mode) {
            case 0:
                // Action 0 is ACTION_DOWN. Key-up events fall through to false. A held key sends
                // repeated down events, so holding it keeps moving the bar.
                if (keyEvent.getAction() == 0) {
                    if (keyCode != 21) {
                        // At the maximum the right key returns false, which leaves the event to
                        // the rest of the key handling. With max 10, progress 10 returns false,
                        // while progress 9 becomes 10 and returns true.
                        if (keyCode == 22 && (seekBar = this.seekBar).getProgress() < seekBar.getMax()) {
                            // setProgress(int) reports the change to any change listener as not
                            // coming from the user.
                            seekBar.setProgress(seekBar.getProgress() + 1);
                            return true;
                        }
                    } else {
                        // The left key stops at 0. Progress 3 becomes 2 and returns true, while
                        // progress 0 returns false.
                        progress = this.seekBar.getProgress();
                        seekBar = this.seekBar;
                        if (progress > 0) {
                            seekBar.setProgress(seekBar.getProgress() - 1);
                            return true;
                        }
                    }
                }
                // Other key codes, and key-up events, are not consumed.
                return false;
            case 1:
                if (keyEvent.getAction() == 0) {
                    if (keyCode != 21) {
                        if (keyCode == 22 && (seekBar = this.seekBar).getProgress() < seekBar.getMax()) {
                            seekBar.setProgress(seekBar.getProgress() + 1);
                            return true;
                        }
                    } else {
                        progress = this.seekBar.getProgress();
                        seekBar = this.seekBar;
                        if (progress > 0) {
                            seekBar.setProgress(seekBar.getProgress() - 1);
                            return true;
                        }
                    }
                }
                return false;
            case 2:
                if (keyEvent.getAction() == 0) {
                    if (keyCode != 21) {
                        if (keyCode == 22 && (seekBar = this.seekBar).getProgress() < seekBar.getMax()) {
                            seekBar.setProgress(seekBar.getProgress() + 1);
                            return true;
                        }
                    } else {
                        progress = this.seekBar.getProgress();
                        seekBar = this.seekBar;
                        if (progress > 0) {
                            seekBar.setProgress(seekBar.getProgress() - 1);
                            return true;
                        }
                    }
                }
                return false;
            default:
                if (keyEvent.getAction() == 0) {
                    if (keyCode != 21) {
                        if (keyCode == 22 && (seekBar = this.seekBar).getProgress() < seekBar.getMax()) {
                            seekBar.setProgress(seekBar.getProgress() + 1);
                            return true;
                        }
                    } else {
                        progress = this.seekBar.getProgress();
                        seekBar = this.seekBar;
                        if (progress > 0) {
                            seekBar.setProgress(seekBar.getProgress() - 1);
                            return true;
                        }
                    }
                }
                return false;
        }
    }
}
