/*
 * Click handler on the PIN settings screen that either starts a PIN change or saves a new
 * four-digit PIN. If the fragment already has a PIN, control passes to the fragment's entry dialog
 * with a PinChangeVerifier. Otherwise it reads four NumberPickers and stores a SHA-256 digest of
 * the digits in SharedPreferences. It then shows a success toast and calls D on the parent
 * fragment manager.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.solnezo.launcher.PinSettingsFragment;
import com.solnezo.launcher.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class PinSetClickListener implements View.OnClickListener {

    public final SharedPreferences prefs;
    public final PinSettingsFragment fragment;
    public final NumberPicker picker1;
    public final NumberPicker picker2;
    public final NumberPicker picker3;
    public final NumberPicker picker4;
    public final Button confirmButton;
    public final Button cancelButton;
    public final View view;
    public final TextView statusText;

    public PinSetClickListener(PinSettingsFragment pinSettingsFragment, String str, NumberPicker picker1, NumberPicker numberPicker2, NumberPicker numberPicker3, NumberPicker picker4, SharedPreferences sharedPreferences, Button button, Button button2, View view, TextView textView) {
        this.fragment = pinSettingsFragment;
        this.picker1 = picker1;
        this.picker2 = numberPicker2;
        this.picker3 = numberPicker3;
        this.picker4 = picker4;
        this.prefs = sharedPreferences;
        this.confirmButton = button;
        this.statusText = textView;
        this.cancelButton = button2;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The existing PIN must be checked first, so nothing is saved on this path. The buttons,
        // view, status text and first picker are handed to the verifier instead.
        if (this.fragment.hasPin) {
            this.fragment.showPinEntryDialog(new PinChangeVerifier(this.fragment, this.confirmButton, this.cancelButton, this.view, this.statusText, this.picker1));
            return;
        }
        int value = this.picker1.getValue();
        int value2 = this.picker2.getValue();
        int value3 = this.picker3.getValue();
        int value4 = this.picker4.getValue();
        // Concatenates the picker values in picker order; pickers showing 1, 2, 3 and 4 give the
        // string 1234.
        String newPin = "" + value + value2 + value3 + value4;
        String str = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            Charset forName = TextCharsets.DEFAULT;
            byte[] bytes = newPin.getBytes(forName);
            bytes.getClass();
            byte[] digest = instance.digest(bytes);
            digest.getClass();
            // The 32 digest bytes are joined with no separator, each turned into text by the
            // DispatchingFunction.
            str = ArrayUtils.joinToString(digest, "", new DispatchingFunction((byte) 13), 30);
        } catch (Exception ignored) {}
        // Only the digest is stored, never the digits. last_pin_success_time is set to 0 in the
        // same edit, and apply writes it asynchronously.
        this.prefs.edit().putString("app_lock_pin", str).putLong("last_pin_success_time", 0).apply();
        Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.pin_set_success), 0).show();
        this.fragment.getParentFragmentManager().D();
    }
}
