/*
 * One click listener whose byte mode selects among five behaviours. Constructor arguments are
 * stored in eight untyped slots, and onClick casts them back per mode. Mode 0 and every mode
 * outside 0 to 3 save a background search form to SharedPreferences and may start a rotation
 * service. Mode 1 checks four pickers against a stored PIN string, with a failure counter and a
 * timed lockout. Mode 2 checks the pickers through PinVerifier and then runs a follow-up action.
 * Mode 3 swaps a video preview for a WebView that plays it through the YouTube IFrame API.
 * Constructor, mode and casts must stay in step.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.solnezo.launcher.PinLockActivity;
import com.solnezo.launcher.R;

public final class SettingsClickListener2 implements View.OnClickListener {
    /**
     * Slot layout used by the mode 2 and mode 3 casts. In mode 2, appBar, allChip, prefs and
     * rootContainer hold the four pickers in order; categoryChipGroup holds the
     * PinSettingsFragment, fetchAllAppsTask the Supplier4 action and fragment the AlertDialog. In
     * mode 3, the same slots hold the thumbnail, an optional view, the title, the WebView, the
     * video id, the ToolboxManager and the Button.
     */
    public SettingsClickListener2(View appBar, View allChip, View prefs, ViewGroup rootContainer, Object categoryChipGroup, Object fetchAllAppsTask, KeyEvent.Callback fragment, byte i) {
        this.mode = i;
        this.queryInput = appBar;
        this.mediaTypeToggle = allChip;
        this.preferences = prefs;
        this.cycleToggle = rootContainer;
        this.startToggle = categoryChipGroup;
        this.durationBar = fetchAllAppsTask;
        this.fragment = fragment;
    }

    /**
     * Slot layout read by mode 0 and the default branch. The SeekBar goes into durationBar and the
     * auto-start CheckBox into startToggle. The Fragment must be the subclass that the chosen
     * branch casts to.
     */
    public SettingsClickListener2(EditText queryInput, RadioButton mediaTypeToggle, SharedPreferences preferences, CheckBox cycleToggle, SeekBar durationBar, androidx.fragment.app.Fragment fragment, CheckBox startToggle, byte i) {
        this.mode = i;
        this.queryInput = queryInput;
        this.mediaTypeToggle = mediaTypeToggle;
        this.preferences = preferences;
        this.cycleToggle = cycleToggle;
        this.durationBar = durationBar;
        this.fragment = fragment;
        this.startToggle = startToggle;
    }

    /**
     * Always builds mode 1. The third and fourth pickers go into cycleToggle and startToggle, the
     * expected PIN into durationBar and the activity into fragment, which is where that branch
     * reads them.
     */
    public SettingsClickListener2(NumberPicker first, NumberPicker second, NumberPicker third, NumberPicker fourth, String correctPin, SharedPreferences preferences, PinLockActivity activity) {
        this.mode = 1;
        this.queryInput = first;
        this.mediaTypeToggle = second;
        this.cycleToggle = third;
        this.startToggle = fourth;
        this.durationBar = correctPin;
        this.preferences = preferences;
        this.fragment = activity;
    }

    @Override
    public final void onClick(View view) {
        // Locals alias the slots before the switch. The local named queryInput holds the
        // cycleToggle field, not the queryInput field.
        Object preferencesRef = this.preferences;
        View mediaTypeView = this.mediaTypeToggle;
        Object startRef = this.startToggle;
        Object fragmentRef = this.fragment;
        Object durationRef = this.durationBar;
        View queryInput = this.cycleToggle;

        switch (this.mode) {
            case 0: {
                EditText queryInput2 = (EditText) this.queryInput;
                android.widget.RadioButton typeToggle = (android.widget.RadioButton) mediaTypeView;
                SharedPreferences prefs = (SharedPreferences) preferencesRef;
                android.widget.CheckBox cycleToggle = (android.widget.CheckBox) queryInput;
                android.widget.SeekBar durationToggle = (android.widget.SeekBar) durationRef;
                com.solnezo.launcher.PexelsBackgroundFragment pexelsBackgroundFragment = (com.solnezo.launcher.PexelsBackgroundFragment) fragmentRef;
                android.widget.CheckBox startCheckbox = (android.widget.CheckBox) startRef;
                androidx.fragment.app.Fragment fragment3 = pexelsBackgroundFragment;

                // When the StringUtils.trim result is empty, the whole branch does nothing: no
                // save, no toast and no service start.
                String query = StringUtils.trim(queryInput2.getText().toString()).toString();

                if (query.length() > 0) {
                    String mediaType = typeToggle.isChecked() ? "video" : "photo";
                    // All four values go through one editor with apply(), so they change together
                    // in memory and are written to disk in the background.
                    prefs.edit()
                            .putString("pexels_query", query)
                            .putString("pexels_media_type", mediaType)
                            .putBoolean("bg_pexels_cycle_enabled", cycleToggle.isChecked())
                            .putInt("bg_pexels_cycle_duration_index", durationToggle.getProgress())
                            .apply();

                    Toast.makeText(fragment3.getContext(), fragment3.getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                    // Démarrer le service uniquement si "Démarrer automatiquement" est coché
                    android.content.Context context = fragment3.requireActivity();
                    android.content.Intent serviceIntent = new android.content.Intent(fragment3.requireContext(), com.solnezo.launcher.PexelsRotationService.class);
                    serviceIntent.setAction("ACTION_START");

                    // An unchecked box sends nothing, so a rotation service that is already
                    // running keeps going. The default branch differs by stopping its service
                    // first.
                    if (startCheckbox.isChecked()) {
                        context.startService(serviceIntent);
                    }
                }
                break;
            }

            case 1: {
                android.widget.NumberPicker n1 = (android.widget.NumberPicker) this.queryInput;
                android.widget.NumberPicker n2 = (android.widget.NumberPicker) this.mediaTypeToggle;
                android.widget.NumberPicker n3 = (android.widget.NumberPicker) this.cycleToggle;
                android.widget.NumberPicker n4 = (android.widget.NumberPicker) this.startToggle;
                String correctPin = (String) this.durationBar;
                SharedPreferences prefs = (SharedPreferences) this.preferences;
                com.solnezo.launcher.PinLockActivity fragment = (com.solnezo.launcher.PinLockActivity) this.fragment;

                // The empty-string prefix makes + concatenate instead of add: picker values 1, 0,
                // 9 and 3 give "1093", whereas adding the ints would give 13.
                String entered = "" + n1.getValue() + n2.getValue() + n3.getValue() + n4.getValue();

                // A null correctPin never matches, because String.equals returns false for null.
                if (entered.equals(correctPin)) {
                    // Réinitialiser le compteur d'échecs, enregistrer le dernier succès, puis fermer l'activité
                    prefs.edit().putInt("pin_fail_count", 0)
                            .putLong("last_pin_success_time", System.currentTimeMillis())
                            .apply();
                    fragment.finish();
                } else {
                    // Each wrong entry raises pin_fail_count by one; for example, a stored 9
                    // becomes 10 and triggers the lockout below.
                    int attempts = prefs.getInt("pin_fail_count", 0) + 1;

                    prefs.edit().putInt("pin_fail_count", attempts).apply();

                    // This branch leaves pin_fail_count at 10 or more, so each further wrong entry
                    // locks out again until a correct PIN resets the count to 0.
                    if (attempts >= 10) {
                        // 10 tentatives d'affilée → Blocage de 5 minutes
                        long until = System.currentTimeMillis() + (5 * 60 * 1000L);
                        // 5 * 60 * 1000L is 300000 ms, computed as a long because of the L suffix.
                        // The 5 passed to pin_lockout_msg is a separate literal and must change
                        // with it.
                        prefs.edit().putLong("pin_lockout_until", until).apply();
                        Toast.makeText(fragment, fragment.getString(R.string.pin_lockout_msg, 5), Toast.LENGTH_LONG).show();

                        // Starting the home intent and then finishing closes the PIN screen during
                        // the lockout.
                        android.content.Intent home = new android.content.Intent(android.content.Intent.ACTION_MAIN);
                        home.addCategory(android.content.Intent.CATEGORY_HOME);
                        home.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.startActivity(home);
                        fragment.finish();
                    } else {
                        // 1 à 9 tentatives : message d'erreur sans mentionner les tentatives restantes
                        Toast.makeText(fragment, fragment.getString(R.string.pin_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 2: {
                android.widget.NumberPicker pick1 = (android.widget.NumberPicker) this.queryInput;
                android.widget.NumberPicker pick2 = (android.widget.NumberPicker) mediaTypeView;
                android.widget.NumberPicker pick3 = (android.widget.NumberPicker) preferencesRef;
                android.widget.NumberPicker pick4 = (android.widget.NumberPicker) queryInput;
                com.solnezo.launcher.PinSettingsFragment fragment4 = (com.solnezo.launcher.PinSettingsFragment) startRef;
                Supplier4 doAfterPinDialog = (Supplier4) durationRef;
                android.app.AlertDialog pinDialog = (android.app.AlertDialog) this.fragment;

                // Same concatenation as mode 1, so four single-digit picker values form a
                // four-character string.
                String entered = "" + pick1.getValue() + pick2.getValue() + pick3.getValue() + pick4.getValue();

                // On success the timestamp is written first, then the Supplier4 action runs, and
                // the dialog is dismissed only after the action returns. An exception from the
                // action therefore leaves the dialog open.
                if (PinVerifier.verifyPin(fragment4.requireContext(), entered)) {
                    // PIN OK → Enregistrer l'heure du succès, faire ce qui est prévu, fermer
                    fragment4.requireContext().getSharedPreferences("solnezo_prefs", android.content.Context.MODE_PRIVATE)
                            .edit().putLong("last_pin_success_time", System.currentTimeMillis()).apply();
                    doAfterPinDialog.invoke();
                    pinDialog.dismiss();
                } else {
                    // A wrong PIN only shows a toast. This mode keeps no failure count or lockout,
                    // and the dialog stays open for another try.
                    Toast.makeText(fragment4.getContext(), fragment4.getString(R.string.pin_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 3: {
                android.widget.ImageView thumb = (android.widget.ImageView) this.queryInput;
                android.widget.TextView tit = (android.widget.TextView) preferencesRef;
                android.webkit.WebView web = (android.webkit.WebView) queryInput;
                String vid = (String) startRef;
                ToolboxManager manager2 = (ToolboxManager) durationRef;
                android.widget.Button pinBtn = (android.widget.Button) this.fragment;

                // Masquer la présentation
                thumb.setVisibility(android.view.View.GONE);
                // The second preview view may be null and is then skipped; the other views are
                // cast and used without a null check.
                if (mediaTypeView != null) mediaTypeView.setVisibility(android.view.View.GONE);
                tit.setVisibility(android.view.View.GONE);

                // Afficher le WebView
                web.setVisibility(android.view.View.VISIBLE);

                // Configuration du WebView
                android.webkit.WebSettings ws = web.getSettings();
                // JavaScript must be enabled for the embedded page to load the IFrame API and call
                // back through the bridge. Lifting the user-gesture requirement allows the
                // player's autoplay setting to start playback.
                ws.setJavaScriptEnabled(true);
                ws.setMediaPlaybackRequiresUserGesture(false);
                ws.setDomStorageEnabled(true);
                ws.setDatabaseEnabled(true);
                ws.setLoadWithOverviewMode(true);
                ws.setUseWideViewPort(true);
                ws.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36");

                // The bridge registered just after this uses the name Android. The embedded script
                // calls Android.onVideoEnd when the player reaches ENDED and Android.onPlayerError
                // with the error code, so those names must match the HTML.
                web.setWebChromeClient(new VideoChromeClient());

                // Interface JavaScript
                YouTubeJsBridge bridge = new YouTubeJsBridge(
                        manager2, web, thumb, mediaTypeView, tit, pinBtn);

                // Enregistrer l'interface dans WebView
                web.addJavascriptInterface(bridge, "Android");

                // Ne garder que les caractères d'un identifiant vidéo dans le script
                String safeVid = vid == null ? null : vid.replaceAll("[^A-Za-z0-9_-]", "");

                // HTML avec l'API IFrame YouTube
                String embedHtml = "<!DOCTYPE html><html><head><style> body, html { margin: 0; padding: 0; width: 100%; height: 100%; background-color: black; overflow: hidden; } #player { position: absolute; top: 0; left: 0; width: 100%; height: 100%; border: none; } </style></head><body>"
                        + "<div id=\"player\"></div>"
                        + "<script>\n                        "
                        + "var tag = document.createElement('script'); tag.src = \"https://www.youtube.com/iframe_api\"; var firstScriptTag = document.getElementsByTagName('script')[0]; firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n                        "
                        + "var player; function onYouTubeIframeAPIReady() { player = new YT.Player('player', { height: '100%', width: '100%', videoId: '" + safeVid + "', playerVars: { 'autoplay': 1, 'controls': 1, 'rel': 0, 'modestbranding': 1, 'enablejsapi': 1 }, events: { 'onStateChange': onPlayerStateChange, 'onError': onPlayerError } }); }\n                        "
                        + "function onPlayerStateChange(event) { if (event.data == YT.PlayerState.ENDED) { Android.onVideoEnd(); } } function onPlayerError(event) { Android.onPlayerError(event.data); }\n                    "
                        + "</script></body></html>";

                // safeVid keeps only letters, digits, underscore and hyphen, so the id cannot
                // close the quoted script string; for example, ab'c);x becomes abcx. A null id is
                // inserted as the text null.
                web.loadDataWithBaseURL("https://app.example", embedHtml, "text/html", "UTF-8", null);
                break;
            }

            default: {
                android.widget.EditText queryInput3 = (android.widget.EditText) this.queryInput;
                android.widget.RadioButton sortToggle = (android.widget.RadioButton) mediaTypeView;
                SharedPreferences prefs2 = (SharedPreferences) this.preferences;
                android.widget.CheckBox cycleToggle2 = (android.widget.CheckBox) queryInput;
                android.widget.SeekBar durationToggle2 = (android.widget.SeekBar) durationRef;
                com.solnezo.launcher.WallhavenBackgroundFragment fragment5 = (com.solnezo.launcher.WallhavenBackgroundFragment) fragmentRef;
                android.widget.CheckBox startCheckbox2 = (android.widget.CheckBox) startRef;
                androidx.fragment.app.Fragment fragment6 = fragment5;

                // Same empty-after-trim rule as mode 0. A checked toggle stores random as the sort
                // mode and an unchecked one stores toplist.
                String query2 = StringUtils.trim(queryInput3.getText().toString()).toString();

                if (query2.length() > 0) {
                    String sortMode = sortToggle.isChecked() ? "random" : "toplist";
                    prefs2.edit()
                            .putString("wallhaven_query", query2)
                            .putString("wallhaven_sort_mode", sortMode)
                            .putBoolean("bg_wallhaven_cycle_enabled", cycleToggle2.isChecked())
                            .putInt("bg_wallhaven_cycle_duration_index", durationToggle2.getProgress())
                            .apply();

                    Toast.makeText(fragment6.getContext(), fragment6.getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();

                    android.content.Context context3 = fragment6.requireActivity();

                    android.content.Intent stopIntent = new android.content.Intent(fragment6.requireContext(), com.solnezo.launcher.WallhavenRotationService.class);
                    // Stop runs on every non-empty save, and start follows only when the box is
                    // checked. A checked box therefore restarts the service with a fresh
                    // ACTION_START intent, and an unchecked one leaves it stopped.
                    context3.stopService(stopIntent);

                    android.content.Intent startIntent = new android.content.Intent(fragment6.requireContext(), com.solnezo.launcher.WallhavenRotationService.class);
                    startIntent.setAction("ACTION_START");

                    if (startCheckbox2.isChecked()) {
                        context3.startService(startIntent);
                    }
                }
                break;
            }
        }
    }

    public final byte mode;

    /**
     * Holds the settings fragment in the form modes, the PinLockActivity in mode 1, the
     * AlertDialog in mode 2 and the Button in mode 3.
     */
    public final Object fragment;

    public final View queryInput;

    public final Object preferences;

    /**
     * Holds the SeekBar in the form modes, the expected PIN in mode 1, the Supplier4 action in
     * mode 2 and the ToolboxManager in mode 3.
     */
    public final Object durationBar;

    public final View mediaTypeToggle;

    /**
     * Holds the auto-start CheckBox in the form modes, the fourth picker in mode 1, the
     * PinSettingsFragment in mode 2 and the video id in mode 3.
     */
    public final Object startToggle;

    /**
     * Holds the cycle CheckBox in the form modes, the third picker in mode 1, the fourth picker in
     * mode 2 and the WebView in mode 3.
     */
    public final View cycleToggle;
}
