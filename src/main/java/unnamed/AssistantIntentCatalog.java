/*
 * Builds the assistant's object graph once and returns the same AssistantRuntime on every later
 * call. The first call reads the app language and fills a list of phrase-to-tool rules for that
 * language. It then creates preference readers, AI providers, a shared EventBus, a search and
 * permission layer, an automation planning chain, a seven-stage PipelineChain, the ToolDispatcher
 * and an ordered list of screen suggesters. Several of these objects go to more than one consumer,
 * so those consumers share state. Accessibility automation is wired in only if the accessibility
 * service already has a static instance, and the finished runtime is kept in a public static
 * field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnezo.launcher.SolnezoAccessibilityService;
import com.solnezo.launcher.ai.automation.AccessibilityAutomationProvider;
import com.solnezo.launcher.ai.automation.AutomationEngine;
import com.solnezo.launcher.ai.automation.AutomationExecutor;
import com.solnezo.launcher.ai.automation.AutomationLearningManager;
import com.solnezo.launcher.ai.automation.AutomationPlanRepository;
import com.solnezo.launcher.ai.automation.AutomationRecoveryManager;
import com.solnezo.launcher.ai.automation.AutomationValidator;
import com.solnezo.launcher.ai.automation.planner.AutomationPlanBuilder;
import com.solnezo.launcher.ai.automation.planner.AutomationPlanner;
import com.solnezo.launcher.ai.automation.planner.FeatureAutomationPlanner;
import com.solnezo.launcher.ai.automation.planner.NavigationPlanner;
import com.solnezo.launcher.ai.model.IntentPriority;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolDefinition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Declared abstract and given only static members, so callers use it through getInstance and the
 * instance field rather than by creating objects of it.
 */
public abstract class AssistantIntentCatalog {

    /**
     * Cached runtime, null until the first getInstance call finishes building one. getInstance
     * tests only this field, so any code that sets it back to null makes the next call rebuild the
     * whole graph. That rebuild also reruns the static registrations and store initialisation done
     * inside the build.
     */
    public static AssistantRuntime instance;

