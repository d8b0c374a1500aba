/*
 * Calls a reflected Method with a fixed receiver put before the caller's arguments. The method's
 * first parameter takes that receiver.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ReflectiveFunctionInvoker extends ReflectiveMember implements Invoker {
    public final boolean bound;
    public final Object receiver;

    public ReflectiveFunctionInvoker(Method method, boolean bound, Object receiver) {
        // The first parameter takes the receiver, so it is left out of the parameter types.
        super(method, false, (Type[]) (method.getGenericParameterTypes().length <= 1
                ? new Type[0]
                : ArrayUtils.copyOfRange(method.getGenericParameterTypes(), 1, method.getGenericParameterTypes().length)));
        this.bound = bound;
        this.receiver = receiver;
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Arguments are checked before the receiver is added.
        super.checkArguments(args);
        ArrayLoader loader = new ArrayLoader(2);
        loader.add(this.receiver);
        loader.load(args);
        ArrayList items = loader.items;
        // The full argument array is the receiver followed by args, and invokeMethod gets a null
        // target.
        return this.invokeMethod(null, items.toArray(new Object[items.size()]));
    }
}
