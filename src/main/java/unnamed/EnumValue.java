/*
 * Constant value naming one enum entry by its type and entry name; two instances are equal when
 * both strings match.
 */
package unnamed;

public final class EnumValue extends ConstantValue2 {

    public final String enumType;
    public final String enumName;

    public EnumValue(String classId, String entryName) {
        this.enumType = classId;
        this.enumName = entryName;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EnumValue)) {
            return false;
        }
        EnumValue enumValue = (EnumValue) object;
        return CollectionUtils.equal(this.enumType, enumValue.enumType) && CollectionUtils.equal(this.enumName, enumValue.enumName);
    }

    public int hashCode() {
        // Calls hashCode on both fields directly, so hashing needs both non-null.
        return (this.enumType.hashCode() * 31) + this.enumName.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("EnumValue(");
        sb.append(this.enumType);
        sb.append('.');
        // The helper receives the name and ')' to finish the text begun as EnumValue( and the
        // type.
        return FragmentTransactions.appendWithSuffix(sb, this.enumName, ')');
    }
}
