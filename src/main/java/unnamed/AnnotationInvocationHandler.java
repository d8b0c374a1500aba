/*
 * Answers method calls on a proxy that acts as an annotation instance, using the type, member
 * values, lazily computed strings and hashes, and member methods passed to the constructor.
 * toString and hashCode return the values held by the two SynchronizedLazy fields, and
 * annotationType returns the stored class. A one-argument equals checks the other object's
 * annotation type, then compares each method in members, reading the other side's value by
 * reflection and comparing arrays by content. Any other method name is answered from the values
 * map by name, and a name missing from the map raises UnsupportedMethodException.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class AnnotationInvocationHandler implements InvocationHandler {
    public final Class annotationType;
    /**
     * Member values keyed by member method name; both equals and the fallback look values up by
     * Method.getName().
     */
    public final Map values;
    public final SynchronizedLazy toStringValue;
    public final SynchronizedLazy hashCodeValue;
    /**
     * Member methods, each invoked reflectively on the other object during equals.
     */
    public final List members;

    public AnnotationInvocationHandler(Class annotationType, Map values, SynchronizedLazy toStringValue, SynchronizedLazy hashCodeValue, List members) {
        super();
        this.annotationType = annotationType;
        this.values = values;
        this.toStringValue = toStringValue;
        this.hashCodeValue = hashCodeValue;
        this.members = members;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String names = (String) method.getName();
        if (names != null) {
            // The hash only picks a candidate case; each case still checks the name with equals,
            // and a mismatch breaks out to the checks further down.
            switch (names.hashCode()) {
                case -1776922004:
                    if (names.equals("toString")) {
                        return (String) this.toStringValue.getValue();
                    }
                    break;
                case 147696667:
                    if (names.equals("hashCode")) {
                        // The lazy value is read as a Number and unboxed, so the proxy's hashCode
                        // returns an int.
                        return ((Number) this.hashCodeValue.getValue()).intValue();
                    }
                    break;
                case 1444986633: {
                    if (names.equals("annotationType")) {
                        return this.annotationType;
                    }
                }
            }
        }

        /// equals: same annotation type and equal value for every member

        if (k20.b(names, "equals") && args != null && args.length == 1) {
            Object obj = zg.s0(args);

            // A non-Annotation argument leaves this null, so the type check below fails and equals
            // returns false.
            Annotation annotation = null;
            if (obj instanceof Annotation) {
                annotation = (Annotation) obj;
            }

            // Members are compared only when the argument's class, taken through ClassKeyUtils,
            // passes the k20.b check against annotationType; otherwise the result is false.
            if (k20.b((annotation != null ? ClassKeyUtils.classOf(ClassKeyUtils.keyOf(annotation)) : null), this.annotationType)) {
                List mem = this.members;
                boolean allEqual;

                // An empty member list skips the loop, so two annotations of the same type count
                // as equal.
                if (mem == null || !mem.isEmpty()) {
                    allEqual = true;
                    for (Object member : mem) {
                        Method memberMethod = (Method) member;
                        Object ownValue = this.values.get(memberMethod.getName());
                        // The other side's value comes from calling the same member method on the
                        // argument with no arguments.
                        Object otherValue = memberMethod.invoke(obj, (Object[]) null);
                        boolean isEq = true;
                        // Arrays are compared by content, not by identity: two distinct int arrays
                        // {1, 2} are equal here. Object arrays compare their elements with equals,
                        // one level deep.
                        if (ownValue instanceof boolean[]) {
                            isEq = Arrays.equals((boolean[]) ownValue, (boolean[]) otherValue);
                        } else if (ownValue instanceof char[]) {
                            isEq = Arrays.equals((char[]) ownValue, (char[]) otherValue);
                        } else if (ownValue instanceof byte[]) {
                            isEq = Arrays.equals((byte[]) ownValue, (byte[]) otherValue);
                        } else if (ownValue instanceof short[]) {
                            isEq = Arrays.equals((short[]) ownValue, (short[]) otherValue);
                        } else if (ownValue instanceof int[]) {
                            isEq = Arrays.equals((int[]) ownValue, (int[]) otherValue);
                        } else if (ownValue instanceof float[]) {
                            isEq = Arrays.equals((float[]) ownValue, (float[]) otherValue);
                        } else if (ownValue instanceof long[]) {
                            isEq = Arrays.equals((long[]) ownValue, (long[]) otherValue);
                        } else if (ownValue instanceof double[]) {
                            isEq = Arrays.equals((double[]) ownValue, (double[]) otherValue);
                        } else if (ownValue instanceof Object[]) {
                            isEq = Arrays.equals((Object[]) ownValue, (Object[]) otherValue);
                        } else {
                            isEq = k20.b(ownValue, otherValue);
                        }

                        // The first mismatching member ends the loop.
                        if (!isEq) { allEqual = false; break; }
                    }
                } else allEqual = true;

                return allEqual;
            }
            return false;
        }


        /// fallback: value stored for the member, if any

        Object value;
        // Using containsKey rather than a null check lets a member stored with a null value return
        // null instead of throwing.
        if (this.values.containsKey(names)) {
            value = this.values.get(names);
        } else {
            Object[] safeArgs = args;
            // A null argument array becomes an empty one before it goes into the message.
            if (args == null) {
                safeArgs = new Object[] {};
            }

            throw (Throwable) (new UnsupportedMethodException("Method is not supported: " + method + " (args: " + zg.v0(safeArgs) + ')'));
        }

        return value;
    }
}
