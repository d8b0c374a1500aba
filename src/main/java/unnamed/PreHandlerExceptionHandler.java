/*
 * Below API 28, passes an exception to Thread's uncaught-exception pre-handler. The
 * getUncaughtExceptionPreHandler method is found once by reflection and then cached in a volatile
 * field. The instance registers under HandlerKey.INSTANCE through its superclass constructor.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends ContextElement implements ServiceProvider2 {
    // holds this object until the reflective lookup has been done, then the found method or null
    private volatile Object preHandler;

    public PreHandlerExceptionHandler() {
        super(HandlerKey.INSTANCE);
        this.preHandler = this;
    }

    @Override
    public final void handleException(ExecutionContext context, Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Object cached = this.preHandler;
        Method getHandlerMethod = null;
        // The field starts as this object, so a different value means a lookup has already run. A
        // cached null means no method was found, and reflection is not retried.
        if (cached != this) {
            getHandlerMethod = (Method) cached;
        } else {
            try {
                Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static method is kept, because it is invoked with a null receiver.
                // Any failed lookup also caches null.
                if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())) {
                    getHandlerMethod = method;
                } else {
                    getHandlerMethod = null;
                }
            } catch (Throwable e) {
                getHandlerMethod = null;
            }

            this.preHandler = getHandlerMethod;
        }


        Object handler = null;
        if (getHandlerMethod != null) {
            handler = getHandlerMethod.invoke((Object) null);
        }

        // A result that is not an UncaughtExceptionHandler, including null, is ignored.
        Thread.UncaughtExceptionHandler uncaughtHandler = handler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) handler : null;
        if (uncaughtHandler != null) {
            uncaughtHandler.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
