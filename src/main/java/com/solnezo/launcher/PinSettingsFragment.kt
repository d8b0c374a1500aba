/*
 * Lets the user set, change or remove a four-digit lock PIN using four 0–9 NumberPicker wheels,
 * which can be driven by D-pad keys or filled from a soft-keyboard dialog. onCreateView reads the
 * stored PIN once, switches between the wheels-visible "set" state and the wheels-hidden
 * "change/remove" state, and wires the buttons. Change and remove both go through
 * showPinEntryDialog first. That dialog compares a second set of wheels against the PIN re-read
 * from preferences and runs its callback only on a match. showKeyboardPinDialog is a shared helper
 * that hands typed text back to whichever set of wheels opened it, and those wheels copy it digit
 * by digit.
 */
package com.solnezo.launcher

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Settings screen for the four-digit app-lock PIN stored under "app_lock_pin" in "solnezo_prefs". An
 * empty string there means no PIN is set. hasPin mirrors that and picks which of the two screen
 * states is shown.
 */
class PinSettingsFragment : Fragment() {
    var hasPin = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pin_settings, container, false)
        val sharedPref = requireContext().getSharedPreferences("solnezo_prefs", android.content.Context.MODE_PRIVATE)

        val btnSave = view.findViewById<Button>(R.id.btnSavePin)
        val btnRemove = view.findViewById<Button>(R.id.btnRemovePin)
        // The PIN is read only once here; later saves and removals update hasPin and the views
        // directly instead of reading it again.
        val storedPin = sharedPref.getString("app_lock_pin", "") ?: ""

        val pickerContainer = view.findViewById<android.view.View>(R.id.pinPickerContainer)
        val pinHint = view.findViewById<android.widget.TextView>(R.id.txtPinHint)

        val np1 = view.findViewById<NumberPicker>(R.id.np1)
        val np2 = view.findViewById<NumberPicker>(R.id.np2)
        val np3 = view.findViewById<NumberPicker>(R.id.np3)
        val np4 = view.findViewById<NumberPicker>(R.id.np4)
        val btnOpenKeyboard = view.findViewById<android.widget.ImageButton>(R.id.btnOpenKeyboard)

        // Faz o botão de teclado navegar para baixo até os pickers quando D-pad baixo for pressionado
        btnOpenKeyboard.nextFocusDownId = R.id.np1
        // The keyboard dialog's result only fills the wheels; nothing is written to preferences
        // until Save is pressed.
        btnOpenKeyboard.setOnClickListener {
            // Each character goes to the wheel at the same index, characters past the fourth are
            // ignored, and a non-digit leaves its wheel unchanged, so typing "12a" sets wheels 1
            // and 2 to 1 and 2 and leaves wheels 3 and 4 as they were.
            showKeyboardPinDialog { typedPin ->
                // Preenche os cilindros com os dígitos digitados no teclado
                listOf(np1, np2, np3, np4).forEachIndexed { index, np ->
                    typedPin.getOrNull(index)?.digitToIntOrNull()?.let { np.value = it }
                }
                // Focus moves to Save so that the next OK press acts on the filled wheels.
                btnSave.requestFocus()
            }
        }

        // A stored PIN hides the wheels and offers Change and Remove, while no PIN shows the
        // wheels and hint so one can be picked; the Save handler below reapplies these same two
        // view states.
        if (storedPin.isNotEmpty()) {
            hasPin = true
            btnSave.text = getString(R.string.btn_change_pin)
            btnRemove.visibility = android.view.View.VISIBLE
            pickerContainer.visibility = android.view.View.GONE
            pinHint.visibility = android.view.View.GONE
        } else {
            hasPin = false
            btnSave.text = getString(R.string.btn_set_pin)
            btnRemove.visibility = android.view.View.GONE
            pickerContainer.visibility = android.view.View.VISIBLE
            pinHint.visibility = android.view.View.VISIBLE
        }

        // Each wheel is limited to 0–9, so the four values always join into exactly four digits.
        val pickers = listOf(np1, np2, np3, np4)
        pickers.forEachIndexed { i, np ->
            np.apply {
                minValue = 0
                maxValue = 9
                // FOCUS_BLOCK_DESCENDANTS impede que o D-pad "entre" no filho interno do NumberPicker
                // Assim o usuário não precisa clicar no meio pra sair de um cilindro
                descendantFocusability = android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
                // Right moves to the next wheel, and from the last wheel (i = 3) it goes to the
                // keyboard button; Left moves back, and on the first wheel (i = 0) it is consumed
                // so focus cannot leave the row. Key-up events and unlisted keys return false and
                // are handled by the default handling.
                setOnKeyListener { _, keyCode, event ->
                    if (event.action == android.view.KeyEvent.ACTION_DOWN) {
                        val isVertical = keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP ||
                                keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN ||
                                keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER ||
                                keyCode == android.view.KeyEvent.KEYCODE_ENTER
                        if (isVertical) {
                            // Up/Down/OK modificam o valor atual — nunca navegam entre campos
                            false
                        } else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                            if (i < 3) { pickers[i + 1].requestFocus(); true }
                            else { btnOpenKeyboard.requestFocus(); true }
                        } else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (i > 0) { pickers[i - 1].requestFocus(); true }
                            else true
                        } else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                            btnSave.requestFocus(); true
                        } else false
                    } else false
                }
            }
        }

        // Save does two different things depending on hasPin: with no PIN it stores the wheels'
        // digits at once, and with a PIN it asks for the current one first.
        btnSave.setOnClickListener {
            if (!hasPin) {
                // For example, wheels 0, 4, 0, 7 give "0407"; leading zeros survive because the
                // values are joined as text rather than added.
                val enteredPin = "${np1.value}${np2.value}${np3.value}${np4.value}"
                sharedPref.edit().putString("app_lock_pin", enteredPin).apply()
                
                // The view switches to the stored-PIN state without being rebuilt, and hasPin must
                // change with it so the next Save press takes the verify branch.
                hasPin = true
                btnSave.text = getString(R.string.btn_change_pin)
                btnRemove.visibility = android.view.View.VISIBLE
                pickerContainer.visibility = android.view.View.GONE
                pinHint.visibility = android.view.View.GONE
                
                Toast.makeText(requireContext(), getString(R.string.toast_success), Toast.LENGTH_SHORT).show()
            } else {
                // After a correct PIN, Change clears the stored PIN and returns the screen to the
                // set state, so the new PIN is picked on the wheels and saved with a second Save
                // press; if the dialog is closed without a match, the old PIN stays.
                showPinEntryDialog {
                    hasPin = false
                    btnSave.text = getString(R.string.btn_set_pin)
                    btnRemove.visibility = android.view.View.GONE
                    pickerContainer.visibility = android.view.View.VISIBLE
                    pinHint.visibility = android.view.View.VISIBLE

                    // Reset picker values
                    np1.value = 0; np2.value = 0; np3.value = 0; np4.value = 0
                    sharedPref.edit().putString("app_lock_pin", "").apply()
                }
            }
        }

        // Remove also requires the current PIN; on success it writes the empty string, which
        // counts as no PIN, and leaves the screen.
        btnRemove.setOnClickListener {
            showPinEntryDialog {
                sharedPref.edit().putString("app_lock_pin", "").apply()
                Toast.makeText(requireContext(), getString(R.string.toast_success), Toast.LENGTH_SHORT).show()
                parentFragmentManager.popBackStack()
            }
        }

        view.findViewById<Button>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }

        // Focus is requested after layout so that it lands on a control the current state actually
        // shows: Save when the wheels are hidden, the first wheel otherwise.
        view.post {
            if (hasPin) {
                btnSave.requestFocus()
            } else {
                np1.requestFocus()
            }
        }

        return view
    }

    /**
     * Shows a dialog with its own four wheels and runs callback only when their digits equal the
     * stored PIN. The stored value is re-read on every confirm, so writes made after the fragment
     * was created are seen. A wrong PIN shows an error toast and keeps the dialog open for another
     * try.
     */
    fun showPinEntryDialog(callback: () -> Unit) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_pin_entry, null)
        val d = AlertDialog.Builder(requireContext()).setView(dialogView).create()
        
        // The transparent window background lets the layout's own shape show. On API 31 (S) and
        // newer, the content behind is blurred with radius 20; older versions dim it to 60%
        // instead.
        d.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        d.window?.apply {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                addFlags(android.view.WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                attributes.blurBehindRadius = 20
            } else {
                setDimAmount(0.60f)
            }
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        val np1 = dialogView.findViewById<NumberPicker>(R.id.np1)
        val np2 = dialogView.findViewById<NumberPicker>(R.id.np2)
        val np3 = dialogView.findViewById<NumberPicker>(R.id.np3)
        val np4 = dialogView.findViewById<NumberPicker>(R.id.np4)
        val pickers = listOf(np1, np2, np3, np4)
        val btnConfirm = dialogView.findViewById<Button>(R.id.btnConfirm)

        val btnOpenKeyboard = dialogView.findViewById<android.widget.ImageButton>(R.id.btnOpenKeyboard)
        // Faz o botão de teclado navegar para baixo até os pickers quando D-pad baixo for pressionado
        btnOpenKeyboard.nextFocusDownId = R.id.np1
        
        // The wheels use the same Left/Right routing as the fragment's, ending at this dialog's
        // keyboard button.
        pickers.forEachIndexed { i, np ->
            np.apply {
                minValue = 0
                maxValue = 9
                descendantFocusability = android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
                setOnKeyListener { _, keyCode, event ->
                    if (event.action == android.view.KeyEvent.ACTION_DOWN) {
                        val isVertical = keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP ||
                                keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN ||
                                keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER ||
                                keyCode == android.view.KeyEvent.KEYCODE_ENTER
                        if (isVertical) {
                            false // deixa o picker processar Up/Down/OK normalmente
                        } else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                            if (i < 3) { pickers[i + 1].requestFocus(); true }
                            else { btnOpenKeyboard.requestFocus(); true }
                        } else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (i > 0) { pickers[i - 1].requestFocus(); true }
                            else true
                        } else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                            btnConfirm.requestFocus(); true
                        } else false
                    } else false
                }
            }
        }

        btnConfirm.setOnClickListener {
            // The entry is always four characters, so when the stored PIN is empty nothing can
            // match and callback never runs.
            val enteredPin = "${np1.value}${np2.value}${np3.value}${np4.value}"
            val prefs = requireContext().getSharedPreferences("solnezo_prefs", android.content.Context.MODE_PRIVATE)
            val storedPin = prefs.getString("app_lock_pin", "") ?: ""
            if (enteredPin == storedPin) {
                d.dismiss()
                callback()
            } else {
                Toast.makeText(requireContext(), getString(R.string.toast_error), Toast.LENGTH_SHORT).show()
            }
        }

        // Typed digits fill this dialog's wheels, not the fragment's, and focus then goes to
        // Confirm.
        dialogView.findViewById<View>(R.id.btnOpenKeyboard).setOnClickListener {
            showKeyboardPinDialog { typedPin ->
                // Preenche os cilindros com os dígitos digitados no teclado
                listOf(np1, np2, np3, np4).forEachIndexed { index, np ->
                    typedPin.getOrNull(index)?.digitToIntOrNull()?.let { np.value = it }
                }
                btnConfirm.requestFocus()
            }
        }

        d.show()
    }

    /**
     * Accepts free text and passes any non-empty entry to callback without checking its length or
     * content here; the callers use only the first four characters and skip any that are not
     * digits.
     */
    fun showKeyboardPinDialog(callback: (String) -> Unit) {
        val view = layoutInflater.inflate(R.layout.dialog_keyboard_pin, null)
        val d = AlertDialog.Builder(requireContext()).setView(view).create()

        d.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        d.window?.apply {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                addFlags(android.view.WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                attributes.blurBehindRadius = 20
            } else {
                setDimAmount(0.60f)
            }
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }

        val editPin = view.findViewById<EditText>(R.id.editKeyboardPin)
        val btnConfirm = view.findViewById<Button>(R.id.btnKeyboardConfirm)

        btnConfirm.setOnClickListener {
            val enteredPin = editPin.text.toString()
            if (enteredPin.isNotEmpty()) {
                d.dismiss()
                callback(enteredPin)
            } else {
                Toast.makeText(requireContext(), getString(R.string.toast_error), Toast.LENGTH_SHORT).show()
            }
        }

        // The EditText is focused and the soft keyboard forced open only after show(), so the user
        // can type without first selecting the field.
        d.show()
        editPin.requestFocus()
        val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.toggleSoftInput(android.view.inputmethod.InputMethodManager.SHOW_FORCED, 0)
    }
}
