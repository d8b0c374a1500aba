/*
 * Member scope for a deserialized class. The base scope is built from the class proto's functions,
 * properties, type aliases and nested class names, and this class adds extra members on top. Two
 * LazyValue fields, each created with the components' storage manager and a MemberScopeLambda
 * (mode 0 or 1), supply the non-declared functions and the supertype candidates through invoke().
 * Each contributed lookup first calls recordLookup, and classifier lookup checks the enum entry
 * table before the base scope. Subclass function and variable lists combine members gathered from
 * each supertype with the caller's list through the type checker's generateOverrides, which writes
 * back into that same list via a Collector.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LazyClassMemberScope extends BaseMemberScope {
    public final DeserializedClass context;
    public final TypeRefiner typeRefiner;
    public final LazyValue nonDeclaredFunctions;
    public final LazyValue subclassSources;

    public LazyClassMemberScope(DeserializedClass deserializedClass, TypeRefiner refiner) {
        // Each proto list is null-checked before use, and nested name ids are resolved to names
        // before being wrapped in a NameListProvider.
        super(deserializedClass.scopeContext, checkNotNull(deserializedClass.classProto.functions), checkNotNull(deserializedClass.classProto.properties), checkNotNull(deserializedClass.classProto.typeAliases), new NameListProvider(createNameList((NameResolver) deserializedClass.scopeContext.nameResolver, checkNotNull(deserializedClass.classProto.nestedNameIds)), (byte) 0));
        this.context = deserializedClass;
        this.typeRefiner = refiner;
        StorageManager storageManager = ((DeserializationComponents) deserializedClass.scopeContext.components).storageManager;
        MemberScopeLambda functionsLambda = new MemberScopeLambda(this, (byte) 0);
        // The storage manager is null-checked before it is captured by the LazyValue.
        storageManager.getClass();
        this.nonDeclaredFunctions = new LazyValue(storageManager, functionsLambda);
        StorageManager storageManager2 = ((DeserializationComponents) deserializedClass.scopeContext.components).storageManager;
        MemberScopeLambda sourcesLambda = new MemberScopeLambda(this, (byte) 1);
        storageManager2.getClass();
        this.subclassSources = new LazyValue(storageManager2, sourcesLambda);
    }

    /**
     * Returns its argument unchanged, and a null argument throws NullPointerException through
     * getClass().
     */
    private static <T> T checkNotNull(T t) {
        t.getClass();
        return t;
    }

    // Resolves the numeric name ids through the name resolver.
    private static List createNameList(NameResolver nameResolver, Iterable nameIds) {
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, nameIds));
        Iterator it = nameIds.iterator();
        while (it.hasNext()) {
            // Each id must be a Number; its intValue is resolved by name, and the order of nameIds
            // is kept.
            arrayList.add(ScreenStateHolder.getName(nameResolver, ((Number) it.next()).intValue()));
        }
        return arrayList;
    }

    @Override
    public final Collection getContributedFunctions(AnnotationKey annotationKey, LookupLocation location) {
        annotationKey.getClass();
        recordLookup(annotationKey, location);
        return super.getContributedFunctions(annotationKey, location);
    }

    @Override
    public final Classifier getContributedClassifier(AnnotationKey annotationKey, LookupLocation location) {
        annotationKey.getClass();
        location.getClass();
        recordLookup(annotationKey, location);
        // Enum entries take priority: a member found in the table is returned without asking the
        // base scope, while a missing table or a null result falls through.
        EnumEntryTable enumEntryTable = this.context.enumEntries;
        if (enumEntryTable != null) {
            DeserializedMember deserializedMember = (DeserializedMember) ((MemoizedFunction) enumEntryTable.secondary).invoke(annotationKey);
            if (deserializedMember != null) {
                return deserializedMember;
            }
        }
        return super.getContributedClassifier(annotationKey, location);
    }

    @Override
    public final Collection getContributedVariables(AnnotationKey annotationKey, LookupLocation location) {
        annotationKey.getClass();
        recordLookup(annotationKey, location);
        return super.getContributedVariables(annotationKey, location);
    }

    @Override
    public final Collection getNonDeclaredFunctions(IdGenerator idGenerator, Transformer transformer) {
        idGenerator.getClass();
        // The arguments are only null-checked; the result comes entirely from
        // nonDeclaredFunctions.
        return (Collection) this.nonDeclaredFunctions.invoke();
    }

    @Override
    public final void addNonDeclaredFunctions(ArrayList arrayList, Transformer transformer) {
        Collection collection;
        // Keys are walked in the LinkedHashMap's insertion order and resolved through the memoized
        // secondary function, and null results are dropped. With no enum table, nothing is added.
        EnumEntryTable enumEntryTable = this.context.enumEntries;
        if (enumEntryTable != null) {
            Iterable iterable = ((LinkedHashMap) enumEntryTable.primary).keySet();
            collection = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                AnnotationKey annotationKey = (AnnotationKey) it.next();
                annotationKey.getClass();
                DeserializedMember deserializedMember = (DeserializedMember) ((MemoizedFunction) enumEntryTable.secondary).invoke(annotationKey);
                if (deserializedMember != null) {
                    collection.add(deserializedMember);
                }
            }
        } else {
            collection = null;
        }
        Collection collection2 = collection;
        if (collection2 == null) {
            collection2 = EmptyList.INSTANCE;
        }
        arrayList.addAll(collection2);
    }

    @Override
    public final void addSubclassFunctions(AnnotationKey annotationKey, ArrayList arrayList) {
        // Supertype functions are gathered with LookupLocation.FOR_ALREADY_TRACKED, and then the
        // class members provider's functions are appended to the caller's list.
        List fromSupertypes = new ArrayList();
        Iterator it = ((Collection) this.subclassSources.invoke()).iterator();
        while (it.hasNext()) {
            fromSupertypes.addAll(((Candidate) it.next()).getMemberScope().getContributedFunctions(annotationKey, LookupLocation.FOR_ALREADY_TRACKED));
        }
        arrayList.addAll(((DeserializationComponents) this.scopeContext.components).classMembersProvider.getFunctions(annotationKey, this.context));
        // The copy fixes the set of declared functions before generation starts, because the
        // Collector appends new results to arrayList while generateOverrides runs.
        final Collection arrayList2 = new ArrayList(arrayList);
        DeserializationComponents components = (DeserializationComponents) this.scopeContext.components;
        StatefulVarInfo statefulVarInfo = ((ItemEquivalenceChecker) components.typeChecker).cache;
        Collector collector = new Collector(arrayList, (byte) 0);
        statefulVarInfo.generateOverrides(annotationKey, fromSupertypes, arrayList2, this.context, collector);
    }

    @Override
    public final void addSubclassVariables(AnnotationKey annotationKey, ArrayList arrayList) {
        // Works like addSubclassFunctions but takes nothing from the class members provider, so
        // only supertype variables and the caller's entries feed generateOverrides.
        List fromSupertypes = new ArrayList();
        Iterator it = ((Collection) this.subclassSources.invoke()).iterator();
        while (it.hasNext()) {
            fromSupertypes.addAll(((Candidate) it.next()).getMemberScope().getContributedVariables(annotationKey, LookupLocation.FOR_ALREADY_TRACKED));
        }
        final Collection arrayList2 = new ArrayList(arrayList);
        DeserializationComponents components = (DeserializationComponents) this.scopeContext.components;
        StatefulVarInfo statefulVarInfo = ((ItemEquivalenceChecker) components.typeChecker).cache;
        Collector collector = new Collector(arrayList, (byte) 0);
        statefulVarInfo.generateOverrides(annotationKey, fromSupertypes, arrayList2, this.context, collector);
    }

    @Override
    public final Keyed getObjectClassifier(AnnotationKey annotationKey) {
        annotationKey.getClass();
        return this.context.nestedClasses.classIdOf(annotationKey);
    }

    @Override
    public final Set getFunctionNames() {
        // Collects every supertype's getClassifierNames into one ordered set without duplicates.
        // If any supertype reports null, the whole result is null, and names gathered so far are
        // discarded.
        Iterable supertypes = this.context.typeConstructor.getSupertypes();
        Set linkedHashSet = new LinkedHashSet();
        Iterator it = supertypes.iterator();
        while (it.hasNext()) {
            Set names = ((Candidate) it.next()).getMemberScope().getClassifierNames();
            if (names == null) {
                return null;
            }
            ListHelpers.addAll(linkedHashSet, names);
        }
        return linkedHashSet;
    }

    @Override
    public final Set getVariableNames() {
        // Unites every supertype's getFunctionNames with the function names from the class members
        // provider, keeping first-seen order.
        Iterable supertypes = this.context.typeConstructor.getSupertypes();
        Set linkedHashSet = new LinkedHashSet();
        Iterator it = supertypes.iterator();
        while (it.hasNext()) {
            ListHelpers.addAll(linkedHashSet, ((Candidate) it.next()).getMemberScope().getFunctionNames());
        }
        linkedHashSet.addAll(((DeserializationComponents) this.scopeContext.components).classMembersProvider.getFunctionNames(this.context));
        return linkedHashSet;
    }

    @Override
    public final Set getClassifierNames() {
        // Unites every supertype's getVariableNames, keeping first-seen order without duplicates.
        Iterable supertypes = this.context.typeConstructor.getSupertypes();
        Set linkedHashSet = new LinkedHashSet();
        Iterator it = supertypes.iterator();
        while (it.hasNext()) {
            ListHelpers.addAll(linkedHashSet, ((Candidate) it.next()).getMemberScope().getVariableNames());
        }
        return linkedHashSet;
    }

    @Override
    public final boolean isVisibleFrom(SimpleFunction simpleFunction) {
        return ((DeserializationComponents) this.scopeContext.components).declarationFilter.isFunctionAvailable(this.context, simpleFunction);
    }

    /**
     * Only checks that the key, the location, the lookup tracker and the class are non-null;
     * nothing is stored.
     */
    public final void recordLookup(AnnotationKey annotationKey, LookupLocation location) {
        annotationKey.getClass();
        location.getClass();
        ((DeserializationComponents) this.scopeContext.components).lookupTracker.getClass();
        this.context.getClass();
    }
}
