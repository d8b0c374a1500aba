package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import java.nio.MappedByteBuffer;
import java.util.regex.Matcher;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlinx.coroutines.JobKt;

// R8-merged grab-bag: ContextCompat.getColorStateList, TypefaceCompatUtil.mmap, DefaultEmojiCompatConfig.create,
// kotlin TypeIntrinsics and Regex.find, kotlinx.coroutines ensureActive.
public class ButtonStyler implements CompletionHandler2 {

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    /**
     * The font file mapped into memory, or null when it can't be opened.
     */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }

    /**
     * EmojiCompat's config for the downloadable-font provider, or null when the device has none.
     */
    public static FontRequestEmojiCompatConfig createEmojiConfig(Context context) {
        return DefaultEmojiCompatConfig.create(context);
    }

    /**
     * The check Kotlin makes before a cast to a function type of the given arity.
     */
    public static Object apply(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    /**
     * The first match of the matcher's pattern in input at or after from, or null (Kotlin Regex.find).
     */
    public static MatchResult findMatch(Matcher matcher, int from, CharSequence input) {
        return new Regex(matcher.pattern()).find(input, from);
    }

    /**
     * Throws CancellationException when the context's job is no longer active.
     */
    public static void checkCompletion(CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    // Instance form (kind 1): the click callback of the add-apps list, which toggles the clicked
    // app's selection in the list's AppListAdapter.
    public final RecyclerView recyclerView;
    public final byte kind;

    public ButtonStyler() {
        this(null, (byte) 0);
    }

    public ButtonStyler(RecyclerView recyclerView, byte kind) {
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof AppListAdapter) {
            ((AppListAdapter) adapter).toggleSelection(((com.solnezo.launcher.AppInfo) item).getPackageName().toString());
        }
        return kotlin.Unit.INSTANCE;
    }
}
