/*
 * Stateless helpers that map Android view visibility to small integer codes, apply such codes to
 * views, add integers, concatenate strings through StringBuilder, log errors and close assorted
 * resources by their runtime type. Visibility codes come from getVisibilityState through
 * toVisibilityState as 2, 3 or 4, and toByteState can turn them into the bytes 1, 2 and 3. No
 * member keeps state between calls.
 */
package unnamed

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solnezo.launcher.ai.model.ArgumentValue
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.ReflectionFactory
import kotlinx.serialization.json.JsonElement

object CommonUtils {

    @JvmStatic fun setViewVisibility(i: Int, view: View) {
        // Acts on the code returned by WindowUtils.decrement(i): 0 detaches the view, 1 to 3 set
        // VISIBLE, GONE and INVISIBLE, and any other result leaves the view untouched.
        when (WindowUtils.decrement(i)) {
            0 -> {
                val parent = view.parent as ViewGroup?
                if (parent != null) {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        view.toString()
                        parent.toString()
                    }
                    // Removal happens only when the view has a parent; a view that is already
                    // detached is left as it is.
                    parent.removeView(view)
                }
            }

            1 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) Objects.toString(view)
                view.visibility = View.VISIBLE
            }
            2 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) Objects.toString(view)
                view.visibility = View.GONE
            }
            3 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) Objects.toString(view)
                view.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Maps VISIBLE to 2, GONE to 3 and INVISIBLE to 4.
     */
    fun toVisibilityState(i: Int): Int = when (i) {
        View.VISIBLE   -> 2
        View.INVISIBLE -> 4
        View.GONE      -> 3

        else -> {
            // The result 0 is reached only if Errors2.illegalArgument returns normally.
            Errors2.illegalArgument("Unknown visibility $i")
            0
        }
    }

    /* a fully transparent visible view counts as invisible */
    fun getVisibilityState(view: View): Int = if (view.alpha == 0f && view.visibility == View.VISIBLE) {
        // For example, alpha 0f with VISIBLE gives 4, while alpha 0f with GONE still goes through
        // toVisibilityState and gives 3.
        4
    } else {
        toVisibilityState(view.visibility)
    }

    // library case: typesafe-config ResolveStatus.fromValues (UNRESOLVED 1, RESOLVED 2), through the public isResolved
    fun combinedState(c: Collection<com.typesafe.config.Config>): Int = if (c.any { !it.isResolved }) 1 else 2

    /**
     * Shifts codes 1 to 4 down to bytes 0 to 3, so INVISIBLE's code 4 becomes 3; any other code,
     * including 0, throws NullPointerException.
     */
    fun toByteState(i: Int): Byte = when (i) {
        1    -> 0
        2    -> 1
        3    -> 2
        4    -> 3

        else -> throw NullPointerException()
    }

    /**
     * Int.hashCode() is the value itself, so this is (value + addend) * multiplier, wrapping on
     * overflow; for example (3, 2, 5) gives 25.
     */
    @JvmStatic fun hashCombine(value: Int, addend: Int, multiplier: Int): Int = (value.hashCode() + addend) * multiplier

    /**
     * Returns i + first + second + third with Int wrapping; for example (1, 2, 3, 4) gives 10.
     */
    fun sumHashOfFour(i: Int, first: Int, second: Int, third: Int): Int {
        val partial = i.hashCode() + first
        val withSecond = partial + second
        return withSecond + third
    }

    @JvmStatic fun newStringValue(s: String, value: String): ArgumentValue.StringValue = ArgumentValue.StringValue(value)

    /**
     * The prefix comes first, so concatIntString(7, "id") gives "id7".
     */
    @JvmStatic fun concatIntString(i: Int, s: String): String = StringBuilder(s).append(i).toString()

    @JvmStatic fun concatLongString(l: Long, s: String): String = StringBuilder(s).append(l).toString()

    /**
     * Hands the element's serialized JSON text and the other three arguments to
     * TextMinifier.minify and returns the string form of its result.
     */
    fun minifyToString(element: JsonElement, first: Int, second: Int, extra: Any?): String = TextMinifier
        .minify(
            element.toString(), first, second, extra
        )
        .toString()

    /**
     * Appends to the caller's builder, which is changed in place, and returns the builder's whole
     * text, not only the class name.
     */
    fun appendClassName(resolver: ReflectionFactory, c: Class<*>, builder: StringBuilder): String = builder
        .append(
            resolver.getOrCreateKotlinClass(
                c
            )
        )
        .toString()

    fun concatClassString(c: Class<*>, s: String): String = StringBuilder(s).append(c).toString()

    /**
     * The number goes before the string here, so appending 5 and "ms" adds "5ms"; the caller's
     * builder is changed in place.
     */
    @JvmStatic fun appendLongAndString(builder: StringBuilder, s: String, l: Long): String = builder
        .append(l)
        .append(s)
        .toString()

    /**
     * Returns the builder rather than a String so callers can keep appending; ("a", 1, "b") builds
     * "a1b".
     */
    fun buildIntStrings(i: Int, s: String, suffix: String): StringBuilder = StringBuilder(s)
        .append(i)
        .append(suffix)

    /**
     * Builds s, i, middle, second, suffix in that order; ("x", 1, "-", "!", 2) gives "x1-2!".
     */
    fun buildMixedString(s: String, i: Int, middle: String, suffix: String, second: Int): StringBuilder {
        val head = buildIntStrings(i, s, middle)
        val withSecond = head.append(second)
        return withSecond.append(suffix)
    }

    @JvmStatic fun appendString(s: String, suffix: String): StringBuilder = StringBuilder(s).append(suffix)

    /**
     * Joins the five strings in argument order.
     */
    @JvmStatic fun buildFiveStrings(s: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
        val builder = appendString(s, second)
        val withThird = builder.append(third)
        val withFourth = withThird.append(fourth)
        return withFourth.append(fifth)
    }

    /**
     * Closes a resource
     *
     * @throws Exception if any
     */
    @Throws(Exception::class)
    fun closeResource(closeable: Any) {
        // Branches are tried in order, and a type matched by none of them goes to
        // Errors2.illegalArgument.
        when (closeable) {
            is AutoCloseable -> closeable.close()
            is ExecutorService -> {
                if (closeable === ForkJoinPool.commonPool()) {

                    /* no need to close the common pool */
                    Unit
                } else {
                    // An executor that has already terminated is skipped; otherwise shutdown
                    // refuses new tasks while queued ones run to completion.
                    var terminated = closeable.isTerminated
                    if (!terminated) {
                        closeable.shutdown()
                        var interrupted = false
                        // Waits in one-day slices until termination. The first interrupt escalates
                        // to shutdownNow, and later interrupts are swallowed while waiting goes
                        // on.
                        while (!terminated) {
                            try {
                                terminated = closeable.awaitTermination(1, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    closeable.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        // Restores the interrupt flag that catching InterruptedException cleared,
                        // so callers can still see the interrupt.
                        if (interrupted) Thread.currentThread().interrupt()
                    }
                }
            }
            is TypedArray -> closeable.recycle()
            is MediaMetadataRetriever -> closeable.release()
            is MediaDrm -> closeable.release()

            else -> Errors2.illegalArgument()
        }
    }

    /**
     * Logs s followed by className at error level under the given tag.
     */
    @JvmStatic fun logError(s: String, className: String, tag: String?): Unit {
        Log.e(
            tag, StringBuilder(s)
                .append(className)
                .toString()
        )
    }

    /**
     * Returns i + offset + extra, wrapping on Int overflow.
     */
    fun sumOfThree(i: Int, offset: Int, extra: Int): Int {
        val partial = i.hashCode() + offset
        val total = partial + extra
        return total
    }
}
