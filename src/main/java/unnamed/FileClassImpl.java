/*
 * Exposes the members of a file-level class, identified by a Java Class, through a package scope
 * that is built lazily. Every member lookup first forces lazyData, then queries the scope it
 * yields for variables, functions or a class at an index, always with
 * NoLookupLocation.FROM_REFLECTION. Part metadata and the facade class come from further lazy
 * values inside the same FileClassData. Identity rests on jClass alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FileClassImpl extends ClassDataBase {
    public static final int FLAGS;
    public final Class jClass;
    public final Lazy lazyData;

    static {
        FLAGS = 0;
    }

    public FileClassImpl(Class jClass) {
        this.jClass = jClass;
        // The data is created on the first getValue, not here, so building an instance does no
        // scope work; the (byte) 0 argument is passed unchanged to LazyDataInitializer.
        this.lazyData = ScopeVisitor.lazy(LazyMode.PUBLICATION, new LazyDataInitializer(this, (byte) 0));
    }

    @Override
    public final Collection getContributedFields(AnnotationKey name) {
        return ((TypeRegistryBase) ((FileClassData) this.lazyData.getValue()).scope.invoke()).getContributedVariables(name, NoLookupLocation.FROM_REFLECTION);
    }

    @Override
    public final Collection getContributedFunctions(AnnotationKey name) {
        return ((TypeRegistryBase) ((FileClassData) this.lazyData.getValue()).scope.invoke()).getContributedFunctions(name, NoLookupLocation.FROM_REFLECTION);
    }

    @Override
    public final RequestTimer getContributedClass(int nameIndex) {
        TypeRegistryBase scope = (TypeRegistryBase) ((FileClassData) this.lazyData.getValue()).scope.invoke();
        // Class lookup by index works only on a DeserializedPackageScope; any other scope type
        // yields null.
        DeserializedPackageScope packageScope = scope instanceof DeserializedPackageScope ? (DeserializedPackageScope) scope : null;
        if (packageScope == null) {
            return null;
        }
        DatabaseTask context = packageScope.context;
        GeneratedExtension generatedExtension = ProtoBuf.packageExtension;
        // A missing extension entry at nameIndex yields null rather than an error.
        ProtoProperty protoProperty = (ProtoProperty) ActionResult.getExtension(packageScope.proto, generatedExtension, nameIndex);
        if (protoProperty == null) {
            return null;
        }
        // Objects.requireNonNull throws NullPointerException when the package proto has no string
        // table, instead of passing null into the creation call.
        return (RequestTimer) DeserializationUtils.create(this.jClass, new ClassRefLoader(this), protoProperty, (ResourceLookup2) context.nameResolver, new PipelineChain(Objects.requireNonNull(packageScope.proto.stringTable)), (TypeTable) context.typeTable, SourceElement.NO_SOURCE);
    }

    @Override
    public final PackagePart getPart(int partIndex) {
        FileClassData fileClassData = (FileClassData) this.lazyData.getValue();
        // Only the first part-info entry is consulted; an empty list yields null.
        PackagePartInfo packagePartInfo = (PackagePartInfo) CollectionUtilsKt.firstOrNull((List) fileClassData.partsLazy.getValue());
        if (packagePartInfo == null) {
            return null;
        }
        return (PackagePart) CollectionUtilsKt.getOrNull(partIndex, ((PartList) ScopeVisitor.getExtension(packagePartInfo.metadata, PartList.extension)).entries);
    }

    @Override
    public final Collection getNestedClassNames() {
        return EmptyList.INSTANCE;
    }

    /**
     * Flattens the parts of every PackagePartInfo in list order, keeping duplicates; with no part
     * infos the result is an empty list.
     */
    public final ArrayList collectPartNames() {
        Iterable iterable = (Iterable) ((FileClassData) this.lazyData.getValue()).partsLazy.getValue();
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ListHelpers.addAll(arrayList, ((PackagePartInfo) it.next()).parts);
        }
        return arrayList;
    }

    /**
     * Equal when both wrap equal Class objects, matching hashCode below; lazy state is never
     * compared.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof FileClassImpl)) {
            return false;
        }
        Class cls = ((FileClassImpl) obj).jClass;
        return this.jClass.equals(cls);
    }

    @Override
    public final Class getFacadeClass() {
        Class cls = (Class) ((FileClassData) this.lazyData.getValue()).facadeLazy.getValue();
        // Falls back to jClass when the lazy facade value is null.
        return cls == null ? this.jClass : cls;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    public final int hashCode() {
        return this.jClass.hashCode();
    }

    public final String toString() {
        return "file class " + NavList.kotlinClass(this.jClass).getName();
    }
}
