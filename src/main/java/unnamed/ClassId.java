/*
 * Identifies a class by a package name, a name relative to that package (dot-separated when
 * nested) and a local flag, and renders it either as one dotted name or as a slash-separated
 * string. Nested and outer ids are built by extending or trimming the relative name, while the
 * package and the flag carry over unchanged.
 */
package unnamed;

public final class ClassId {
    /** Wraps a name containing '/' in backticks. */
    public static final String escapeClassNameSegment(ClassDescriptor descriptor) {
        // Only '/' triggers the backticks, because asString uses '/' to separate package segments,
        // so a slash inside the class part can't pass for one.
        String name = descriptor.fqName.value;
        return StringUtils.containsChar(name, '/') ? FragmentTransactions.wrap("`", name, '`') : name;
    }

    public ClassId(ClassDescriptor packageFqName, AnnotationKey shortName) {
        this(packageFqName, Closeables.topLevel(shortName), false);
    }

    public ClassId(ClassDescriptor packageFqName, ClassDescriptor relativeClassName, boolean local) {
        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
        this.local = local;
        relativeClassName.fqName.isRoot();
    }

    public final ClassDescriptor asSingleFqName() {
        var pkg = this.packageFqName;
        boolean isRootPackage = pkg.fqName.isRoot();
        var rel = this.relativeClassName;
        // In the root package the relative name alone is the full name; otherwise package "a.b"
        // and relative "Outer.Inner" give "a.b.Outer.Inner".
        if (isRootPackage) {
            return rel;
        } else {
            return new ClassDescriptor(pkg.fqName.value + "." + rel.fqName.value);
        }
    }

    public final String asString() {
        var pkg = this.packageFqName;
        boolean isRootPackage = pkg.fqName.isRoot();
        var rel = this.relativeClassName;
        if (isRootPackage) {
            return escapeClassNameSegment(rel);
        } else {
            // Only the package dots become slashes, so the same example gives "a/b/Outer.Inner".
            return new StringBuilder(StringUtilsKt.replaceChar(pkg.fqName.value, '.', '/')).append("/").append(escapeClassNameSegment(rel)).toString();
        }
    }

    public final ClassId createNestedClassId(AnnotationKey name) {
        ClassDescriptor nested = relativeClassName.child(name);
        boolean isLocal = this.local;
        // The package and the local flag carry over, so a class nested in a local class is also
        // local.
        return new ClassId(this.packageFqName, nested, isLocal);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ClassId)) {
            return false;
        } else {
            ClassId other = (ClassId) o;
            // All three fields must match, and hashCode mixes the same three, so equal ids always
            // have equal hashes.
            if (!CollectionUtils.areEqual(this.packageFqName, other.packageFqName)) {
                return false;
            } else if (!CollectionUtils.areEqual(this.relativeClassName, other.relativeClassName)) {
                return false;
            } else {
                return this.local == other.local;
            }
        }
    }

    public final ClassId getOuterClassId() {
        var outer = this.relativeClassName.parent();
        // A relative name whose parent is the root is top-level, so null is returned;
        // isNestedClass applies the same test.
        if (!outer.fqName.isRoot()) {
            return new ClassId(this.packageFqName, outer, this.local);
        }
        return null;
    }

    public final AnnotationKey getShortClassName() {
        return this.relativeClassName.fqName.shortName();
    }

    public final boolean isNestedClass() {
        return !this.relativeClassName.parent().fqName.isRoot();
    }

    @Override
    public final int hashCode() {
        int packageHash = this.packageFqName.hashCode() * 31;
        int result = (this.relativeClassName.hashCode() + packageHash) * 31;
        return Boolean.hashCode(this.local) + result;
    }

    @Override
    public final String toString() {
        boolean isRootPackage = this.packageFqName.fqName.isRoot();
        String text = this.asString();
        // Root-package ids get a leading slash, so "/Foo" marks a class in the root package.
        if (isRootPackage) {
            return "/" .concat(text);
        } else {
            return text;
        }
    }

    public final ClassDescriptor packageFqName;
    public final ClassDescriptor relativeClassName;
    public final boolean local;
}
