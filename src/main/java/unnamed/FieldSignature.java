/*
 * Builds a JVM-style signature string for a reflected field, shaped as a no-argument getter that
 * returns the field's type.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldSignature extends Closeables {
    public final Field field;

    public FieldSignature(Field field) {
        this.field = field;
    }

    @Override
    public final String getSignature() {
        Field field = this.field;
        String name = field.getName();
        name.getClass();
        // The result is the getter name, then "()", then the type descriptor of the field's class.
        // This gives the form of a method descriptor with no parameters.
        String getterName = JvmAbi.getterName(name);
        StringBuilder builder = new StringBuilder(getterName).append("()");
        Class type = field.getType();
        type.getClass();
        return builder.append(TypeDescriptors.descriptorOf(type)).toString();
    }
}
