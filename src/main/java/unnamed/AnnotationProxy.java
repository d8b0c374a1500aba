/*
 * Wraps one Annotation instance and reads its element values by reflection into typed attribute
 * objects. Wrappers are compared by the identity of the wrapped instance rather than by annotation
 * equality.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AnnotationProxy extends AnnotationBase {
    public final Annotation annotation;

    public AnnotationProxy(Annotation annotation) {
        this.annotation = annotation;
    }

    /**
     * Calls every method declared on the annotation's type with no arguments, giving one attribute
     * per element in the order of the declared-methods array; any reflection failure is rethrown
     * unchecked.
     */
    public final ArrayList getAttributes() {
        try {
            Annotation annotation = this.annotation;
            Method[] declaredMethods = ClassKeyUtils.javaClass(ClassKeyUtils.annotationClass(annotation)).getDeclaredMethods();
            ArrayList arrayList = new ArrayList(declaredMethods.length);
            for (Method method : declaredMethods) {
                Object invoke = method.invoke(annotation, new Object[0]);
                AnnotationKey key = AnnotationKey.create(method.getName());
                Class valueClass = invoke.getClass();
                List types = AttributeFactory.types;
                // Checks run in order: enum, nested annotation, object array, Class, then anything
                // else; primitive arrays such as int[] are not Object[], so they become plain
                // value attributes.
                arrayList.add(Enum.class.isAssignableFrom(valueClass) ? new EnumAttribute(key, (Enum) invoke)
                        : invoke instanceof Annotation ? new NestedAnnotationAttribute(key, (Annotation) invoke)
                        : invoke instanceof Object[] ? new ArrayAttribute(key, (Object[]) invoke)
                        : invoke instanceof Class ? new ClassAttribute(key, (Class) invoke) : new ValueAttribute(key, invoke));
            }
            return arrayList;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Two proxies are equal only when they wrap the very same annotation object, so
        // equal-valued annotations held in separate instances stay distinct.
        if (other instanceof AnnotationProxy) {
            return this.annotation == ((AnnotationProxy) other).annotation;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return System.identityHashCode(this.annotation);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(AnnotationProxy.class.getName());
        sb.append(": ");
        sb.append(this.annotation);
        return sb.toString();
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
