package unnamed;

import android.view.View;

/** Long press on a toolbox card: opens the tool picker for its slot under the card. */
public final class SlotLongClickListener implements View.OnLongClickListener {
    public final ToolboxManager toolbox;
    public final View card;
    public final String slotKey;

    public SlotLongClickListener(ToolboxManager toolbox, View card, String slotKey) {
        this.toolbox = toolbox;
        this.card = card;
        this.slotKey = slotKey;
    }

    @Override
    public final boolean onLongClick(View view) {
        toolbox.showToolSelection(card, slotKey);
        return true;
    }
}
