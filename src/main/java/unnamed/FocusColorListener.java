/*
 * Focus listener for the launcher's main screen that recolors views as focus moves, with the
 * behavior picked by a kind byte. Kind 0 tints a focused image button black and an unfocused one
 * translucent white, and leaves the activity's selected button alone. Any other kind branches on
 * the view's class: text views, image buttons, image views and linear layouts each get colors, and
 * for certain ids a tooltip. The remote button also encodes a local HTTP address as a QR code and
 * draws it pixel by pixel into a bitmap shown on the activity's remote QR image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

public final class FocusColorListener implements View.OnFocusChangeListener {
    public final byte kind;
    public final MainActivity activity;

    public FocusColorListener(MainActivity mainActivity, byte kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int tint;
        int value = 0;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                int companion = MainActivity.INIT_MARKER;
                // When k20.b returns true for the view and the selected button, nothing is
                // recolored.
                if (!k20.b(view, mainActivity.getSelectedButton())) {
                    if (hasFocus) {
                        // -16777216 is opaque black (0xFF000000) as an ARGB int.
                        value = -16777216;
                    } else {
                        value = Color.parseColor("#66FFFFFF");
                    }
                    if (view instanceof ImageButton) {
                        ((ImageButton) view).setColorFilter(value);
                        return;
                    }
                    return;
                }
                return;
            default:
                MainActivity owner = this.activity;
                int companionValue = MainActivity.INIT_MARKER;
                if (hasFocus) {
                    tint = -16777216;
                } else {
                    tint = Color.parseColor("#66FFFFFF");
                }
                // The checks run in the order TextView, ImageButton, ImageView, LinearLayout.
                // Because ImageButton extends ImageView, an image button only takes the
                // ImageButton branch.
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    // The clock text keeps its color; other text turns black on focus and white
                    // (-1) otherwise.
                    if (textView.getId() != R.id.textClock) {
                        if (hasFocus) {
                            value = -16777216;
                        } else {
                            value = -1;
                        }
                        textView.setTextColor(value);
                        return;
                    }
                    return;
                }
                if (view instanceof ImageButton) {
                    ImageButton imageButton = (ImageButton) view;
                    imageButton.setColorFilter(tint);
                    // Visibility 0 is VISIBLE and 8 is GONE, so the Bluetooth tooltip shows only
                    // while the Bluetooth button has focus.
                    if (imageButton.getId() == R.id.bluetoothButton) {
                        if (hasFocus) {
                            value = 0;
                        } else {
                            value = 8;
                        }
                        owner.getBluetoothTooltip().setVisibility(value);
                        return;
                    }
                    return;
                }
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    if (imageView.getId() == R.id.remoteButton) {
                        View tooltip = owner.remoteQrTooltip;
                        if (tooltip == null) {
                            k20.Z("remoteQrTooltip");
                            throw null;
                        }
                        if (hasFocus) {
                            if (tooltip == null) {
                                k20.Z("remoteQrTooltip");
                                throw null;
                            }
                            tooltip.bringToFront();
                        } else {
                            value = 8;
                        }
                        // On focus, value is still 0, so the tooltip is raised above its siblings
                        // and becomes VISIBLE; on blur it becomes GONE.
                        tooltip.setVisibility(value);
                        if (hasFocus) {
                            // The button grows to 110% over 200 ms on focus and shrinks back to
                            // 100% on blur.
                            imageView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200L).start();
                            MainActivity target = (MainActivity) owner.getController().activity;
                            String address = HttpClientFactory.getLocalIpAddress();
                            // With no local IP address, a warning icon is shown in place of the QR
                            // code.
                            if (address == null) {
                                target.getRemoteQrImage().setImageResource(android.R.drawable.stat_sys_warning);
                                target.getRemoteQrImage().setVisibility(0);
                            } else {
                                // The encoded URL points at port 8889, path /choice, on the
                                // device's local address.
                                String url = StringFormatter.concat("http://", address, ":8889/choice");
                                try {
                                    MonochromeImage matrix = ResultUtils.encode(url);
                                    int width = matrix.width;
                                    int height = matrix.height;
                                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                                    for (int x = 0; x < width; x++) {
                                        for (int y = 0; y < height; y++) {
                                            // each row holds rowSize 32-bit words, one bit per pixel
                                            int rowOffset = matrix.rowSize * y;
                                            // Worked example: with rowSize 2, pixel x=40, y=3
                                            // reads word 40/32 + 2*3 = 7, and bit 40 & 31 = 8 of
                                            // that word.
                                            int wordIndex = x / 32 + rowOffset;
                                            int shifted = matrix.bits[wordIndex] >>> (x & 0x1f);
                                            int set = 1;
                                            if ((shifted & 1) == 0) {
                                                set = 0;
                                            }
                                            // A set bit becomes a black pixel and a clear bit
                                            // becomes a white one.
                                            bitmap.setPixel(x, y, set != 0 ? -16777216 : -1);
                                        }
                                    }
                                    target.getRemoteQrImage().setImageBitmap(bitmap);
                                    target.getRemoteQrImage().setVisibility(0);
                                } catch (Exception e) {
                                    // If encoding fails, an error icon is set, but the visibility
                                    // is left as it was.
                                    target.getRemoteQrImage().setImageResource(android.R.drawable.stat_notify_error);
                                }
                            }
                        } else {
                            imageView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
                        }
                    }
                    // Weather and sun/moon icons keep their own colors; every other image view,
                    // including the remote button, gets the focus tint.
                    if (imageView.getId() != R.id.weatherIcon && imageView.getId() != R.id.sunMoonIcon) {
                        imageView.setColorFilter(tint);
                        return;
                    }
                    return;
                }
                if (view instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    if (linearLayout.getId() == R.id.weatherContainer) {
                        View weatherTooltip = owner.weatherCityTooltip;
                        // A null weather tooltip is skipped; otherwise it is VISIBLE (0) on focus
                        // and GONE (8) on blur.
                        if (weatherTooltip != null) {
                            if (!hasFocus) {
                                value = 8;
                            }
                            weatherTooltip.setVisibility(value);
                        }
                        int childCount = ((ViewGroup) view).getChildCount();
                        // Every direct TextView child is set to white, whatever the focus state.
                        for (int index = 0; index < childCount; index++) {
                            View child = linearLayout.getChildAt(index);
                            if (child instanceof TextView) {
                                ((TextView) child).setTextColor(-1);
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
