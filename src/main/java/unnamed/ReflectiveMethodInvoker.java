/*
 * Invokes a wrapped Method with an argument array whose layout depends on mode: mode 0 takes the
 * first element as the receiver, mode 1 checks the first element and then calls with a null
 * receiver, and any other mode passes the whole array with a null receiver.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveMethodInvoker extends ReflectiveMember {
    public final byte mode;

    public ReflectiveMethodInvoker(Method method, boolean flag, int value, byte mode) {
        super(method, flag, value);
        this.mode = mode;
    }

    @Override // unnamed.ReflectiveMember
    public final Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        switch (this.mode) {
            case 0:
                objArr.getClass();
                checkArgs(objArr);
                // For [target, a, b] this calls invokeMethod(target, [a, b]); a one-element array
                // passes no arguments at all.
                return invokeMethod(objArr[0], objArr.length <= 1 ? new Object[0] : ArrayUtils.copyRange(objArr, 1, objArr.length));
            case 1:
                objArr.getClass();
                checkArgs(objArr);
                checkReceiver(ArrayUtils.first(objArr));
                return invokeMethod(null, objArr.length <= 1 ? new Object[0] : ArrayUtils.copyRange(objArr, 1, objArr.length));
            default:
                objArr.getClass();
                checkArgs(objArr);
                return invokeMethod(null, objArr);
        }
    }
}
