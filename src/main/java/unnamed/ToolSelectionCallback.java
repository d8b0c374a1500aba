package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solnezo.launcher.ToolsSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after a tool is picked for a slot in the tools settings popup: redraws the slot's row and
 * tells the home screen that the settings changed (the same steps as clearing a slot).
 */
public final class ToolSelectionCallback implements Function0 {

    public final ToolsSettingsFragment fragment;
    public final View row;
    public final String slot;
    public final TextView label;
    public final View clearButton;
    public final byte kind;

    public ToolSelectionCallback(ToolsSettingsFragment fragment, View row, String slot, TextView label, View clearButton, byte kind) {
        this.fragment = fragment;
        this.row = row;
        this.slot = slot;
        this.label = label;
        this.clearButton = clearButton;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ToolsSettingsFragment.refreshToolRow(fragment, slot, label, row);
        WindowUtils.sendLocalBroadcast("com.solnezo.launcher.SETTINGS_UPDATED", ActivityHolder.getInstance(fragment.requireContext()));
        return Unit.INSTANCE;
    }
}
