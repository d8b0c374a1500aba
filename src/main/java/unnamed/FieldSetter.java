/*
 * Invoker that writes a reflected field on a fixed target: call checks the argument array, stores
 * its single element into the field and returns Unit.
 */
package unnamed;

import java.lang.reflect.Field;
import kotlin.Unit;

public final class FieldSetter extends ReflectiveMember implements Invoker {

	public final Object target;

	public FieldSetter(Field field, boolean isBound, Object target) {
		super(field, isBound, false);
		this.target = target;
	}

	@Override
	public final Object call(Object[] args) throws IllegalAccessException {
		// Fails with NullPointerException on a null array before the arguments are checked.
		args.getClass();
		checkArguments(args);
		((Field) member).set(this.target, ByteArrays.singleElement(args));
		return Unit.INSTANCE;
	}
}