    /**
     * Returns the cached runtime when there is one. Otherwise it builds the runtime, stores it in
     * instance and returns it. Only context.getApplicationContext() is read from the argument, so
     * passing an Activity or a Service gives the same result.
     */
    public static AssistantRuntime getInstance(Context context) {
        // Reads the static field once into a local, so the null test and the final return both use
        // that one value.
        AssistantRuntime instance = AssistantIntentCatalog.instance;
        // Everything from here to the assignment of the static field runs only on a call that
        // finds no cached runtime.
        if (instance == null) {
            // The application context lives as long as the process, so the cached runtime keeps no
            // reference to whichever Activity or Service made the first call.
            Context ctx = context.getApplicationContext();
            // Mode 0 is Context.MODE_PRIVATE. This one SharedPreferences object later goes to
            // three consumers: the permissionGate helper, the PrefsEditor and the ramBooster
            // helper.
            SharedPreferences sharedPrefs = ctx.getSharedPreferences("solnezo_prefs", 0);
            // The language code picks the phrase set in the switch below. It must not be null,
            // because switching on a null String throws NullPointerException before any branch
            // runs. Matching is exact and case-sensitive, so "de" gets German rules while "DE" or
            // "de-AT" falls to the English default.
            String lang = HexUtils.getLanguage(ctx);
            ListUtils.areEqual(lang, "tr");
            // Built from the plain application context before the localized one exists, and passed
            // to the runtime as its second argument.
            SttSession config = new SttSession(ctx);
            // Most components below get this localized context. AssistantConfig, the first
            // ConnectionListener, the two LauncherPrefs instances right after it, both
            // ConfigLoader2 instances and the runtime itself get the plain application context
            // instead.
            Context localizedCtx = HexUtils.localize(ctx);
            // Mutable list that exactly one switch branch fills, in the order the rules are
            // written. AppListState receives it once the switch ends.
            List<IntentPhraseRule> rules = new ArrayList<>();

            // Phrase rules for the app language; languages not listed fall back to English.
            switch (lang) {
                // A default label runs only when no case matches, wherever it stands in the
                // switch, so placing it first changes nothing about which branch is chosen. For
                // example, "en", "pl" and a lower-case "zh-tw" all land here, while "zh-TW"
                // reaches its own case further down.
                default:
                    // Twenty English rules. Besides app launch, five settings screens, audio,
                    // background and weather, this is the only non-Turkish set with UPDATE_SETTING
                    // toggles: categories, bottom-aligned favorites, the RAM monitor, row titles
                    // and dimming. It has no CLEAN_RAM rule. The last rule sends both dimming and
                    // brightening phrases to the same UPDATE_SETTING rule with no handler object.
                    // "market" and "play store" appear as bare phrases here.
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("open youtube", "start youtube", "launch youtube", "run youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ConfigQueryFunction((byte) 8), 4),
                            new IntentPhraseRule(ListUtils.listOf("open market", "open play store", "open google play", "download apps", "market", "play store"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ConfigQueryFunction((byte) 9), 4),
                            new IntentPhraseRule(ListUtils.listOf("open settings", "open system settings", "show device settings"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 11), 4),
                            new IntentPhraseRule(ListUtils.listOf("open launcher settings", "open solnezo settings", "show appearance settings"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 12), 4),
                            new IntentPhraseRule(ListUtils.listOf("open parental control", "show child lock", "open security settings"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 13), 4),
                            new IntentPhraseRule(ListUtils.listOf("open bluetooth settings", "show bluetooth", "start bluetooth"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 15), 4),
                            new IntentPhraseRule(ListUtils.listOf("open wifi settings", "show internet settings", "open network settings"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 16), 4),
                            new IntentPhraseRule(ListUtils.listOf("mute", "silence", "turn off sound", "stop audio"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("unmute", "turn on sound", "sound on", "restore audio"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("change background", "change wallpaper", "next wallpaper", "wallpaper", "next background", "refresh background"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 17), 4),
                            new IntentPhraseRule(ListUtils.listOf("weather", "how is the weather", "show temperature", "current weather"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("hide categories", "disable categories", "close categories"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 18), 4),
                            new IntentPhraseRule(ListUtils.listOf("show categories", "enable categories", "open categories"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 19), 4),
                            new IntentPhraseRule(ListUtils.listOf("align favorites down", "enable dock mode", "bottom favorites"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 20), 4),
                            new IntentPhraseRule(ListUtils.listOf("center favorites", "disable dock mode", "normal favorites"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 11), 4),
                            new IntentPhraseRule(ListUtils.listOf("show ram stats", "show system monitor", "open ram widget"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 12), 4),
                            new IntentPhraseRule(ListUtils.listOf("hide ram stats", "close system monitor", "disable ram stats"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 13), 4),
                            new IntentPhraseRule(ListUtils.listOf("hide row titles", "disable titles"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 14), 4),
                            new IntentPhraseRule(ListUtils.listOf("show row titles", "enable titles"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 7), 4),
                            new IntentPhraseRule(ListUtils.listOf("dim the screen", "dim screen", "brighten the screen", "darken the screen", "brighten screen", "dim the background", "dim background", "brighten the background", "brighten background"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL)
                    ));
                    // Each break stops fall-through. Without this one, an unlisted language would
                    // also collect the German rules from the next case.
                    break;
                // The sixteen branches from here through Arabic each add eight rules in the same
                // tool order: LAUNCH_APP twice (first the video app, then the app store),
                // OPEN_SETTINGS, SHOW_WEATHER, CHANGE_BACKGROUND, CLEAN_RAM, MUTE_AUDIO and
                // UNMUTE_AUDIO. Only their phrases and handler objects differ.
                case "de":
                    // In every branch the priority follows the tool: LAUNCH_APP rules use
                    // APP_LAUNCH, SHOW_WEATHER rules use SEARCH, and every other rule uses
                    // SYSTEM_CONTROL. Each rule that takes a handler object also passes the int 4.
                    // MUTE_AUDIO, UNMUTE_AUDIO, SHOW_WEATHER, CLEAN_RAM and the English dimming
                    // rule use the three-argument constructor instead. listOfOne is used where a
                    // rule has a single phrase.
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("youtube öffnen", "youtube starten"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new IntentPhraseHandlerB((byte) 29), 4),
                            new IntentPhraseRule(ListUtils.listOf("play store öffnen", "apps herunterladen"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 0), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("einstellungen öffnen"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 1), 4),
                            new IntentPhraseRule(ListUtils.listOf("wetter", "wie ist das wetter?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOfOne("hintergrund ändern"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 2), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("speicher leeren"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("stumm", "ton aus"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("ton an"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // The Spanish settings rule matches bare nouns ("ajustes", "configuración") rather
                // than open commands. "abrir youtube" and "acelerar sistema" also appear in the
                // Portuguese branch. They never clash, because only one branch runs per build.
                case "es":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("abrir youtube", "iniciar youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new IntentPhraseHandlerB((byte) 24), 4),
                            new IntentPhraseRule(ListUtils.listOf("abrir play store", "descargar aplicaciones"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new IntentPhraseHandlerB((byte) 25), 4),
                            new IntentPhraseRule(ListUtils.listOf("ajustes", "configuración"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 27), 4),
                            new IntentPhraseRule(ListUtils.listOf("tiempo", "clima", "¿qué tiempo hace?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("cambiar fondo", "siguiente fondo"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 28), 4),
                            new IntentPhraseRule(ListUtils.listOf("limpiar memoria", "acelerar sistema"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("silencio", "quitar sonido"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("activar sonido"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // The Japanese phrases contain no spaces and embed the lowercase Latin word
                // youtube. The weather question ends in a full-width question mark.
                case "ja":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("youtubeを開いて", "youtubeを起動"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 5), 4),
                            new IntentPhraseRule(ListUtils.listOf("プレイストアを開いて", "アプリをダウンロード"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 6), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("設定を開く"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 7), 4),
                            new IntentPhraseRule(ListUtils.listOf("天気", "今日の天気は？"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("背景を変更", "次の背景"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 9), 4),
                            new IntentPhraseRule(ListUtils.listOf("メモリを解放", "システムを高速化"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("ミュート", "音を消す"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("音を出す"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // In the Korean set, the settings, mute and unmute rules each have a single
                // phrase, so they are built with listOfOne.
                case "ko":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("유튜브 열어줘", "유튜브 실행"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 19), 4),
                            new IntentPhraseRule(ListUtils.listOf("플레이스토어 열어줘", "앱 다운로드"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 21), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("설정 열어줘"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 22), 4),
                            new IntentPhraseRule(ListUtils.listOf("날씨", "오늘 날씨 어때?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("배경 변경", "다음 배경"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 23), 4),
                            new IntentPhraseRule(ListUtils.listOf("메모리 정리", "시스템 가속"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("음소거"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("소리 켜줘"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // The French video app, weather and mute rules offer two phrases each, and the
                // other five rules offer one.
                case "fr":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("ouvrir youtube", "lancer youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 3), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("ouvrir play store"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 5), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("ouvrir les paramètres"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 6), 4),
                            new IntentPhraseRule(ListUtils.listOf("météo", "quel temps fait-il?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOfOne("changer le fond"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 8), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("nettoyer la mémoire"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("muet", "couper le son"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("activer le son"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // The Italian set has the same phrase counts as the French one: two for the video
                // app, weather and mute, and one for the rest.
                case "it":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("apri youtube", "avvia youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 13), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("apri play store"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 14), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("apri impostazioni"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 15), 4),
                            new IntentPhraseRule(ListUtils.listOf("meteo", "che tempo fa?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOfOne("cambia sfondo"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 17), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("pulisci memoria"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("muto", "disattiva audio"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("attiva audio"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // In the Hindi set, the CHANGE_BACKGROUND rule takes an ArgumentSupplier while the
                // other three handler rules take StringQueryFunction. The handler class varies
                // from rule to rule, not from language to language.
                case "hi":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("यूट्यूब खोलो", "यूट्यूब चलाओ"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 26), 4),
                            new IntentPhraseRule(ListUtils.listOf("प्ले स्टोर खोलो", "ऐप डाउनलोड करें"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 28), 4),
                            new IntentPhraseRule(ListUtils.listOf("सेटिंग्स खोलो", "सेटअप"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 29), 4),
                            new IntentPhraseRule(ListUtils.listOf("मौसम", "आज का मौसम कैसा है?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("बैकग्राउंड बदलें", "अगला बैकग्राउंड"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 0), 4),
                            new IntentPhraseRule(ListUtils.listOf("मेमोरी साफ करें", "सिस्टम तेज करें"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("आवाज बंद करें", "म्यूट"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("आवाज चालू करें"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // In the Indonesian set, every rule except settings and unmute has two phrases.
                case "id":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("buka youtube", "jalankan youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 14), 4),
                            new IntentPhraseRule(ListUtils.listOf("buka play store", "unduh aplikasi"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 15), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("buka pengaturan"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 16), 4),
                            new IntentPhraseRule(ListUtils.listOf("cuaca", "bagaimana cuaca hari ini?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("ganti latar belakang", "latar belakang berikutnya"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 17), 4),
                            new IntentPhraseRule(ListUtils.listOf("bersihkan memori", "percepat sistem"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("bisukan", "matikan suara"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("nyalakan suara"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // The Portuguese weather rule has three phrases, including the single words
                // "clima" and "tempo". Its settings rule, like the Spanish one, matches bare
                // nouns.
                case "pt":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("abrir youtube", "iniciar youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 18), 4),
                            new IntentPhraseRule(ListUtils.listOf("abrir play store", "loja de aplicativos"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 19), 4),
                            new IntentPhraseRule(ListUtils.listOf("configurações", "ajustes"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 20), 4),
                            new IntentPhraseRule(ListUtils.listOf("clima", "tempo", "como está o tempo?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("mudar fundo", "próximo fundo"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 21), 4),
                            new IntentPhraseRule(ListUtils.listOf("limpar memória", "acelerar sistema"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("mudo", "desligar som"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("ligar som"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // The first Russian rule pairs a Cyrillic spelling with "запусти youtube" written
                // in Latin letters. Every rule except that one and weather has a single phrase.
                case "ru":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("открой ютуб", "запусти youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 9), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("открой плей маркет"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 10), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("открой настройки"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 11), 4),
                            new IntentPhraseRule(ListUtils.listOf("погода", "какая сейчас погода?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOfOne("смени обои"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 12), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("очисти память"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("выключи звук"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("включи звук"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // All four Swedish handler objects are ConfigQueryFunction instances.
                case "sv":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("öppna youtube", "starta youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ConfigQueryFunction((byte) 4), 4),
                            new IntentPhraseRule(ListUtils.listOf("öppna play store", "ladda ner appar"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ConfigQueryFunction((byte) 5), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("öppna inställningar"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 6), 4),
                            new IntentPhraseRule(ListUtils.listOf("väder", "hur är vädret idag?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("byt bakgrund", "nästa bakgrund"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 7), 4),
                            new IntentPhraseRule(ListUtils.listOf("rensa minne", "snabba upp systemet"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("ljudlös", "stäng av ljudet"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("slå på ljudet"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // The Thai video app rule takes an ArgumentSupplier, while the other three handler
                // rules here take ConfigQueryFunction.
                case "th":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("เปิด youtube", "เริ่ม youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 28), 4),
                            new IntentPhraseRule(ListUtils.listOf("เปิด play store", "ดาวน์โหลดแอป"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ConfigQueryFunction((byte) 0), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("เปิดการตั้งค่า"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 1), 4),
                            new IntentPhraseRule(ListUtils.listOf("สภาพอากาศ", "วันนี้อากาศเป็นอย่างไรบ้าง?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("เปลี่ยนวอลเปเปอร์", "พื้นหลังถัดไป"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 3), 4),
                            new IntentPhraseRule(ListUtils.listOf("ล้างหน่วยความจำ", "เร่งความเร็วระบบ"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("ปิดเสียง"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("เปิดเสียง"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // All four Vietnamese handler objects are ArgumentSupplier instances.
                case "vi":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("mở youtube", "chạy youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 24), 4),
                            new IntentPhraseRule(ListUtils.listOf("mở play store", "tải ứng dụng"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 25), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("mở cài đặt"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 26), 4),
                            new IntentPhraseRule(ListUtils.listOf("thời tiết", "thời tiết hôm nay thế nào?"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("đổi hình nền", "hình nền tiếp theo"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 27), 4),
                            new IntentPhraseRule(ListUtils.listOf("dọn dẹp bộ nhớ", "tăng tốc hệ thống"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("tắt tiếng"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("bật tiếng"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // Matches only the exact code "zh". The switch does no prefix matching, so a code
                // such as "zh-CN" falls to the English default.
                case "zh":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("打开youtube", "运行youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 1), 4),
                            new IntentPhraseRule(ListUtils.listOf("打开应用商店", "下载应用"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 2), 4),
                            new IntentPhraseRule(ListUtils.listOfOne("打开设置"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 3), 4),
                            new IntentPhraseRule(ListUtils.listOf("天气", "今天天气怎么样"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("更换背景", "下一个背景"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 4), 4),
                            new IntentPhraseRule(ListUtils.listOf("清理内存", "系统加速"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("静音"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("开启声音"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // Selected only when getLanguage returns exactly "zh-TW" with that capitalisation.
                // Its settings rule accepts two spellings, 打開設置 and 打開設定.
                case "zh-TW":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("打開youtube", "啟動youtube"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 10), 4),
                            new IntentPhraseRule(ListUtils.listOf("打開應用商店", "下載應用"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new ArgumentSupplier((byte) 11), 4),
                            new IntentPhraseRule(ListUtils.listOf("打開設置", "打開設定"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 12), 4),
                            new IntentPhraseRule(ListUtils.listOf("天氣", "今天天氣怎麼樣"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("更換背景", "下一個背景"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 13), 4),
                            new IntentPhraseRule(ListUtils.listOf("清理內存", "系統加速"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("靜音"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("開啟聲音"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // The Arabic settings rule matches two bare nouns. The weather question ends in an
                // Arabic question mark.
                case "ar":
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("افتح يوتيوب", "شغل يوتيوب"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 22), 4),
                            new IntentPhraseRule(ListUtils.listOf("افتح متجر بلاي", "تنزيل تطبيقات"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new StringQueryFunction((byte) 23), 4),
                            new IntentPhraseRule(ListUtils.listOf("الاعدادات", "الضبط"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 24), 4),
                            new IntentPhraseRule(ListUtils.listOf("الطقس", "كيف حال الجو؟"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("تغيير الخلفية", "الخلفية التالية"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 25), 4),
                            new IntentPhraseRule(ListUtils.listOf("تنظيف الذاكرة", "تسريع النظام"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("كتم الصوت"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOfOne("تشغيل الصوت"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL)
                    ));
                    break;
                // Turkish has the largest set, 25 rules. Separate OPEN_SETTINGS rules cover system
                // settings, general settings, launcher settings, parental control, bluetooth and
                // wifi. It mixes in English phrases such as "mute", "weather" and "hide
                // categories". It adds network and ping monitor toggles that no other branch has.
                // It also lists spellings without Turkish letters, such as "ag kapat" and "hiz
                // goster", next to "ağ izleyiciyi kapat".
                case "tr":
                    // Some Turkish phrases are single generic words ("market", "temizle",
                    // "hızlandır", "sıcaklık"). How they compete with longer phrases depends on
                    // how AppListState matches them.
                    rules.addAll(ListUtils.listOf(
                            new IntentPhraseRule(ListUtils.listOf("youtube aç", "tüp aç", "yutub aç", "yutüp aç", "youtube'u aç", "youtube çalıştır", "yutub çalıştır", "youtube'u çalıştır"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new IntentPhraseHandlerB((byte) 26), 4),
                            new IntentPhraseRule(ListUtils.listOf("market aç", "play store aç", "google play aç", "mağazayı aç", "uygulama indir", "market", "play store"), SolnezoToolId.LAUNCH_APP, IntentPriority.APP_LAUNCH, new IntentPhraseHandlerB((byte) 22), 4),
                            new IntentPhraseRule(ListUtils.listOf("sistem ayarlarını aç", "cihaz ayarlarını aç", "android ayarlarını aç", "cihaz ayarlarını çalıştır"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 4), 4),
                            new IntentPhraseRule(ListUtils.listOf("ayarları aç", "kurulumu aç", "ayarları çalıştır"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 16), 4),
                            new IntentPhraseRule(ListUtils.listOf("launcher ayarlarını aç", "solnezo ayarlarını aç", "görünüm ayarlarını aç"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new StringQueryFunction((byte) 27), 4),
                            new IntentPhraseRule(ListUtils.listOf("ebeveyn denetimini aç", "çocuk kilidini aç", "güvenlik ayarlarını aç", "pin ayarlarını aç"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 8), 4),
                            new IntentPhraseRule(ListUtils.listOf("bluetooth ayarlarını aç", "bluetooth'u aç", "bluetoothu aç"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 20), 4),
                            new IntentPhraseRule(ListUtils.listOf("wifi ayarlarını aç", "internet ayarlarını aç", "ağ ayarlarını aç"), SolnezoToolId.OPEN_SETTINGS, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 2), 4),
                            new IntentPhraseRule(ListUtils.listOf("sesi kapat", "sustur", "ses kapat", "mute", "silence"), SolnezoToolId.MUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("sesi aç", "sesi geri getir", "ses aç", "unmute", "turn on sound"), SolnezoToolId.UNMUTE_AUDIO, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("arka planı değiştir", "duvar kağıdını değiştir", "duvar kağıdı", "sıradaki duvar kağıdı", "arka planı yenile", "arka planı güncelle", "sıradaki arka plan", "change background", "change wallpaper"), SolnezoToolId.CHANGE_BACKGROUND, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 14), 4),
                            new IntentPhraseRule(ListUtils.listOf("hava durumu", "hava nasıl", "sıcaklık", "weather", "temperature"), SolnezoToolId.SHOW_WEATHER, IntentPriority.SEARCH),
                            new IntentPhraseRule(ListUtils.listOf("hafızayı temizle", "ram temizle", "sistemi hızlandır", "belleği boşalt", "temizle", "hızlandır"), SolnezoToolId.CLEAN_RAM, IntentPriority.SYSTEM_CONTROL),
                            new IntentPhraseRule(ListUtils.listOf("kategorileri kapat", "kategorileri gizle", "kategorileri iptal et", "hide categories"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 15), 4),
                            new IntentPhraseRule(ListUtils.listOf("kategorileri aç", "kategorileri göster", "show categories", "kategorileri kaç"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 18), 4),
                            new IntentPhraseRule(ListUtils.listOf("favorileri aşağı yasla", "favorileri aşağı al", "dock modunu aç", "favorileri aşağıya yasla"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new ArgumentSupplier((byte) 29), 4),
                            new IntentPhraseRule(ListUtils.listOf("favorileri aşağı yaslama", "favorileri normal yap", "dock modunu kapat", "favorileri aşağıya yaslama"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 10), 4),
                            new IntentPhraseRule(ListUtils.listOf("ram izleyiciyi göster", "ram istatistiklerini aç", "ram araç kutusunu aç", "ram widget göster"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new ConfigQueryFunction((byte) 21), 4),
                            new IntentPhraseRule(ListUtils.listOf("ram izleyiciyi gizle", "ram izleyiciyi kapat", "ram istatistiklerini kapat", "ram araç kutusunu kapat"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 16), 4),
                            new IntentPhraseRule(ListUtils.listOf("satır isimlerini gizle", "başlıkları kapat"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 17), 4),
                            new IntentPhraseRule(ListUtils.listOf("satır isimlerini göster", "başlıkları aç"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 18), 4),
                            new IntentPhraseRule(ListUtils.listOf("ağ izleyiciyi aç", "ag izleyiciyi aç", "hız izleyicisini aç", "trafik monitörünü aç", "internet hızını göster", "ağ istatistiklerini aç", "ag monitoru ac", "ag izleyici ac", "trafik ac", "ag goster", "hiz goster", "ak izleyici ac", "ak goster"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 19), 4),
                            new IntentPhraseRule(ListUtils.listOf("ağ izleyiciyi kapat", "ag izleyiciyi kapat", "hız izleyicisini kapat", "trafik monitörünü kapat", "internet hızını gizle", "ağ izleyiciyi gizle", "ag monitoru kapat", "ag izleyici kapat", "ag izleyiciyi gizle", "ag kapat", "ag gizle", "trafik kapat", "hiz kapat", "hizi kapat", "ak izleyici kapat", "ak kapat", "ak gizle"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 20), 4),
                            new IntentPhraseRule(ListUtils.listOf("ping izleyiciyi aç", "gecikme izleyicisini aç", "ping göster", "ping monitoru ac"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 21), 4),
                            new IntentPhraseRule(ListUtils.listOf("ping izleyiciyi kapat", "gecikme izleyicisini kapat", "ping gizle", "ping monitoru kapat"), SolnezoToolId.UPDATE_SETTING, IntentPriority.SYSTEM_CONTROL, new IntentPhraseHandlerB((byte) 23), 4)
                    ));
                    // This final break keeps any case added after it from receiving the Turkish
                    // rules by fall-through.
                    break;
            }

            // The same AppListState object is also the eighth entry of groups and the third
            // runtime argument, so both paths use one rule set.
            AppListState appListState = new AppListState(rules);
            // Built from the plain application context. It feeds both contentInfoWrapper and
            // actionRegistry, so those two share one holder.
            ConfigHolder2 connectionListener = new ConfigHolder2(ctx, (byte) 14);
            ContentInfoWrapper contentInfoWrapper = new ContentInfoWrapper(connectionListener, (byte) 1);
            // Goes to both ModelCache and ToolDispatcher.
            LauncherPrefs aiPrefsHelper = new LauncherPrefs(ctx, (byte) 6);
            // Goes to ModelCache and to the runtime as its seventeenth argument.
            LauncherPrefs prefsReader = new LauncherPrefs(ctx, (byte) 10);
            // Three AiProvider instances in a fixed order with the local client last. This list
            // goes only to actionRegistry.
            List<AiProvider> providers = ListUtils.listOf(new NvidiaProvider(), new OpenRouterAiClient(), new LocalAiClient());
            // Uses the localized context and joins the provider list with the shared holder and
            // its wrapper.
            ActionRegistry actionRegistry = new ActionRegistry(localizedCtx, providers, connectionListener, contentInfoWrapper, (byte) 6);
            LinkedHashMap<String, ToolDefinition> tools = ToolDefinitionRegistry.byId;
            // One EventBus shared by eventDispatcher, the TelemetryClient named screenNavigation
            // and the runtime, so all three hold the same bus.
            EventBus eventBus = new EventBus();
            AssistantEventDispatcher eventDispatcher = new AssistantEventDispatcher(localizedCtx, eventBus);
            // appLauncher is shared by ModelCache and ToolDispatcher. The three later
            // NexAiContextBuilder objects built with the same arguments are separate instances,
            // each passed to a single constructor argument.
            NexAiContextBuilder appLauncher = new NexAiContextBuilder(localizedCtx, false);
            // Combines appLauncher with the two preference readers aiPrefsHelper and prefsReader.
            ModelCache appLauncherImpl = new ModelCache(localizedCtx, appLauncher, aiPrefsHelper, prefsReader);
            // Two TaskSchedulers that differ only in the byte selector. contentValuesWrapper goes
            // to ToolRouter and AutomationStepResolver, while automationMapper goes only to
            // AutomationStepResolver.
            TaskScheduler contentValuesWrapper = new TaskScheduler(localizedCtx, (byte) 1);
            TaskScheduler automationMapper = new TaskScheduler(localizedCtx, (byte) 0);
            // Order matters here. loadKnowledgeBase runs on the holder before its secondary field
            // is read. The cast then throws ClassCastException unless secondary holds an
            // AliasIndex at that point.
            ConfigHolder2 homeScreenAutomation = new ConfigHolder2(localizedCtx, (byte) 7);
            ConfigHolder2.loadKnowledgeBase(homeScreenAutomation);
            AliasIndex knowledgeBase = (AliasIndex) homeScreenAutomation.secondary;
            // permissionEngine wraps the knowledge base and reaches six places: SearchEngine,
            // ServiceRegistry, promptOptimizer, ReasoningLearner, AutomationEngine and the
            // runtime.
            ContentInfoWrapper permissionEngine = new ContentInfoWrapper(knowledgeBase, (byte) 28);
            FeatureRegistry actionGuardImpl = new FeatureRegistry(localizedCtx);
            // Registered statically right after construction. The same FeatureRegistry also goes
            // to SearchEngine and AutomationPlanner, and the registration runs again on any
            // rebuild.
            FeatureRegistry.register(actionGuardImpl);
            LauncherPrefs router = new LauncherPrefs(localizedCtx, (byte) 3);
            // Joins the feature registry, permissionEngine and router. The resulting SearchEngine
            // is reused by ToolRouter, promptOptimizer and planValidator.
            SearchEngine actionResolver = new SearchEngine(actionGuardImpl, permissionEngine, router);
            ServiceRegistry.register(permissionEngine);
            // Wraps the first TaskScheduler and the SearchEngine. QuotaPipeline wraps this router
            // below, and that pipeline goes to the runtime.
            ToolRouter assistantContracts = new ToolRouter(contentValuesWrapper, actionResolver);
            SolnezoHelper nexGenMediaProvider = new SolnezoHelper(localizedCtx, (byte) 9);
            // loadCapabilities runs on the helper before the next line passes it to
            // promptOptimizer.
            SolnezoHelper.loadCapabilities(nexGenMediaProvider);
            // promptOptimizer is shared by ReasoningLearner and PlaybackIntentParser.
            SolnezoHelper promptOptimizer = new SolnezoHelper(nexGenMediaProvider, permissionEngine, actionResolver, (byte) 10);
            // Shared by AutomationStepResolver and ReasoningLearner.
            ClipboardHelper clipboardHelper = new ClipboardHelper(localizedCtx);
            QuotaPipeline quotaPipeline = new QuotaPipeline(assistantContracts);
            // One plan repository shared by AutomationStepResolver, ReasoningLearner and
            // ToolDispatcher.
            AutomationPlanRepository automationPlanRepository = new AutomationPlanRepository(localizedCtx);
            // Reaches only the AutomationEngine built in the accessibility branch below.
            AutomationLearningManager learningManager = new AutomationLearningManager(localizedCtx);
            NavigationPlanner taskExtractor = new NavigationPlanner();
            AutomationPlanBuilder ruleEngine = new AutomationPlanBuilder();
            // NavigationPlanner and AutomationPlanBuilder feed FeatureAutomationPlanner.
            // AutomationPlanner then combines that with the feature registry and SearchEngine, and
            // the resulting planValidator goes to both AutomationStepResolver and
            // ReasoningLearner.
            FeatureAutomationPlanner planBuilder = new FeatureAutomationPlanner(taskExtractor, ruleEngine);
            AutomationPlanner planValidator = new AutomationPlanner(actionGuardImpl, actionResolver, planBuilder);
            RetryPolicy bigBlue = new RetryPolicy((byte) 4);
            // Takes both TaskSchedulers, the clipboard helper, the planner, the plan repository
            // and the retry policy.
            AutomationStepResolver planRunner = new AutomationStepResolver(contentValuesWrapper, automationMapper, clipboardHelper, planValidator, automationPlanRepository, bigBlue);
            // ScreenReader and the InputNormalizer below go only into the content wrapper built
            // after ToolDispatcher.
            ScreenReader screenParser = new ScreenReader();
            InputNormalizer textNormalizer = new InputNormalizer((byte) 4);
            // Shared by the ConnectionListener on the next line and by ReasoningLearner.
            LauncherPrefs keywordIndexer = new LauncherPrefs(localizedCtx, (byte) 7);
            ConnectionListener text = new ConnectionListener(keywordIndexer);
            // Gathers the planning, clipboard, preference and permission pieces. It becomes the
            // runtime's eighth argument.
            ReasoningLearner assistantSession = new ReasoningLearner(text, planRunner, planValidator, automationPlanRepository, promptOptimizer, clipboardHelper, keywordIndexer, permissionEngine);
            LauncherPrefs ramBoostTarget = new LauncherPrefs(localizedCtx, (byte) 0);
            // The stages go to PipelineChain as one list in exactly this order. ramBoostTarget is
            // the same LauncherPrefs that ToolSuccessScorer and the ResultHandler below both
            // receive.
            PipelineChain homeBackgroundTarget = new PipelineChain(ListUtils.listOf(
                    new ToolConfidencePolicy((byte) 4),
                    new ToolConfidencePolicy((byte) 5),
                    new ToolConfidencePolicy((byte) 3),
                    new ToolConfidencePolicy((byte) 2),
                    new ToolConfidencePolicy((byte) 1),
                    new ToolSuccessScorer(ramBoostTarget),
                    new ToolConfidencePolicy((byte) 0)
            ));
            // Wraps the seven-stage pipeline together with the same ramBoostTarget. It becomes the
            // runtime's ninth argument.
            ResultHandler statsView = new ResultHandler(homeBackgroundTarget, ramBoostTarget, (byte) 18);
            ActionLog actionLog = new ActionLog();
            // The service's static instance is read once, during the build. If it is null now,
            // coordinator stays null and ToolDispatcher receives null. Because the runtime is then
            // cached, a service that appears later is not used until the field is cleared and the
            // graph is rebuilt.
            SolnezoAccessibilityService accessibilityService = SolnezoAccessibilityService.instance;
            AutomationEngine coordinator = null;
            if (accessibilityService != null) {
                // One provider object is shared by the executor, the recovery manager, the
                // validator and the engine.
                AccessibilityAutomationProvider provider = new AccessibilityAutomationProvider(accessibilityService);
                AutomationExecutor detectorImpl = new AutomationExecutor(provider);
                AutomationRecoveryManager screenshotter = new AutomationRecoveryManager(provider);
                AutomationValidator verifier = new AutomationValidator(provider);
                // The engine also receives learningManager and permissionEngine.
                coordinator = new AutomationEngine(provider, detectorImpl, screenshotter, verifier, learningManager, permissionEngine);
            }
            new AnalyticsReporter(localizedCtx);
            // Shares the EventBus with the dispatcher. It goes to permissionGate and becomes the
            // runtime's last argument.
            TelemetryClient screenNavigation = new TelemetryClient(localizedCtx, eventBus);
            SolnezoHelper permissionGate = new SolnezoHelper(localizedCtx, sharedPrefs, screenNavigation);
            ToolboxPrefs dashboardRepository = new ToolboxPrefs(localizedCtx, (byte) 0);
            WeatherRepository usageTracker = new WeatherRepository();
            // Writes through the shared SharedPreferences and goes into the second ActionRegistry.
            PrefsEditor accessibilityGlowEffect = new PrefsEditor(sharedPrefs, (byte) 23);
            // Built from the plain application context, like the ConfigLoader2 used for
            // ramAnalyzer.
            ConfigLoader2 processInfoLoader = new ConfigLoader2(ctx, (byte) 2);
            // A second ActionRegistry, separate from actionRegistry, built from the weather
            // repository, the PrefsEditor and the loader. It goes only to ToolDispatcher.
            ActionRegistry homeToolExecutor = new ActionRegistry(localizedCtx, usageTracker, accessibilityGlowEffect, processInfoLoader, (byte) 2);
            NexAiContextBuilder executionLogger = new NexAiContextBuilder(localizedCtx, false);
            ConfigLoader2 ramAnalyzer = new ConfigLoader2(ctx, (byte) 3);
            // Uses the shared SharedPreferences and ramAnalyzer.
            SolnezoHelper ramBooster = new SolnezoHelper(localizedCtx, sharedPrefs, ramAnalyzer, (byte) 4);
            NexAiContextBuilder fpsController = new NexAiContextBuilder(localizedCtx, false);
            LauncherPrefs telecomHandler = new LauncherPrefs(localizedCtx, (byte) 2);
            // Two AppContainer2 objects built through different constructors; only
            // networkSpeedView gets a LauncherPrefs. Both go to ToolDispatcher.
            AppContainer2 networkSpeedView = new AppContainer2(localizedCtx, telecomHandler);
            AppContainer2 networkService = new AppContainer2(localizedCtx);
            // Fourteen dependencies, and coordinator may be null here when no accessibility
            // service was present.
            ToolDispatcher assistantEngine = new ToolDispatcher(localizedCtx, appLauncher, permissionGate, dashboardRepository, homeToolExecutor, executionLogger, ramBooster, fpsController, networkSpeedView, appLauncherImpl, networkService, aiPrefsHelper, coordinator, automationPlanRepository);
            // Wraps ToolDispatcher with the normalizer and screen reader. It becomes the runtime's
            // eleventh argument.
            ContentInfoWrapper content = new ContentInfoWrapper(assistantEngine, textNormalizer, screenParser);
            LauncherPrefs gdprHelper = LearningStore.launcherPrefs;
            // Static store setup that runs once per build. It happens again if the cached runtime
            // is cleared and rebuilt.
            LearningStore.init(new LauncherPrefs(localizedCtx, (byte) 9));
            // Also static and repeated on a rebuild.
            UsageStatsStore.instance.track(new LauncherPrefs(localizedCtx, (byte) 8));
            NexAiContextBuilder prefStore = new NexAiContextBuilder(localizedCtx, false);
            NotificationHelper powerChecker = new NotificationHelper(localizedCtx);
            // NotificationHelper feeds this formatter, which becomes the runtime's sixteenth
            // argument.
            ResponseFormatter popupPrinter = new ResponseFormatter(powerChecker, (byte) 15);
            // Nine suggesters in a fixed order, and the runtime receives them in exactly this
            // order. MediaScreenSuggester appears twice as separate objects with selectors 1 and
            // 0. appListState fills the eighth slot, and PlaybackIntentParser reuses
            // promptOptimizer.
            List<ScreenSuggester> groups = ListUtils.listOf(
                    new MediaScreenSuggester((byte) 1),
                    new VoiceCommandResolver(),
                    new MediaScreenSuggester((byte) 0),
                    new SettingsIntentParser(),
                    new WallpaperIntentDetector(),
                    new CallIntentParser(),
                    new MessageIntentParser(),
                    appListState,
                    new PlaybackIntentParser(promptOptimizer)
            );
            // Eighteen arguments, with the plain application context first.
            AssistantRuntime runtime = new AssistantRuntime(
                    ctx,
                    config,
                    appListState,
                    actionRegistry,
                    eventDispatcher,
                    eventBus,
                    assistantEngine,
                    assistantSession,
                    statsView,
                    actionLog,
                    content,
                    quotaPipeline,
                    groups,
                    permissionEngine,
                    prefStore,
                    popupPrinter,
                    prefsReader,
                    screenNavigation
            );
            // The field is assigned only after every constructor above has returned. If any step
            // throws, it stays null and the next call starts the build again, repeating the static
            // registrations that already ran.
            AssistantIntentCatalog.instance = runtime;
            return runtime;
        }
        // The cached path does no rebuild. The language and accessibility state seen at the first
        // build stay in effect, so a later language change does not swap phrase sets until the
        // field is cleared.
        return instance;
    }
}
