/*
 * Shows the three toolbox slots, each as a row with a title label and a clear button. A
 * ToolboxPrefs made in onCreateView supplies each slot's tool title and visibility, and
 * refreshToolRow reads from it. Row clicks and clear clicks go to listeners that get this
 * fragment, the slot key and the views, so they can refresh the row. Focus goes to the slot named
 * by the "target_slot" argument, or else to the first row.
 */
package com.solnezo.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.ActionClickListener2
import unnamed.ActionClickListener3
import unnamed.ToolboxPrefs

/**
 * Sidebar page "tools": the three toolbox slots under the home rows; a slot row opens the tool
 * picker, its clear button empties it. Argument "target_slot" (e.g. "toolbox_slot_2") focuses
 * that slot.
 */
class ToolsSettingsFragment : Fragment() {

    /**
     * Null until onCreateView runs; refreshToolRow does nothing while it is null.
     */
    @JvmField var toolboxManager: ToolboxPrefs? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tools_settings, container, false)
        toolboxManager = ToolboxPrefs(requireContext(), (0).toByte())

        val rows = listOf(
            Triple("toolbox_slot_1", R.id.rowToolSlot1, R.id.txtToolSlot1),
            Triple("toolbox_slot_2", R.id.rowToolSlot2, R.id.txtToolSlot2),
            Triple("toolbox_slot_3", R.id.rowToolSlot3, R.id.txtToolSlot3)
        )
        val clearIds = listOf(R.id.btnClearSlot1, R.id.btnClearSlot2, R.id.btnClearSlot3)
        var focusRow: View? = null
        val targetSlot = arguments?.getString("target_slot")
        rows.forEachIndexed { i, (slot, rowId, labelId) ->
            val row = view.findViewById<View>(rowId)
            val label = view.findViewById<TextView>(labelId)
            val clear = view.findViewById<TextView>(clearIds[i])
            // Fills the label and alpha before the listeners are attached.
            refreshToolRow(this, slot, label, row)
            row.setOnClickListener(ActionClickListener2(this, row, slot, row, label, clear, (3).toByte()))
            clear.setOnClickListener(ActionClickListener3(this, slot, label, row, (14).toByte()))
            // The first row is kept as a fallback, and a matching slot overrides it. For example,
            // a target of "toolbox_slot_2" focuses row 2, while a null or unknown target focuses
            // row 1.
            focusRow = if (slot == targetSlot) row else (focusRow ?: row)
        }
        view.post { focusRow?.requestFocus() }
        return view
    }

    companion object {
        /** Shows the slot's current tool title. */
        @JvmStatic
        fun refreshToolRow(fragment: ToolsSettingsFragment, slot: String, label: TextView, row: View) {
            // Gets the slot's tool title through the slot's stored tool.
            val prefs = fragment.toolboxManager ?: return
            label.text = prefs.getToolTitle(prefs.getSlotTool(slot))
            // Hidden slots are drawn at 0.6 alpha but can still be clicked.
            row.alpha = if (prefs.isSlotVisible(slot)) 1f else 0.6f
        }
    }
}
