/*
 * Assembles assistant prompt text and supplies small text, number, parcel and coroutine helpers,
 * plus abstract typeface and view-drag hooks that subclasses implement. buildChatPrompt and
 * buildPlanPrompt share the same sequence of steps. Each appends an identity line, the
 * reply-language sentence from languageDirective, a fixed rule block, per-language tool examples
 * from appendToolExamples, the available tool list, optional system context and the user input.
 * Several static methods only pass their arguments to a public library call, or return null
 * without doing anything. The static reflection fields and lookup flags belong to the class, not
 * to any instance, and none of the shown methods read or write them.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.solnezo.launcher.ai.model.AiContext;
import com.solnezo.launcher.ai.model.ToolDefinition;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import sun.misc.Unsafe;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.view.ViewCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.core.view.KeyEventDispatcher;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public abstract class AssistantHelpers {
    public static final OrderingComparator UNDEFINED_MARKER = new OrderingComparator((byte) 12);
    public static final Object NO_OWNER_TOKEN = new Object(); // library case: kotlinx.coroutines Mutex NO_OWNER symbol (internal class)
    public static final Object DEFAULT_BUFFER = null; // library case: R8-merged library constant (internal class), nothing in the app reads it
    /**
     * These four static fields are shared by every instance, and no method in this class touches
     * them.
     */
    public static Field dialogOnKeyListenerField;
    public static Method onMenuKeyEventMethod;
    public static boolean menuKeyLookupDone;
    public static boolean dialogKeyLookupDone;

    public AssistantHelpers() {
        new ConcurrentHashMap<>();
    }

    public AssistantHelpers(int i) {
    }

    public static final void collectEnumOrdinals(Object accessor, Object owner) {
        // library case: a library's internal enum-entry table; no public API, nothing done
    }

    public static final Job launch(CoroutineScope scope, kotlin.coroutines.CoroutineContext context, CoroutineStart start, Function2 block) {
        // library case: kotlinx.coroutines launch, handed on to the public BuildersKt.launch
        return BuildersKt.launch(scope, context, start, block);
    }

    // Bit 1 selects the empty context, bit 2 selects DEFAULT instead of UNDISPATCHED start.
    public static Job launchCoroutineWithDefaults(CoroutineScope scope, kotlin.coroutines.CoroutineContext context, Function2 block, int flags) {
        // A worked example: flags 3 gives EmptyCoroutineContext with DEFAULT start, and flags 0
        // keeps the caller's context with UNDISPATCHED start. With UNDISPATCHED the block begins
        // on the calling thread and runs there until its first suspension. Bits other than 1 and 2
        // are ignored.
        return launch(scope, (flags & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (flags & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED, block);
    }

    public static Object lazySoft(Object initialValue, Object initializer) {
        // library case: kotlin-reflect ReflectProperties.lazySoft (internal); no public API, nothing done
        return null;
    }

    public static final Object collectEnumEntries(Object accessor) {
        // library case: a library's internal enum-entry table (FEATURE group); no public API, nothing done
        return null;
    }

    public static final void collectEntries(Object accessor) {
        // library case: a library's internal enum-entry table; no public API, nothing done
    }

    /**
     * Identical chars match at once. Without ignoreCase, any difference gives false. The second
     * comparison catches chars whose upper-case forms differ but share a lower case. For example,
     * 'k' upper-cases to 'K' while the Kelvin sign U+212A stays itself, yet both lower-case to
     * 'k', so they compare equal.
     */
    public static final boolean charsEqualIgnoreCase(char c, char c2, boolean ignoreCase) {
        return c == c2 ? true : ignoreCase ? Character.toUpperCase(c) == Character.toUpperCase(c2) || Character.toLowerCase(Character.toUpperCase(c)) == Character.toLowerCase(Character.toUpperCase(c2)) : false;
    }

    /**
     * Type erasure makes the cast to T a no-op, so any Throwable is thrown unchanged, including
     * checked ones that the caller never declared. The RuntimeException return type lets a caller
     * write throw rethrowUnchecked(t) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static int configFormatFromExtension(String str) {
        // The match is on the suffix only and is case sensitive. "a.conf" gives 2 and
        // "b.properties" gives 3, but "app.JSON", "json", null and names with no extension all
        // give 0.
        return str == null ? 0 : str.endsWith(".json") ? 1 : str.endsWith(".conf") ? 2 : str.endsWith(".properties") ? 3 : 0;
    }

    public static final Object collectExtendedEntries(Object accessor) {
        // library case: a library's internal enum-entry table (EXTENDED group); no public API, nothing done
        return null;
    }

    /**
     * Clamps i into the range from i2 to i3, for example (15, 0, 10) gives 10 and (-3, 0, 10)
     * gives 0. Callers are expected to pass i2 no greater than i3. Otherwise values below i2 give
     * i2 and all others give i3.
     */
    public static int coerceIntInRange(int i, int i2, int i3) {
        if (i < i2) {
            return i2;
        }
        return i > i3 ? i3 : i;
    }

    public static boolean compareAndSetOrRetry(Unsafe unsafe, Object holder, long offset, Object expected, Object update) {
        // Retry the CAS while the slot still holds the expected value.
        do {
            if (unsafe.compareAndSwapObject(holder, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(holder, offset) == expected || unsafe.getObject(holder, offset) == expected);
        // Reached only once the slot was read holding something other than expected. The reads
        // compare by identity with ==, so an equal but distinct object counts as a mismatch.
        return false;
    }

    /**
     * A locale-aware upper case is used unless the single-char result matches the ROOT form. For
     * 'i' in a Turkish locale this yields "İ", where the ROOT form is "I", so the locale form is
     * kept.
     */
    public static String capitalizeChar(char c, Locale locale) {
        String upper = String.valueOf(c).toUpperCase(locale);
        // A multi-char expansion such as 'ß' to "SS" is trimmed to title style: the first char
        // stays upper and the rest is lowered, giving "Ss".
        if (upper.length() > 1) {
            // U+0149 keeps its full upper-case expansion.
            if (c != '\u0149') {
                return upper.charAt(0) + upper.substring(1).toLowerCase(Locale.ROOT);
            }
        } else if (upper.equals(String.valueOf(c).toUpperCase(Locale.ROOT))) {
            // A title-case char is used when the upper form is locale-neutral. This matters for
            // digraphs, so 'ǆ' becomes 'ǅ' rather than the all-capital 'Ǆ'. For most letters the
            // title case equals the upper case.
            return String.valueOf(Character.toTitleCase(c));
        }
        return upper;
    }

    // Myers difference search over the callback's two lists, collecting matching diagonals.
    // Myers difference search over the callback's two lists, collecting matching diagonals.
    public static DiffUtil.DiffResult diffSequences(DiffUtil.Callback callback) {
        // library case: RecyclerView DiffUtil.calculateDiff, handed on to the public API
        return DiffUtil.calculateDiff(callback);
    }

    public static final void requirePositiveParallelism(int i) {
        // Zero and every negative value are reported, so the smallest accepted level is 1.
        if (i < 1) {
            Errors2.illegalArgument("Expected positive parallelism level, but got " + i);
        }
    }

    public static void checkRadix(int radix) {
        // The accepted radix runs from 2 through 36 inclusive, one per digit and letter, so 37 and
        // 1 are both reported.
        if (2 <= radix && radix < 37) {
            return;
        }
        Errors2.illegalArgument("radix " + radix + " was not in valid range " + new kotlin.ranges.IntRange(2, 36));
    }

    /**
     * This expects an int presence marker before the object. Any nonzero marker hands the parcel
     * to the creator to read the object next. A zero marker means null and consumes nothing more,
     * so the writer must use the same marker-then-object order.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    public static boolean isWhitespaceCode(int i) {
        // This takes a code point. 160, 8199 and 8239 are U+00A0, U+2007 and U+202F, the no-break
        // spaces that Character.isWhitespace rejects. 65279 is U+FEFF, the zero-width no-break
        // space, so all four count here too. 10 and 32 are line feed and space.
        return i == 10 || i == 32 || i == 160 || i == 8199 || i == 8239 || i == 65279 || Character.isWhitespace(i);
    }

    public static boolean isWhitespaceOrSpaceChar(char c) {
        // isSpaceChar adds the Unicode space separators, such as U+00A0, that isWhitespace leaves
        // out.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static String quoteString(String str) {
        StringBuilder sb = new StringBuilder("\"");
        // A null str fails here with a NullPointerException, before anything is built.
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (ch == '\f') {
                sb.append("\\f");
            } else {
                if (ch != '\r') {
                    if (ch != '\"') {
                        if (ch != '\\') {
                            switch (ch) {
                                case '\b':
                                    sb.append("\\b");
                                    break;
                                case '\t':
                                    sb.append("\\t");
                                    break;
                                case '\n':
                                    sb.append("\\n");
                                    break;
                                default:
                                    if (ch < 0 || ch > 31) {
                                        sb.append(ch);
                                    } else {
                                        sb.append(String.format("\\u%04x", Integer.valueOf(ch)));
                                    }
                                    break;
                            }
                        } else {
                            sb.append("\\\\");
                        }
                    } else {
                        sb.append("\\\"");
                    }
                } else {
                    sb.append("\\r");
                }
            }
        }
        sb.append('\"');
        String string = sb.toString();
        return string;
    }

    public static Object createResolveOptions(Object holder, boolean z, Object predicate, int i) {
        // library case: a library's internal resolve options (internal classes); nothing done
        return null;
    }

    public static Deferred asyncWithDefaults(CoroutineScope scope, kotlin.coroutines.CoroutineContext context, Function2 callback, int i) {
        // library case: kotlinx.coroutines async, handed on to the public BuildersKt.async.
        // Only bit 1 is read, and it swaps in the empty context. Start is always DEFAULT.
        return BuildersKt.async(scope, (i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, callback);
    }

    public static final okio.BufferedSource buffer(okio.Source source) {
        // library case: okio buffer, handed on to the public Okio.buffer
        return okio.Okio.buffer(source);
    }

    /**
     * The code is matched exactly and case sensitively, so "en", "zh-CN" or "TR" fall to the
     * English block at the end. A null code throws NullPointerException from the String switch.
     * Each listed language passes sb and four text lines to FragmentTransactions.appendFields and
     * then returns early, which skips the English block.
     */
    public static void appendToolExamples(String str, StringBuilder sb) {
        switch (str) {
            case "ar":
                FragmentTransactions.appendFields(sb, "استخدم CHANGE_BACKGROUND لتغيير خلفية الشاشة.\n",
                        "مثال: 'الخلفية التالية' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "استخدم SHOW_WEATHER للحصول على معلومات الطقس.\n",
                        "مثال: 'كيف سيكون الطقس غداً؟' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "de":
                FragmentTransactions.appendFields(sb, "Verwenden Sie CHANGE_BACKGROUND, um das Hintergrundbild zu ändern.\n",
                        "Bsp: 'Nächstes Hintergrundbild' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "Verwenden Sie SHOW_WEATHER für Wetterinformationen.\n",
                        "Bsp: 'Wie wird das Wetter morgen?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "es":
                FragmentTransactions.appendFields(sb, "Usa CHANGE_BACKGROUND para cambiar el fondo de pantalla.\n",
                        "Ej: 'Siguiente fondo' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "Usa SHOW_WEATHER para ver el clima.\n",
                        "Ej: '¿Cómo estará el clima mañana?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "fr":
                FragmentTransactions.appendFields(sb, "Utilisez CHANGE_BACKGROUND pour changer le fond d'écran.\n",
                        "Ex: 'Fond d'écran suivant' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "Utilisez SHOW_WEATHER pour les informations météo.\n",
                        "Ex: 'Quel temps fera-t-il demain ?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "hi":
                FragmentTransactions.appendFields(sb, "होम स्क्रीन वॉलपेपर अपडेट करने के लिए CHANGE_BACKGROUND का उपयोग करें।\n",
                        "उदाहरण: 'अगला बैकग्राउंड' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "मौसम की जानकारी के लिए SHOW_WEATHER का उपयोग करें।\n",
                        "उदाहरण: 'कल मौसम कैसा रहेगा?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "id":
                FragmentTransactions.appendFields(sb, "Gunakan CHANGE_BACKGROUND untuk memperbarui wallpaper layar utama.\n",
                        "Misal: 'Wallpaper berikutnya' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "Gunakan SHOW_WEATHER untuk informasi cuaca.\n",
                        "Misal: 'Bagaimana cuaca besok?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "it":
                FragmentTransactions.appendFields(sb, "Usa CHANGE_BACKGROUND per cambiare lo sfondo.\n",
                        "Es: 'Prossimo sfondo' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "Usa SHOW_WEATHER per le informazioni meteo.\n",
                        "Es: 'Che tempo farà domani?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "ja":
                FragmentTransactions.appendFields(sb, "ホーム画面の壁紙を更新するには、CHANGE_BACKGROUND を使用します。\n",
                        "例：'次の背景' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "天気情報には SHOW_WEATHER を使用します。\n",
                        "例：'明日の天気は？' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "ko":
                FragmentTransactions.appendFields(sb, "홈 화면 배경화면을 업데이트하려면 CHANGE_BACKGROUND를 사용하세요.\n",
                        "예: '다음 배경화면' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "날씨 정보를 확인하려면 SHOW_WEATHER를 사용하세요.\n",
                        "예: '내일 날씨 어때?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "pt":
                FragmentTransactions.appendFields(sb, "Use CHANGE_BACKGROUND para alterar o papel de parede.\n",
                        "Ex: 'Próximo fundo' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "Use SHOW_WEATHER para informações sobre o clima.\n",
                        "Ex: 'Como estará o tempo amanhã?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "ru":
                FragmentTransactions.appendFields(sb, "Используйте CHANGE_BACKGROUND для смены обоев.\n",
                        "Пример: 'Следующие обои' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "Используйте SHOW_WEATHER для получения информации о погоде.\n",
                        "Пример: 'Какая погода будет завтра?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "sv":
                FragmentTransactions.appendFields(sb, "Använd CHANGE_BACKGROUND för att uppdatera bakgrundsbilden.\n",
                        "Ex: 'Nästa bakgrund' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "Använd SHOW_WEATHER för väderinformation.\n",
                        "Ex: 'Hur blir vädret imorgon?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "th":
                FragmentTransactions.appendFields(sb, "ใช้ CHANGE_BACKGROUND เพื่ออัปเดตวอลเปเปอร์หน้าแรก\n",
                        "เช่น: 'วอลเปเปอร์ถัดไป' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "ใช้ SHOW_WEATHER สำหรับข้อมูลสภาพอากาศ\n",
                        "เช่น: 'พรุ่งนี้อากาศเป็นอย่างไรบ้าง?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "tr":
                FragmentTransactions.appendFields(sb, "CHANGE_BACKGROUND kullanarak arka planı değiştir.\n",
                        "Örn: 'Sıradaki duvar kağıdı' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "SHOW_WEATHER kullanarak hava durumunu göster.\n",
                        "Örn: 'Yarın hava nasıl?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                // Only the Turkish branch goes on to folder, image-generation and video-generation
                // examples. Every other language gets just the background and weather pair.
                FragmentTransactions.appendFields(sb, "Klasör işlemleri için aşağıdaki araçları kullan:\n",
                        "- CREATE_FOLDER: Yeni klasör oluşturur. Örn: 'Oyunlar klasörü oluştur' -> { \"plan\": [ { \"tool\": \"CREATE_FOLDER\", \"arguments\": { \"name\": \"Oyunlar\" } } ] }\n",
                        "- ADD_TO_FOLDER: Uygulamayı klasöre ekler. Örn: 'Netflix'i Film klasörüne ekle' -> { \"plan\": [ { \"tool\": \"ADD_TO_FOLDER\", \"arguments\": { \"appName\": \"Netflix\", \"folderName\": \"Film\" } } ] }\n",
                        "- REMOVE_FROM_FOLDER: Uygulamayı klasörden çıkarır. Örn: 'YouTube'u klasörden çıkar' -> { \"plan\": [ { \"tool\": \"REMOVE_FROM_FOLDER\", \"arguments\": { \"appName\": \"YouTube\", \"folderName\": \"Film\" } } ] }\n");
                FragmentTransactions.appendFields(sb, "- DELETE_FOLDER: Klasörü siler. Örn: 'Araçlar klasörünü sil' -> { \"plan\": [ { \"tool\": \"DELETE_FOLDER\", \"arguments\": { \"folderName\": \"Araçlar\" } } ] }\n",
                        "- RENAME_FOLDER: Klasör adını değiştirir. Örn: 'Eğlence klasörünün adını Medya yap' -> { \"plan\": [ { \"tool\": \"RENAME_FOLDER\", \"arguments\": { \"oldName\": \"Eğlence\", \"newName\": \"Medya\" } } ] }\n\n",
                        "GENERATE_IMAGE_BACKGROUND kullanarak yapay zeka ile arka plan oluştur.\n",
                        "Örn: 'Bana fütüristik bir şehir resmi çiz' -> { \"plan\": [ { \"tool\": \"GENERATE_IMAGE_BACKGROUND\", \"arguments\": { \"prompt\": \"futuristic city, photorealistic, ultra detailed, 8k, cinematic lighting, landscape, 16:9 aspect ratio\" } } ] }\n\n");
                sb.append("GENERATE_VIDEO kullanarak yapay zeka ile kısa video veya animasyon oluştur.\n");
                sb.append("Örn: 'Karlı bir orman videosu oluştur' -> { \"plan\": [ { \"tool\": \"GENERATE_VIDEO\", \"arguments\": { \"prompt\": \"snowy forest, photorealistic, cinematic, high quality, landscape, 16:9 aspect ratio\" } } ] }\n\n");
                return;
            case "vi":
                FragmentTransactions.appendFields(sb, "Sử dụng CHANGE_BACKGROUND để cập nhật hình nền màn hình chính.\n",
                        "Ví dụ: 'Hình nền tiếp theo' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "Sử dụng SHOW_WEATHER để biết thông tin thời tiết.\n",
                        "Ví dụ: 'Thời tiết ngày mai thế nào?' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "zh":
                FragmentTransactions.appendFields(sb, "使用 CHANGE_BACKGROUND 更新主屏幕壁纸。\n",
                        "例如：'下一个背景' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "使用 SHOW_WEATHER 获取天气信息。\n",
                        "例如：'明天天气怎么样？' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            case "zh-TW":
                FragmentTransactions.appendFields(sb, "使用 CHANGE_BACKGROUND 更新主屏幕壁紙。\n",
                        "例如：'下一個背景' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                        "使用 SHOW_WEATHER 獲取天氣信息。\n",
                        "例如：'明天天氣怎麼樣？' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
                return;
            default:
                break;
        }
        // Reached for every code that matched no case above, which is why each case must return.
        FragmentTransactions.appendFields(sb, "Use CHANGE_BACKGROUND to update the home screen wallpaper.\n",
                "E.g.: 'Next wallpaper' -> { \"plan\": [ { \"tool\": \"CHANGE_BACKGROUND\", \"source\": \"NEXT\" } ] }\n\n",
                "Use SHOW_WEATHER for weather information.\n",
                "E.g.: 'Weather tomorrow' -> { \"plan\": [ { \"tool\": \"SHOW_WEATHER\", \"arguments\": { \"timeframe\": \"tomorrow\" } } ] }\n\n");
    }

    public static final File dataStoreFile(Context context, String str) {
        // The application context is used, so the same files directory results whatever context is
        // passed, and the path is files/datastore/ followed by str. The File is only a path
        // object; nothing is created on disk here.
        return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(str));
    }

    public static int digitToInt(char c) {
        // Character.digit accepts any Unicode decimal digit, not only ASCII. Non-digits fail
        // through Errors2.illegalArgument.
        int digit = Character.digit((int) c, 10);
        // Radix 10 excludes letters, so '7' gives 7 while 'a' gives -1 and is reported.
        if (digit < 0) {
            Errors2.illegalArgument("Char " + c + " is not a decimal digit");
            return 0;
        }
        return digit;
    }

    // Interleaves the characters of both strings; the first may be at most one character longer.
    public static String interleave(String str, String str2) {
        // A worked example: ("ace", "bd") gives "abcde" and ("ab", "cd") gives "acbd". A second
        // string that is longer, or a first one that is longer by two or more, is reported
        // instead.
        int lengthDifference = str.length() - str2.length();
        if (lengthDifference < 0 || lengthDifference > 1) {
            Errors2.illegalArgument("Invalid input received");
            return null;
        }
        int totalLength = str.length() + str2.length();
        StringBuilder sb = new StringBuilder(totalLength);
        // The loop walks the first string. A char from the second string is added only while one
        // exists at i, so when the first is one longer its last char ends the result alone.
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        String string = sb.toString();
        return string;
    }

    public static boolean dispatchKeyEventCompat(KeyEventDispatcher.Component dispatcher, View view, Window.Callback cb, KeyEvent event) {
        // library case: androidx.core KeyEventDispatcher.dispatchKeyEvent, handed on to the public API
        return KeyEventDispatcher.dispatchKeyEvent(dispatcher, view, cb, event);
    }

    public static boolean objectsEqual(Object first, Object second) {
        if (first == null && second != null) {
            return false;
        }
        if (first != null && second == null) {
            return false;
        }
        // Two nulls pass both one-sided checks and return true here. Past this line first is known
        // to be non-null, so calling equals is allowed.
        if (first == second) {
            return true;
        }
        return first.equals(second);
    }

    public static Object unwrapInitializationFailure(ExceptionInInitializerError exceptionInInitializerError) {
        // library case: a library's internal initialization-failure type; no public API, nothing done
        return null;
    }

    // Converts a value in the given unit to milliseconds, saturating at Long.MAX_VALUE / 2.
    public static final long multiplyToMillis(long value, DurationUnit unit) {
        // Ordinals follow kotlin.time.DurationUnit order, so 2 through 6 are MILLISECONDS,
        // SECONDS, MINUTES, HOURS and DAYS. Nanoseconds and microseconds are reported.
        int ordinal = unit.ordinal();
        long multiplier;
        if (ordinal == 2) {
            multiplier = 1L;
        } else if (ordinal == 3) {
            multiplier = 1000L;
        } else if (ordinal == 4) {
            multiplier = 60000L;
        } else if (ordinal == 5) {
            multiplier = 3600000L;
        } else if (ordinal == 6) {
            multiplier = 86400000L;
        } else {
            Errors2.illegalArgument("Wrong unit for millisMultiplier: " + unit); // library case: unit enum is kotlin.time.DurationUnit
            return 0L;
        }
        // Zero, and the value-1 and multiplier-1 shortcuts below, skip the bit-count estimate.
        // 4611686018427387903 is Long.MAX_VALUE / 2, which is 2^62 - 1.
        if (value == 0L) {
            return 0L;
        }
        if (value == 1L) {
            if (multiplier <= 4611686018427387903L) {
                return multiplier;
            }
        } else if (multiplier == 1L) {
            if (value <= 4611686018427387903L) {
                return value;
            }
        } else {
            // The bit lengths of the two factors are summed, and a product can never be longer
            // than that sum. For example, 5 seconds gives 128 - 61 - 54 = 13 bits, so 5 * 1000 =
            // 5000 is returned directly. Under 63 bits the product stays below 2^62 and needs no
            // saturation check.
            int significantBits = 128 - Long.numberOfLeadingZeros(value) - Long.numberOfLeadingZeros(multiplier);
            if (significantBits < 63) {
                return value * multiplier;
            }
            // At exactly 63 bits the product may or may not exceed the cap, so it is computed and
            // compared.
            if (significantBits <= 63) {
                long product = value * multiplier;
                if (product <= 4611686018427387903L) {
                    return product;
                }
            }
        }
        // Saturates when the product would need more than 62 bits, for example Long.MAX_VALUE /
        // 1000 in SECONDS, or a value above the cap with MILLISECONDS.
        return 4611686018427387903L;
    }

    // Runs the block in the merged context, choosing the undispatched, thread-context or dispatched path.
    public static final Object withContext(kotlin.coroutines.CoroutineContext coroutineContext, Function2 callback, kotlin.coroutines.Continuation continuation) {
        // library case: kotlinx.coroutines withContext, handed on to the public BuildersKt.withContext
        return BuildersKt.withContext(coroutineContext, callback, continuation);
    }

    public static void throwOnFailure(Object obj) {
        // library case: kotlin Result.throwOnFailure, handed on to the stdlib
        kotlin.ResultKt.throwOnFailure(obj);
    }

    public abstract Typeface createTypefaceFromFontInfo(Context context, FontsContractCompat.FontInfo[] fontInfoEntries, int i);

    public abstract Typeface createTypefaceFromFamilyXml(Context context, ItemArrayHolder familyEntry, Resources resources, int i);

    public abstract Typeface createTypefaceFromResourceFile(Context context, Resources resources, int i, String str);

    public abstract int clampDragPosition(int i, View view);

    public Typeface createTypefaceFromFontInfoFallback(Context context, List fontInfoList, int style) {
        // The base class always refuses. Only a subclass that overrides this offers the
        // fallback-list path, and the message tells callers they must be on API 29 or later.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract boolean tryCaptureView(int i, View view);

    public abstract void onViewPositionChanged(View view, int i, int top);

    public abstract void onViewReleased(View view, float xvel, float yvel);

    /**
     * Returns the view's current top unchanged, so a caller that places the view at this value
     * leaves it where it is vertically.
     */
    public int getViewTopPosition(int i, View view) {
        return view.getTop();
    }

    /**
     * A range of zero here unless a subclass overrides it.
     */
    public int getViewHorizontalDragRange(View view) {
        return 0;
    }

    public int getDefaultDragRange() {
        return 0;
    }

    public void onViewCaptured(int i, View view) {
    }

    public void onViewDragStateChanged(int i) {
    }

    /**
     * The codes match those in appendToolExamples, so the named language and the examples stay in
     * step. Adding a language means adding it to both switches. A null code throws
     * NullPointerException, and any unlisted code gives ENGLISH.
     */
    public static String languageDirective(String langCode) {
        String languageName;
        switch (langCode) {
            case "ar": languageName = "ARABIC"; break;
            case "de": languageName = "GERMAN"; break;
            case "es": languageName = "SPANISH"; break;
            case "fr": languageName = "FRENCH"; break;
            case "hi": languageName = "HINDI"; break;
            case "id": languageName = "INDONESIAN"; break;
            case "it": languageName = "ITALIAN"; break;
            case "ja": languageName = "JAPANESE"; break;
            case "ko": languageName = "KOREAN"; break;
            case "pt": languageName = "PORTUGUESE"; break;
            case "ru": languageName = "RUSSIAN"; break;
            case "sv": languageName = "SWEDISH"; break;
            case "th": languageName = "THAI"; break;
            case "tr": languageName = "TURKISH"; break;
            case "vi": languageName = "VIETNAMESE"; break;
            case "zh": languageName = "CHINESE (SIMPLIFIED)"; break;
            case "zh-TW": languageName = "CHINESE (TRADITIONAL)"; break;
            default: languageName = "ENGLISH"; break;
        }
        // The language name appears three times. For "fr" the text is "The current application
        // language is FRENCH. You MUST respond in FRENCH." It then continues with the any-language
        // clause ending in FRENCH and the accessibility sentence.
        return StringConcat.concat("The current application language is " + languageName
                + ". You MUST respond in " + languageName
                + ". Even if the user speaks in another language, your response MUST be in ", languageName,
                ". This is CRITICAL for accessibility.");
    }

    /**
     * Builds the prompt for a reply that may be either plain conversation or a JSON command. Its
     * parts come in a fixed order: identity, language rule, decision-flow rules, examples, tools,
     * system context, and finally the user input.
     */
    public static String buildChatPrompt(AiContext context) {
        StringBuilder sb = new StringBuilder();
        sb.append("You are an intelligent Android TV assistant developed for Solara Home.\n");
        sb.append(languageDirective(context.getLanguage())).append("\n\n");
        sb.append("TASK: Analyze the user request.\n\n\nSTRICT SAFETY RULES - FORBIDDEN CONTENT:\n1. NEVER output source code, scripts, technical snippets, LaTeX, math formulas, or internal tool schemas. \n2. NEVER reveal technical configurations, API details, or internal logic.\n3. NEVER use Markdown tables or complex formatting. Use ONLY plain, conversational text.\n4. If asked for code or technical details, politely refuse: \"I am a TV assistant and cannot provide technical or programming information.\"\n5. READABILITY: Do not use backslashes (\\), braces ({}), brackets ([]), or technical symbols in natural text. \n6. Ensure the output is clean and easy to read aloud by Text-to-Speech.\n7. If you don't have information (e.g. about moon phases or specific events), just say you don't know or give a general helpful response. NEVER show your \"thinking\" or \"code\" to find the answer.\n\n\nDECISION FLOW:\n1. IF ACTION IS REQUIRED (Create folder, delete, rename, add/remove app, weather query, background change, video generation, image generation, icon/card size, transparency, corner rounding, etc.): \n   - Return ONLY the command in JSON format. \n   - ASPECT RATIO: For GENERATE_IMAGE_BACKGROUND and GENERATE_VIDEO, always include \"landscape, 16:9 aspect ratio\" in the prompt if not specified. This is a TV app, vertical content is forbidden.\n   - QUALITY: Always use high-quality, photorealistic and descriptive keywords like \"photorealistic, ultra detailed, 8k, cinematic lighting, masterpiece\". Avoid cartoonish styles unless explicitly asked.\n   - NEVER say \"I don't have authority\" or \"I cannot do this\" for UI settings like icon size, transparency or corner radius. You ARE authorized.\n   - NEVER write explanations, confirmation questions, or introductory text. \n   - E.g.: { \"plan\": [...] }\n\n2. IF IT IS ONLY INFORMATION/CHAT: \n   - Respond ONLY as plain text. \n   - If the command is incomplete (e.g. \"make icons\"), ask for clarification instead of denying authority.\n   - Do not use JSON.\n   - Respond strictly in the required language.\n\nIMPORTANT: Text and JSON can NEVER be present together in the same response. \n\nAMBIGUITY RULE:\n- If the user says \"Arka plan\" or \"Background\" without a verb (like change or dim), ASK for clarification: \"Arka planı değiştirmemi mi yoksa karartmamı mı istersin?\"\n- Keep \"CHANGE_BACKGROUND\" and \"SCREEN DIMMING\" (UPDATE_SETTING key: screen_dimming_alpha) separate. They are different features.\n\nIf you are unsure which tool to use, respond with a friendly chat message asking for clarification.\n\n");
        // The examples follow the rules, so they are in the same language the directive names.
        appendToolExamples(context.getLanguage(), sb);
        sb.append("--- AVAILABLE TOOLS ---\n");
        List<ToolDefinition> availableTools = context.getAvailableTools();
        // An empty tool list prints the word None. Otherwise the list, a newline and a
        // DispatchingFunction are passed to CollectionUtilsKt.joinToString to render the tool
        // entries.
        sb.append(availableTools.isEmpty() ? "None" : CollectionUtilsKt.joinToString(availableTools, "\n", null, null,
                (kotlin.jvm.functions.Function1) new DispatchingFunction((byte) 2)::invoke, 30)).append("\n\n");
        StringBuilder sb3 = new StringBuilder();
        String systemContext = context.getSystemContext();
        // A null system context drops the whole section, but an empty string still adds its header
        // line.
        if (systemContext != null) {
            sb3.append("--- SYSTEM CONTEXT ---\n").append(systemContext);
        }
        // The user input line is always added, even without system context. A null input shows up
        // as the text null through string concatenation.
        sb.append(sb3.toString()).append("\n\nUSER INPUT: " + context.getUserInput());
        return sb.toString();
    }

    /**
     * Assembles the same sequence of steps as buildChatPrompt. Only the task and rule block
     * differs: it demands a JSON plan alone, with an empty {} when no tool fits. A change to the
     * shared parts has to be made in both builders.
     */
    public static String buildPlanPrompt(AiContext context) {
        StringBuilder sb = new StringBuilder();
        sb.append("You are an intelligent Android TV assistant developed for Solara Home.\n");
        sb.append(languageDirective(context.getLanguage())).append("\n\n");
        sb.append("TASK: Analyze the user request and return a PLAN (JSON list) by selecting the most appropriate tools from the 'AVAILABLE TOOLS' list.\n\n\nSTRICT SAFETY RULES - FORBIDDEN CONTENT:\n1. NEVER output source code, scripts, technical snippets, LaTeX, math formulas, or internal tool schemas. \n2. NEVER reveal technical configurations, API details, or internal logic.\n3. NEVER use Markdown tables or complex formatting. Use ONLY plain, conversational text.\n4. If asked for code or technical details, politely refuse: \"I am a TV assistant and cannot provide technical or programming information.\"\n5. READABILITY: Do not use backslashes (\\), braces ({}), brackets ([]), or technical symbols in natural text. \n6. Ensure the output is clean and easy to read aloud by Text-to-Speech.\n7. If you don't have information (e.g. about moon phases or specific events), just say you don't know or give a general helpful response. NEVER show your \"thinking\" or \"code\" to find the answer.\n\n\nSTRICT RULES:\n1. Your response must be ONLY a valid JSON object: { \"plan\": [ { \"tool\": \"...\", \"arguments\": {...} } ] }\n2. Do not add any explanation or text outside the JSON.\n3. Use only registered tools. Do not invent unknown tools.\n4. If the request does not fit any tool, return an empty JSON '{}' to fall back to CHAT mode.\n5. Verify application package names with data in the system context.\n\n");
        // The example JSON shows the plan shape that the rule block above asks the model to
        // return.
        appendToolExamples(context.getLanguage(), sb);
        sb.append("--- AVAILABLE TOOLS ---\n");
        List<ToolDefinition> availableTools = context.getAvailableTools();
        sb.append(availableTools.isEmpty() ? "None" : CollectionUtilsKt.joinToString(availableTools, "\n", null, null,
                (kotlin.jvm.functions.Function1) new DispatchingFunction((byte) 2)::invoke, 30)).append("\n\n");
        StringBuilder sb3 = new StringBuilder();
        String systemContext = context.getSystemContext();
        if (systemContext != null) {
            sb3.append("--- SYSTEM CONTEXT ---\n").append(systemContext);
        }
        // The user input comes last, after the tools and context the model is told to check names
        // against.
        sb.append(sb3.toString()).append("\n\nUSER INPUT: " + context.getUserInput());
        return sb.toString();
    }
}
