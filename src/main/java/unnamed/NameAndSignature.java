/*
 * Value type that identifies a method by owning-class internal name, name key, parameter
 * descriptor and return descriptor. The constructor precomputes fullDescriptor by joining the
 * class name and name(parameters)returnType through FragmentTransactions.joinWithChar with '.'.
 * equals and hashCode use only the four source fields.
 */
package unnamed;

public final class NameAndSignature {

    public final String classInternalName;
    public final String fullDescriptor;
    public final AnnotationKey name;
    public final String parameters;
    public final String returnType;

    public NameAndSignature(String classInternalName, AnnotationKey name, String parameters, String returnType) {
        this.classInternalName = classInternalName;
        this.name = name;
        this.parameters = parameters;
        this.returnType = returnType;
        String nameAndSignature = name + "(" + parameters + ")" + returnType;
        this.fullDescriptor = FragmentTransactions.joinWithChar(classInternalName, '.', nameAndSignature);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof NameAndSignature))
            return false;
        NameAndSignature otherNas = (NameAndSignature) other;
        // fullDescriptor is left out because it is derived from these four fields.
        if (!classInternalName.equals(otherNas.classInternalName))
            return false;
        if (!name.equals(otherNas.name))
            return false;
        if (!parameters.equals(otherNas.parameters))
            return false;
        if (!returnType.equals(otherNas.returnType))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash chain over the same four fields that equals compares, so equal
        // objects hash equally. The parameters step goes through FragmentTransactions.combineHash.
        int result = classInternalName.hashCode() * 31;
        result = FragmentTransactions.combineHash((name.hashCode() + result) * 31, 31, parameters);
        return returnType.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NameAndSignature(classInternalName=")
                .append(classInternalName)
                .append(", name=")
                .append(name)
                .append(", parameters=")
                .append(parameters)
                .append(", returnType=");
        return FragmentTransactions.appendAndClose(sb, returnType, ')');
    }
}
