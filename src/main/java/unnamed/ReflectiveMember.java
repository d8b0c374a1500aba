/*
 * Reflective callable over either a field or a method. State 0 treats a field as a setter: its one
 * parameter is the field's generic type and its return type is void. State 1 treats a method as
 * callable with its generic parameter types.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Arrays;

public abstract class ReflectiveMember extends ReflectiveBase {
    // 0: setter backed by a Field, 1: call backed by a Method
    public byte state;
    public final boolean notNull;

    @Override
    public void validateArguments(Object[] arguments) {
        switch (state) {
            case 0:
                super.validateArguments(arguments);
                // After the base checks pass, a field setter with notNull set rejects a null value
                // through ErrorUtils.error.
                if (notNull && ByteArrays.getValue(arguments) == null) {
                    ErrorUtils.error("null is not allowed as a value for this property.");
                }
                return;
            default:
                super.validateArguments(arguments);
                return;
        }
    }

    @Override
    public Object call(Object[] arguments) throws InvocationTargetException, IllegalAccessException {
        validateArguments(arguments);
        Field field = (Field) member;
        Object obj = null;
        // With no owner type the target stays null, which Field.set accepts only for static
        // fields.
        if (ownerType != null) {
            obj = ByteArrays.getOwner(arguments);
        }
        field.set(obj, ByteArrays.getValue(arguments));
        return UnitValue.INSTANCE;
    }

    public ReflectiveMember(Method member, boolean z, Type[] types) {
        super(member, member.getGenericReturnType(), z ? member.getDeclaringClass() : null, types);
        this.state = (byte) 1;
        this.notNull = member.getGenericReturnType().equals(void.class);
    }

    public Object invokeMethod(Object obj, Object[] args) throws InvocationTargetException, IllegalAccessException {
        // The arguments are copied before invoke. For a method whose generic return type is void,
        // notNull is set and the call yields UnitValue.
        Object objInvoke = ((Method) member).invoke(obj, Arrays.copyOf(args, args.length));
        if (this.notNull) {
            return UnitValue.INSTANCE;
        }
        return objInvoke;
    }

    public ReflectiveMember(Method method, boolean z, int i) {
        // Bit 2 of the flags replaces the owner flag, so an owner type is recorded only for
        // non-static methods. With flags 2 and a static method, none is recorded.
        this(method, (i & 2) != 0 ? !Modifier.isStatic(method.getModifiers()) : z, method.getGenericParameterTypes());
    }

    public ReflectiveMember(Field field, boolean notNull, boolean z2) {
        super(field, void.class, z2 ? field.getDeclaringClass() : null, new Type[]{field.getGenericType()});
        this.state = (byte) 0;
        this.notNull = notNull;
    }
}
