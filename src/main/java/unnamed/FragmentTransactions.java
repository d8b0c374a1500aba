package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solnezo.launcher.ai.model.ArgumentValue;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

// R8-merged grab-bag: data-class hash and toString steps (Object.hashCode, StringBuilder), Kotlin mapOf
// (kotlin.collections.MapsKt) and FragmentManager.beginTransaction.
public abstract class FragmentTransactions {

    /**
     * One data-class hash step: (hash + value.hashCode()) * multiplier.
     */
    public static int addHash(Object value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    /**
     * One data-class hash step: (hash + value.hashCode()) * multiplier.
     */
    public static int combine(int hash, int multiplier, String value) {
        return (value.hashCode() + hash) * multiplier;
    }

    /**
     * One data-class hash step: (hash + value.hashCode()) * multiplier.
     */
    public static int combineHash(int hash, int multiplier, String value) {
        return (value.hashCode() + hash) * multiplier;
    }

    /**
     * One data-class hash step: (hash + value.hashCode()) * multiplier.
     */
    public static int combineHash(Object value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void appendFields(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static String appendFlag(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder.toString();
    }

    /**
     * mapOf(key to ArgumentValue.StringValue(value)).
     */
    public static Map<String, ArgumentValue> argumentMapOf(String value, String key) {
        return MapsKt.mapOf(TuplesKt.to(key, (ArgumentValue) new ArgumentValue.StringValue(value)));
    }

    /**
     * mapOf(key to ArgumentValue.StringValue(value)).
     */
    public static Map<String, ArgumentValue> singletonMap(String value, String key) {
        return MapsKt.mapOf(TuplesKt.to(key, (ArgumentValue) new ArgumentValue.StringValue(value)));
    }

    /**
     * Callers pass the same manager twice.
     */
    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager owner) {
        return owner.beginTransaction();
    }

    /**
     * The same as beginTransaction, under the name one caller uses.
     */
    public static FragmentTransaction begin(FragmentManager manager, FragmentManager owner) {
        return owner.beginTransaction();
    }

    /**
     * The same as beginTransaction, under the name one caller uses.
     */
    public static FragmentTransaction newTransaction(FragmentManager manager, FragmentManager owner) {
        return owner.beginTransaction();
    }
}
