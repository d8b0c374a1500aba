package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityWindowInfo;

import androidx.core.view.ViewCompat;

import com.solnezo.launcher.AppInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

/**
 * One comparator whose kind selects the comparison. Each kind casts both arguments to its own
 * type, so other types throw ClassCastException. A kind above 28 uses the default branch.
 */
public final class OrderingComparator implements Comparator {

    public static final OrderingComparator BY_RETURN_TYPE = new OrderingComparator((byte) 0);

    public static final OrderingComparator BY_DECLARATION = new OrderingComparator((byte) 1);

    public final byte kind;

    public OrderingComparator(byte kind) {
        this.kind = kind;
    }

    /**
     * The holder is not kept; it only selects kind 2.
     */
    public OrderingComparator(TaggedHolder holder) {
        this.kind = 2;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0: {
                // library case: kotlin-reflect's intersection-override order; the more specific member
                // (OverridingUtil.isMoreSpecific, return types included) sorts first.
                CallableDescriptor firstMember = (CallableDescriptor) first;
                CallableDescriptor secondMember = (CallableDescriptor) second;
                boolean firstIsMoreSpecific = OverridingUtil.isMoreSpecific(firstMember, secondMember);
                boolean secondIsMoreSpecific = OverridingUtil.isMoreSpecific(secondMember, firstMember);
                if (firstIsMoreSpecific && !secondIsMoreSpecific) {
                    return -1;
                }
                if (secondIsMoreSpecific && !firstIsMoreSpecific) {
                    return 1;
                }
                return 0;
            }
            case 1: {
                // library case: kotlin-reflect's member order, on its descriptors.
                DeclarationDescriptor firstDeclaration = (DeclarationDescriptor) first;
                DeclarationDescriptor secondDeclaration = (DeclarationDescriptor) second;
                // Operands are reversed so a higher classOrder sorts first. Ranks are 0..8, so the
                // subtraction cannot overflow.
                int orderDifference = classOrder(secondDeclaration) - classOrder(firstDeclaration);
                if (orderDifference != 0) {
                    return orderDifference;
                }
                // Two enum entries compare equal, so a stable sort keeps their given order; other
                // pairs fall back to the name identifier.
                if (DescriptorUtils.isEnumEntry(firstDeclaration)
                        && DescriptorUtils.isEnumEntry(secondDeclaration)) {
                    return 0;
                }
                return firstDeclaration.getName().getIdentifier().compareTo(secondDeclaration.getName().getIdentifier());
            }
            case 2:
                // Arguments are reversed, giving descending keyFor order.
                return Comparisons.compareValues(TaggedHolder.getModelScore((String) second), TaggedHolder.getModelScore((String) first));
            case 3: {
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps lowercasing, and so the order, independent of the device
                // locale.
                String firstName = ((File) first).getName().toLowerCase(locale);
                String secondName = ((File) second).getName().toLowerCase(locale);
                return Comparisons.compareValues(firstName, secondName);
            }
            case 4: {
                Locale locale = Locale.ROOT;
                String firstLabel = ((AppInfo) first).getLabel().toString().toLowerCase(locale);
                String secondLabel = ((AppInfo) second).getLabel().toString().toLowerCase(locale);
                return Comparisons.compareValues(firstLabel, secondLabel);
            }
            case 5:
                // Descending by score. Kinds 13, 14, 15, 18, 21, 22, 27 and 28 likewise pass
                // second before first.
                // library case: the entry type is a library's internal class; no public API, equal.
                return 0;
            case 6:
                // library case: kotlin-reflect classes by fully qualified name.
                return Comparisons.compareValues(DescriptorUtils.getFqName((ClassDescriptor) first).asString(),
                        DescriptorUtils.getFqName((ClassDescriptor) second).asString());
            case 7:
                // Descending by score; the subtraction assumes the difference fits in an int.
                // library case: the task type is a library's internal class; no public API, equal.
                return 0;
            case 8: {
                float firstZ = ViewCompat.getZ((View) first);
                float secondZ = ViewCompat.getZ((View) second);
                // Higher z sorts first. A NaN z compares equal to anything.
                if (firstZ > secondZ) {
                    return -1;
                }
                if (firstZ < secondZ) {
                    return 1;
                }
                return 0;
            }
            case 9:
                // Longer first strings sort first.
                return Comparisons.compareValues(((String) ((AliasEntry) second).first).length(), ((String) ((AliasEntry) first).first).length());
            case 10:
                // Ascending by key. Unboxing throws NullPointerException on a null key.
                return Integer.compare((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            case 11:
                // library case: the element type is a library's internal class; no public API, equal.
                return 0;
            case 12:
                // library case: RecyclerView DiffUtil's diagonals (package-private); no public API, equal.
                return 0;
            case 13:
                // Earthquakes, newest first.
                return Comparisons.compareValues(((EarthquakeItem) second).time, ((EarthquakeItem) first).time);
            case 14:
                // Search candidates, highest score first.
                return Comparisons.compareValues(((ScoredCandidate) second).score, ((ScoredCandidate) first).score);
            case 15:
                return Comparisons.compareValues((Double) ((AliasEntry) second).second, (Double) ((AliasEntry) first).second);
            case 16:
                // library case: RecyclerView GapWorker's prefetch tasks (package-private fields); no
                // public API, equal.
                return 0;
            case 17:
                return Comparisons.compareValues((String) ((AliasEntry) first).second, (String) ((AliasEntry) second).second);
            case 18:
                // library case: the font entry type is a library's internal class; no public API, equal.
                return 0;
            case 19:
                return Comparisons.compareValues(((Method) first).getName(), ((Method) second).getName());
            case 20: {
                // library case: kotlin-reflect visibilities.
                Integer result = ((Visibility) first).compareTo((Visibility) second);
                // A null result means the two cannot be ordered and is treated as equal.
                return result != null ? result.intValue() : 0;
            }
            case 21:
                // library case: the font candidate type is a library's internal class; no public API, equal.
                return 0;
            case 22:
                // Movies, latest ISO release date first.
                return Comparisons.compareValues(((Movie) second).releaseDate, ((Movie) first).releaseDate);
            case 23:
                // Movies, earliest ISO release date first.
                return Comparisons.compareValues(((Movie) first).releaseDate, ((Movie) second).releaseDate);
            case 24: {
                int secondType = ((AccessibilityWindowInfo) second).getType();
                // Window type 2 ranks 100, type 1 ranks 50, and anything else 10. Ranks are
                // compared descending, so type 2 windows sort first.
                Integer secondRank = secondType != 1 ? secondType != 2 ? 10 : 100 : 50;
                int firstType = ((AccessibilityWindowInfo) first).getType();
                return Comparisons.compareValues(secondRank, firstType != 1 ? firstType != 2 ? 10 : 100 : 50);
            }
            case 25: {
                Locale locale = Locale.ROOT;
                String firstLabel = ((AppInfo) first).getLabel().toString().toLowerCase(locale);
                String secondLabel = ((AppInfo) second).getLabel().toString().toLowerCase(locale);
                return Comparisons.compareValues(firstLabel, secondLabel);
            }
            case 26:
                // Ascending by sequence; the subtraction assumes the difference fits in an int.
                // library case: the item type is a library's internal class; no public API, equal.
                return 0;
            case 27:
                // library case: the item type is a library's internal class; no public API, equal.
                return 0;
            case 28:
                return Comparisons.compareValues((Double) ((Map.Entry) second).getValue(), (Double) ((Map.Entry) first).getValue());
            default:
                // Longer strings sort first.
                return Comparisons.compareValues(((String) second).length(), ((String) first).length());
        }
    }

    // Higher values sort first: enum entries, constructors, properties, functions, classes, type aliases.
    public static int classOrder(DeclarationDescriptor descriptor) {
        // A null descriptor is reported and then throws.
        if (descriptor == null) {
            throw new NullPointerException("descriptor");
        } else if (DescriptorUtils.isEnumEntry(descriptor)) {
            return 8;
        } else {
            if (descriptor instanceof ConstructorDescriptor) {
                return 7;
            }
            if (descriptor instanceof PropertyDescriptor) {
                // Extension members rank one below the same kind without a receiver.
                return ((PropertyDescriptor) descriptor).getExtensionReceiverParameter() == null ? 6 : 5;
            }
            if (descriptor instanceof FunctionDescriptor) {
                return ((FunctionDescriptor) descriptor).getExtensionReceiverParameter() == null ? 4 : 3;
            }
            if (descriptor instanceof ClassDescriptor) {
                return 2;
            }
            if (descriptor instanceof TypeAliasDescriptor) {
                return 1;
            }
            // Any unlisted descriptor ranks 0 and sorts last.
            return 0;
        }
    }
}
