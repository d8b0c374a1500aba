package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityWindowInfo;

import com.solnezo.launcher.AppInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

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
                CallableDeclaration firstMember = (CallableDeclaration) first;
                CallableDeclaration secondMember = (CallableDeclaration) second;
                // With no substitution the pair is reported and treated as equal, so the sort
                // continues.
                TypeSubstitution substitution = OverrideUtils.typeParameterSubstitution(firstMember.getTypeParameters(), secondMember.getTypeParameters());
                if (substitution == null) {
                    ErrorMessages.reportMismatch("Intersection overrides can't have different type parameters sizes. It must have been reported by the compiler. The following members appear to be violating intersection overrides: '",
                            firstMember, "' '", secondMember, 39);
                    return 0;
                }
                TypeReference firstType = substitution.substitute(firstMember.getReturnType(), TypeVariance.INVARIANT).type;
                if (firstType == null) {
                    OverrideUtils.failNullReturnType(firstMember.getName());
                    // If the report call returns, throw null raises NullPointerException.
                    throw null;
                }
                TypeReference secondType = secondMember.getReturnType();
                boolean firstIsSubtype = TypeChecking.isSubtypeOf(firstType, secondType);
                boolean secondIsSubtype = TypeChecking.isSubtypeOf(secondType, firstType);
                // A strict subtype return type sorts first. When both or neither are subtypes, the
                // type without an origin sorts first.
                if (firstIsSubtype && !secondIsSubtype) {
                    return -1;
                }
                if (secondIsSubtype && !firstIsSubtype) {
                    return 1;
                }
                boolean firstHasOrigin = firstType instanceof WrappedType && ((WrappedType) firstType).getOrigin() != null;
                boolean secondHasOrigin = secondType instanceof WrappedType && ((WrappedType) secondType).getOrigin() != null;
                if (secondHasOrigin && !firstHasOrigin) {
                    return -1;
                }
                if (firstHasOrigin && !secondHasOrigin) {
                    return 1;
                }
                return 0;
            }
            case 1: {
                DescriptorNode firstDeclaration = (DescriptorNode) first;
                DescriptorNode secondDeclaration = (DescriptorNode) second;
                // Operands are reversed so a higher classOrder sorts first. Ranks are 0..8, so the
                // subtraction cannot overflow.
                int orderDifference = classOrder(secondDeclaration) - classOrder(firstDeclaration);
                if (orderDifference != 0) {
                    return orderDifference;
                }
                // Two enum entries compare equal, so a stable sort keeps their given order; other
                // pairs fall back to the name identifier.
                if (DescriptorChecks.isKind(firstDeclaration, DeclarationKind.ENUM_ENTRY)
                        && DescriptorChecks.isKind(secondDeclaration, DeclarationKind.ENUM_ENTRY)) {
                    return 0;
                }
                return firstDeclaration.getName().identifier.compareTo(secondDeclaration.getName().identifier);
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
                return Comparisons.compareValues(((ScoredEntry) second).score, ((ScoredEntry) first).score);
            case 6:
                return Comparisons.compareValues(ClassNames.fqNameOf((ClassDeclaration) first).path.value,
                        ClassNames.fqNameOf((ClassDeclaration) second).path.value);
            case 7:
                // Descending by score; the subtraction assumes the difference fits in an int.
                return ((ScoredTask) second).getScore() - ((ScoredTask) first).getScore();
            case 8: {
                float firstZ = ViewDepth.getZ((View) first);
                float secondZ = ViewDepth.getZ((View) second);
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
                return Comparisons.compareValues(((NamedElement) first).getName(), ((NamedElement) second).getName());
            case 12:
                return ((OrderedEntry) first).order - ((OrderedEntry) second).order;
            case 13:
                return Comparisons.compareValues(((WeightedItem) second).weight, ((WeightedItem) first).weight);
            case 14:
                return Comparisons.compareValues(((RankedItem) second).rank, ((RankedItem) first).rank);
            case 15:
                return Comparisons.compareValues((Double) ((AliasEntry) second).second, (Double) ((AliasEntry) first).second);
            case 16: {
                PrefetchTask firstTask = (PrefetchTask) first;
                PrefetchTask secondTask = (PrefetchTask) second;
                // Tasks with a view come first, then immediate ones, then by velocity and distance.
                if ((firstTask.view == null) != (secondTask.view == null)) {
                    return firstTask.view != null ? -1 : 1;
                }
                if (firstTask.immediate != secondTask.immediate) {
                    return firstTask.immediate ? -1 : 1;
                }
                // Higher viewVelocity sorts first, then smaller distanceToItem.
                int difference = secondTask.viewVelocity - firstTask.viewVelocity;
                if (difference != 0) {
                    return difference;
                }
                return firstTask.distanceToItem - secondTask.distanceToItem;
            }
            case 17:
                return Comparisons.compareValues((String) ((AliasEntry) first).second, (String) ((AliasEntry) second).second);
            case 18:
                return Comparisons.compareValues(((FontEntry) second).font.getWeight(), ((FontEntry) first).font.getWeight());
            case 19:
                return Comparisons.compareValues(((Method) first).getName(), ((Method) second).getName());
            case 20: {
                Integer result = VisibilityComparisons.compare((Visibility) first, (Visibility) second);
                // A null result means the two cannot be ordered and is treated as equal.
                return result != null ? result.intValue() : 0;
            }
            case 21:
                return Comparisons.compareValues(((FontCandidate) second).font.getWeight(), ((FontCandidate) first).font.getWeight());
            case 22:
                return Comparisons.compareValues(((IndexedItem) second).index, ((IndexedItem) first).index);
            case 23:
                return Comparisons.compareValues(((IndexedItem) first).index, ((IndexedItem) second).index);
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
                return ((SequencedItem) first).sequence - ((SequencedItem) second).sequence;
            case 27:
                return ((PrioritizedItem) second).getPriority() - ((PrioritizedItem) first).getPriority();
            case 28:
                return Comparisons.compareValues((Double) ((Map.Entry) second).getValue(), (Double) ((Map.Entry) first).getValue());
            default:
                // Longer strings sort first.
                return Comparisons.compareValues(((String) second).length(), ((String) first).length());
        }
    }

    // Higher values sort first: enum entries, constructors, properties, functions, classes, type aliases.
    public static int classOrder(DescriptorNode descriptor) {
        // A null descriptor is reported and then throws.
        if (descriptor == null) {
            DescriptorChecks.reportNullArgument(36);
            throw null;
        } else if (DescriptorChecks.isKind(descriptor, DeclarationKind.ENUM_ENTRY)) {
            return 8;
        } else {
            if (descriptor instanceof ConstructorDeclaration) {
                return 7;
            }
            if (descriptor instanceof PropertyDeclaration) {
                // Extension members rank one below the same kind without a receiver.
                return ((PropertyDeclaration) descriptor).getExtensionReceiver() == null ? 6 : 5;
            }
            if (descriptor instanceof FunctionDeclaration) {
                return ((FunctionDeclaration) descriptor).getExtensionReceiver() == null ? 4 : 3;
            }
            if (descriptor instanceof ClassDeclaration) {
                return 2;
            }
            if (descriptor instanceof TypeAliasDeclaration) {
                return 1;
            }
            // Any unlisted descriptor ranks 0 and sorts last.
            return 0;
        }
    }
}
