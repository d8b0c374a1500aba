/*
 * Wires the AI debug console. The run button gets an ActionClickListener and the command field's
 * editor action gets an EditorActionHandler, each built with this fragment and a byte tag.
 * appendLog posts text to the output view. @JvmField exposes the three views as plain fields
 * instead of accessors.
 */
package com.solnezo.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.ActionClickListener
import unnamed.DispatchRunnable
import unnamed.DispatchRunnable2
import unnamed.EditorActionHandler

/** AI debug console: a typed command goes to the assistant and the log shows what comes back. */
class AiDebugFragment : Fragment() {

    /**
     * All three stay null until onCreateView assigns them.
     */
    @JvmField var editCommand: EditText? = null
    @JvmField var btnRun: View? = null
    @JvmField var txtOutput: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ai_debug, container, false)
        txtOutput = view.findViewById(R.id.txtAiDebugOutput)
        val edit = view.findViewById<EditText>(R.id.editAiDebugCommand)
        editCommand = edit
        val run = view.findViewById<TextView>(R.id.btnAiDebugRun)
        btnRun = run
        run.setOnClickListener(ActionClickListener(this, (2).toByte()))
        edit.setOnEditorActionListener(EditorActionHandler(this, (0).toByte()))
        view.findViewById<TextView>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }

        // Runs after the view is laid out and attached.
        view.post(DispatchRunnable(this, (4).toByte()))
        return view
    }

    /** Safe from any thread: the line is appended on the UI thread. */
    fun appendLog(text: String) {
        // Before onCreateView, txtOutput is null and the safe call skips the post, so the text is
        // dropped without error.
        txtOutput?.post(DispatchRunnable2(this, text, (0).toByte()))
    }
}
