/*
 * Finds the sun.misc.Unsafe instance by scanning the declared fields of Unsafe for one whose value
 * is an Unsafe. It runs as a privileged action, which a caller can execute through
 * AccessController.doPrivileged. mode picks which variant of the lookup runs.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFetcher implements PrivilegedExceptionAction {
    public final byte mode;

    public UnsafeFetcher(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        Object obj;
        switch (mode) {
            case 0:
                // Each field is made accessible and read with a null receiver; the first value
                // that is an Unsafe is returned.
                Field[] declaredFields = Unsafe.class.getDeclaredFields();
                int length = declaredFields.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        obj = null;
                        break;
                    }
                    Field field = declaredFields[index];
                    field.setAccessible(true);
                    Object value = field.get(null);
                    if (Unsafe.class.isInstance(value)) {
                        obj = Unsafe.class.cast(value);
                        break;
                    }
                    index++;
                }
                if (obj != null) {
                    return obj;
                }
                // Mode 0 is the strict variant: when no field matches, it throws NoSuchFieldError
                // instead of returning null.
                throw new NoSuchFieldError("the Unsafe");
            case 1:
                obj = null;
                for (Field field2 : Unsafe.class.getDeclaredFields()) {
                    field2.setAccessible(true);
                    Object value2 = field2.get(null);
                    if (Unsafe.class.isInstance(value2)) {
                        obj = Unsafe.class.cast(value2);
                        break;
                    }
                }
                // Mode 1 and the default branch run the same scan but return null when nothing
                // matches.
                return obj;
            case 2:
                // Mode 2 hands the lookup to UnsafeLocator.
                return UnsafeLocator.locate();
            default:
                obj = null;
                for (Field field3 : Unsafe.class.getDeclaredFields()) {
                    field3.setAccessible(true);
                    Object value3 = field3.get(null);
                    if (Unsafe.class.isInstance(value3)) {
                        obj = Unsafe.class.cast(value3);
                        break;
                    }
                }
                return obj;
        }
    }
}
