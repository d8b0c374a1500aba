/*
 * Single callback whose behavior is picked by a mode byte, with five untyped captured objects that
 * each mode casts to the types it expects. Mode 0 spreads a digit string across four number
 * pickers on the PIN lock screen and moves focus to the confirm button. Mode 1 does nothing and
 * returns Unit. Any other mode treats the argument as a boolean, reveals a text view and asks the
 * activity's earthquake fetcher to load events, handing the captures on to a list callback. Every
 * normal path returns Unit.INSTANCE.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.PinLockActivity;
import com.solnezo.launcher.R;

import io.ktor.server.application.PluginBuilder;
import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;
import kotlin.Unit;

public final class CallbackAction implements CompletionHandler2 {
    public final byte mode;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;

    /**
     * Captures are stored untyped, so the caller must pass objects matching what the chosen mode
     * casts them to, or invoke fails with ClassCastException.
     */
    public CallbackAction(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, byte mode) {
        this.mode = mode;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.captured5 = captured5;
    }

    @Override
    public final Object invoke(Object t) {
        byte mode = this.mode;
        Object result = Unit.INSTANCE;
        Object captured5 = this.captured5;
        Object captured4 = this.captured4;
        Object captured3 = this.captured3;
        Object captured2 = this.captured2;
        Object captured1 = this.captured1;
        switch (mode) {
            case 0:
                String str = (String) t;
                NumberPicker numberPicker = (NumberPicker) captured1;
                int i = PinLockActivity.pinLength;
                // The string needs at least four characters and each must be a decimal digit, or
                // digitToInt and charAt throw; e.g. "0427" sets the pickers to 0, 4, 2 and 7 in
                // order.
                numberPicker.setValue(kotlin.text.CharsKt.digitToInt(str.charAt(0)));
                ((NumberPicker) captured2).setValue(kotlin.text.CharsKt.digitToInt(str.charAt(1)));
                ((NumberPicker) captured3).setValue(kotlin.text.CharsKt.digitToInt(str.charAt(2)));
                ((NumberPicker) captured4).setValue(kotlin.text.CharsKt.digitToInt(str.charAt(3)));
                ((Button) ((PinLockActivity) captured5).findViewById(R.id.btnConfirm)).requestFocus();
                return result;
            case 1:
                // Mode 1 forwards all five captures plus the pipeline argument unchanged.
                // library case: ktor PluginBuilder's interception action (installs the handler on the pipeline); the installing call is internal to ktor, so nothing is done publicly
                return result;
            default:
                // In the default mode the argument must be a Boolean; the same flag goes to
                // loadEvents and into the list callback.
                boolean z = ((Boolean) t).booleanValue();
                TextView textView = (TextView) captured1;
                // The text view capture may be null; it is made visible (0 is View.VISIBLE) only
                // when present.
                if (textView != null) {
                    textView.setVisibility(0);
                }
                ToolboxManager toolboxManager = (ToolboxManager) captured2;
                MainActivity mainActivity = toolboxManager.activity;
                EarthquakeFetcher earthquakeFetcher = mainActivity.earthquakeManager;
                if (earthquakeFetcher != null) {
                    // The list callback gets the same text view plus the third, fourth and fifth
                    // captures cast to LinearLayout, View and ImageView.
                    earthquakeFetcher.loadEvents(mainActivity, z, new EarthquakeListCallback(toolboxManager, (TextView) captured1, (LinearLayout) captured3, (View) captured4, z, (ImageView) captured5));
                    return result;
                }
                // A missing fetcher is reported as an uninitialized property, and the throw null
                // after it keeps this path from ever returning normally.
                CollectionUtils.throwUninitialized("earthquakeManager");
                throw null;
        }
    }
}
